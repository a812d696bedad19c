// Stands in for the host (Minecraft 1.18.2): chat text; styles are accepted and not kept.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public abstract class BaseComponent implements MutableComponent {
    @Override public MutableComponent m_130940_(ChatFormatting format) { return this; }
    @Override public String toString() { return getString(); }
}
