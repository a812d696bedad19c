/*
 * Defines a guide item that stacks to one and sits in the mod's creative tab. Using it calls the
 * client-side guide opener and returns the held stack unchanged.
 */
package com.lorveto.celestialwings.item;

import com.lorveto.celestialwings.CelestialWings;
import com.lorveto.celestialwings.client.CelestialGuideOpener;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public final class CelestialGuideItem extends Item {
    public CelestialGuideItem() {
        super(new Properties()
                .m_41487_(1)
                .m_41491_(CelestialWings.TAB));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The open call runs only on a client level, and DistExecutor keeps the client-only opener
        // class from loading on a dedicated server.
        if (level.f_46443_) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CelestialGuideOpener.open());
        }

        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
