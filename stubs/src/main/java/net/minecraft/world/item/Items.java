// Stands in for the host (Minecraft 1.18.2): the vanilla items the mod and its data name.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_41852_ = block(Blocks.f_50016_);
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42735_ = register("dragon_breath", new Item(new Item.Properties().m_41495_(f_42590_)));
    public static final Item f_42499_ = register("bone_meal", new BoneMealItem(new Item.Properties()));
    public static final Item f_41999_ = block(Blocks.OBSIDIAN);
    public static final Item GLASS = block(Blocks.GLASS);
    public static final Item STONE = block(Blocks.f_50069_);
    public static final Item DIRT = block(Blocks.f_50493_);
    public static final Item IRON_NUGGET = register("iron_nugget", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item PHANTOM_MEMBRANE = register("phantom_membrane", new Item(new Item.Properties()));
    /**
     * A plain item here rather than an armor item as in the game, so only its durability of 528
     * comes through.
     */
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item(new Item.Properties().m_41499_(528)));

    private static Item block(Block block) { return register(block.getRegistryName().m_135815_(), new BlockItem(block, new Item.Properties())); }
    private static Item register(String name, Item item) { return ForgeRegistries.ITEMS.register(new ResourceLocation(name), item); }

    private Items() {}
}
