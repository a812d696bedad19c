// Stands in for the host (Minecraft 1.18.2): a height, absolute or counted from the world's bottom.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.LevelReader;

public record VerticalAnchor(int offset, boolean fromBottom) {
    public static VerticalAnchor m_158922_(int y) { return new VerticalAnchor(y, false); }
    public static VerticalAnchor m_158930_(int offset) { return new VerticalAnchor(offset, true); }

    public int resolve(LevelReader level) { return fromBottom ? level.m_141937_() + offset : offset; }
}
