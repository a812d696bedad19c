// Stands in for the host (Minecraft 1.18.2): draws text; the stand-in records each string with its place and colour.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

public class Font {
    public record Drawn(String text, float x, float y, int color) {}

    /** Everything drawn since the last frame started. */
    public final List<Drawn> drawn = new ArrayList<>();

    public int m_92895_(String text) { return text.length() * 6; }

    public int m_92883_(PoseStack pose, String text, float x, float y, int color) {
        drawn.add(new Drawn(text, x, y, color));
        return (int) x + m_92895_(text);
    }
}
