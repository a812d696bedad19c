// Stands in for the host (Minecraft 1.18.2): what a block is made of.
package net.minecraft.world.level.material;

public final class Material {
    public static final Material AIR = new Material(false, true, false);
    public static final Material WATER = new Material(false, true, true);
    public static final Material LAVA = new Material(false, true, true);
    public static final Material STONE = new Material(true, false, false);
    public static final Material LEAVES = new Material(true, false, false);
    public static final Material REPLACEABLE_PLANT = new Material(false, true, false);
    public static final Material f_76278_ = new Material(false, false, false);

    private final boolean blocksMotion, replaceable, liquid;

    private Material(boolean blocksMotion, boolean replaceable, boolean liquid) { this.blocksMotion = blocksMotion; this.replaceable = replaceable; this.liquid = liquid; }

    public boolean m_76332_() { return replaceable; }
    public boolean blocksMotion() { return blocksMotion; }
    public boolean isLiquid() { return liquid; }
}
