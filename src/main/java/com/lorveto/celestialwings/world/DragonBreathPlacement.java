/*
 * Handles right-click-on-block events and, when the held stack and the player pass the three
 * checks at the top of the handler, routes the click through a `BlockItem` wrapping the registered
 * "ender_dragon_breath" block so that block is placed. A result passing `m_19077_` cancels the
 * original event and reports that result instead.
 */
package com.lorveto.celestialwings.world;

import com.lorveto.celestialwings.registry.ModBlocks;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "celestialwings")
public final class DragonBreathPlacement {
    /**
     * Built lazily on the first click that passes the filters, so the `ModBlocks` lookup happens
     * only then. After that, all players share it.
     */
    private static BlockItem placementHelper;

    private DragonBreathPlacement() {
    }

    // Sneaking players holding the item place the ender dragon breath block.
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!event.getItemStack().m_150930_(Items.f_42735_) || !event.getPlayer().m_6144_()
                || event.getPlayer().m_5833_()) {
            return;
        }
        if (placementHelper == null) {
            placementHelper = new BlockItem(ModBlocks.get("ender_dragon_breath").get(), new Item.Properties());
        }
        // The context takes the clicking player, hand and hit result, so the helper places as if
        // that player had used it on the clicked face.
        var result = placementHelper.m_6225_(new UseOnContext(event.getPlayer(), event.getHand(), event.getHitVec()));
        if (result.m_19077_()) {
            event.setCancellationResult(result);
            // Cancelling stops the normal interaction for this click, and the cancellation result
            // set above becomes the outcome reported for it.
            event.setCanceled(true);
        }
    }
}
