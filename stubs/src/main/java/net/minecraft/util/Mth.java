// Stands in for the host (Minecraft 1.18.2): float maths helpers.
package net.minecraft.util;

public final class Mth {
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    public static float m_14089_(float v) { return (float) Math.cos(v); }

    private Mth() {}
}
