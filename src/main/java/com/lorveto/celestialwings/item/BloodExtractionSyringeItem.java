/*
 * Defines a single-stack syringe that trades 2 points of the user's health for a blood-filled
 * syringe tagged with the user's UUID and name. The use handler runs its guard checks on both
 * sides, returns early on the client, and makes the change only on the server. After an
 * extraction, both syringe items share a 20-tick cooldown, so neither can be used again straight
 * away.
 */
package com.lorveto.celestialwings.item;

import com.lorveto.celestialwings.CelestialWings;
import com.lorveto.celestialwings.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

@SuppressWarnings("null")
public final class BloodExtractionSyringeItem extends Item {
    public BloodExtractionSyringeItem() {
        super(new Properties().m_41487_(1).m_41491_(CelestialWings.TAB));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Health must be strictly above 2.0 so that subtracting 2.0 below can never bring it to
        // zero or lower. At exactly 2.0 the use is refused. The message is sent only from the
        // server so it appears once.
        if (!player.m_6084_() || player.m_5833_() || player.m_21223_() <= 2.0F) {
            if (!level.f_46443_) {
                player.m_5661_(new TranslatableComponent("message.celestialwings.not_enough_health"),
                        true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        // A pending cooldown refuses the use silently, without the health message.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }
        // The client reports success without changing anything. The server builds the real result,
        // so the filled stack only ever comes from the server.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }
        // The returned holder puts this new stack in the hand in place of the empty syringe. Since
        // the syringe stacks to 1, the whole empty stack is used up.
        ItemStack filled = new ItemStack(ModItems.BLOOD_FILLED_SYRINGE.get());
        filled.m_41784_().m_128362_("donor_uuid", player.m_142081_());
        filled.m_41784_().m_128359_("donor_name", player.m_36316_().getName());
        player.m_21153_(player.m_21223_() - 2.0F);
        // The cooldown is set on both syringe items, so neither the empty nor the filled one can
        // be used for 20 ticks, one second at the standard 20 ticks per second.
        player.m_36335_().m_41524_(this, 20);
        player.m_36335_().m_41524_(ModItems.BLOOD_FILLED_SYRINGE.get(), 20);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11770_, player
                .m_5720_(), 0.5F, 0.8F);
        player.m_5661_(new TranslatableComponent("message.celestialwings.blood_extracted"), true);
        return InteractionResultHolder.m_19090_(filled);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip,
                                TooltipFlag flag) {
        // Both lines are fixed and do not depend on the stack's data.
        tooltip.add(new TranslatableComponent("tooltip.celestialwings.extract_blood").m_130940_(ChatFormatting.GRAY));
        tooltip.add(new TranslatableComponent("tooltip.celestialwings.blood_cost").m_130940_(ChatFormatting.RED));
    }
}
