// Stands in for the host (Minecraft 1.18.2): the vanilla blocks the mod and the stand-in's worlds use.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_60939_(Material.AIR).m_60910_()));
    public static final Block f_50069_ = solid("stone");
    public static final Block f_50493_ = solid("dirt");
    public static final Block f_50440_ = register("grass_block", new GrassBlock(Properties.m_60939_(Material.STONE)));
    public static final Block f_49992_ = solid("sand");
    public static final Block f_50127_ = solid("snow_block");
    public static final Block f_50093_ = solid("farmland");
    public static final Block f_50377_ = solid("prismarine");
    public static final Block f_50378_ = solid("prismarine_bricks");
    public static final Block f_50379_ = solid("dark_prismarine");
    public static final Block f_152490_ = solid("amethyst_block");
    public static final Block f_152491_ = solid("budding_amethyst");
    public static final Block OBSIDIAN = solid("obsidian");
    public static final Block GLASS = solid("glass");
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(Properties.m_60939_(Material.LEAVES)));
    public static final Block GRASS = register("grass", new Block(Properties.m_60939_(Material.REPLACEABLE_PLANT).m_60910_()));
    public static final Block WATER = register("water", new Fluid(Properties.m_60939_(Material.WATER).m_60910_(), Fluids.f_76193_.m_76145_()));
    public static final Block LAVA = register("lava", new Fluid(Properties.m_60939_(Material.LAVA).m_60910_(), Fluids.f_76195_.m_76145_()));

    static {
        BlockTags.f_13035_.add(OAK_LEAVES);
    }

    /** A block made of its fluid, as water and lava are. */
    private static final class Fluid extends Block {
        private final FluidState fluid;

        Fluid(Properties properties, FluidState fluid) { super(properties); this.fluid = fluid; }

        /**
         * This is always the source state, whereas Minecraft's liquid blocks derive it from their
         * level property.
         */
        @Override public FluidState m_5888_(BlockState state) { return fluid; }
    }

    /**
     * Every block made here has the stone material and is a full cube, so dirt, sand and snow lack
     * their own materials and farmland is full height, unlike Minecraft's fifteen-pixel farmland.
     */
    private static Block solid(String name) { return register(name, new Block(Properties.m_60939_(Material.STONE))); }
    private static Block register(String name, Block block) { return ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block); }

    private Blocks() {}
}
