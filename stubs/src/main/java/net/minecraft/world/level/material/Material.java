// Stands in for the host (Minecraft 1.18.2): what a block is made of.
package net.minecraft.world.level.material;

public final class Material {
    public static final Material AIR = new Material(false, true);
    public static final Material WATER = new Material(false, true);
    public static final Material LAVA = new Material(false, true);
    public static final Material STONE = new Material(true, false);
    public static final Material LEAVES = new Material(true, false);
    public static final Material REPLACEABLE_PLANT = new Material(false, true);
    public static final Material f_76278_ = new Material(false, false);

    /**
     * This keeps two flags, while Minecraft's Material also holds colour, push reaction, liquid,
     * solid and flammable.
     */
    private final boolean blocksMotion, replaceable;

    private Material(boolean blocksMotion, boolean replaceable) { this.blocksMotion = blocksMotion; this.replaceable = replaceable; }

    public boolean m_76332_() { return replaceable; }
    public boolean blocksMotion() { return blocksMotion; }
}
