// Stands in for the host (Minecraft 1.18.2): chat text with its formats.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public abstract class BaseComponent implements MutableComponent {
    private final List<ChatFormatting> formats = new ArrayList<>();

    @Override public MutableComponent m_130940_(ChatFormatting format) { formats.add(format); return this; }
    public List<ChatFormatting> getFormats() { return formats; }
    @Override public String toString() { return getString(); }
}
