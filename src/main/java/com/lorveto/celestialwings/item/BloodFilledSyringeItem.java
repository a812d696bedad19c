/*
 * Defines the single-stack filled syringe, whose only behaviour is a tooltip that reads the donor
 * data written by the extraction syringe and adds a crafting hint.
 */
package com.lorveto.celestialwings.item;

import com.lorveto.celestialwings.CelestialWings;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

@SuppressWarnings("null")
public final class BloodFilledSyringeItem extends Item {
    public BloodFilledSyringeItem() {
        super(new Properties().m_41487_(1).m_41491_(CelestialWings.TAB));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip,
                                TooltipFlag flag) {
        // Whether a donor is shown depends only on the donor_uuid key. Stacks with no tag, or with
        // no donor_uuid, are listed as unassigned.
        if (stack.m_41782_() && stack.m_41783_().m_128403_("donor_uuid")) {
            tooltip.add(new TranslatableComponent("tooltip.celestialwings.blood_donor",
                    stack.m_41783_().m_128461_("donor_name")).m_130940_(ChatFormatting.DARK_RED));
            // The raw donor UUID is added only when the flag reports advanced tooltips.
            if (flag.m_7050_()) {
                tooltip.add(new TextComponent(stack.m_41783_()
                        .m_128342_("donor_uuid")
                        .toString())
                        .m_130940_(ChatFormatting.DARK_GRAY));
            }
        } else {
            tooltip.add(new TranslatableComponent("tooltip.celestialwings.blood_unassigned")
                    .m_130940_(ChatFormatting.RED));
        }
        // The crafting hint is added in both branches.
        tooltip.add(new TranslatableComponent("tooltip.celestialwings.blood_crafting").m_130940_(ChatFormatting.GRAY));
    }
}
