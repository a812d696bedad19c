// Stands in for the host (Minecraft 1.18.2): a height, absolute or counted from the world's bottom.
package net.minecraft.world.level.levelgen;

public record VerticalAnchor(int offset, boolean fromBottom) {
    public static VerticalAnchor m_158922_(int y) { return new VerticalAnchor(y, false); }
    public static VerticalAnchor m_158930_(int offset) { return new VerticalAnchor(offset, true); }
}
