package com.lorveto.celestialwings.item;

import com.lorveto.celestialwings.CelestialWings;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * The placeable item of a decorative block: a material, the fallen star, the celestial star or the
 * chestplate core. It sits in the mod's creative tab.
 */
public final class DecorativeMaterialItem extends BlockItem {
    public DecorativeMaterialItem(Block block) {
        super(block, new Item.Properties().m_41491_(CelestialWings.TAB));
    }
}
