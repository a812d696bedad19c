/*
 * Appends the translatable line tooltip.celestialwings.placeable_breath to the tooltip of stacks
 * matching Items.f_42735_, leaving every other tooltip unchanged.
 */
package com.lorveto.celestialwings.client;

import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "celestialwings", value = Dist.CLIENT)
public final class DecorationTooltips {
    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        if (!event.getItemStack().m_150930_(Items.f_42735_)) return;
        event.getToolTip().add(new TranslatableComponent("tooltip.celestialwings.placeable_breath"));
    }

    private DecorationTooltips() {}
}
