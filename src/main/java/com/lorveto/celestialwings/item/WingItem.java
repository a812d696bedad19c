/*
 * Defines the chest-slot wing armour for one WingVariant, with its stats taken from a
 * WingArmorMaterial of the same variant. Elytra-style flight is allowed only while this exact
 * stack is worn in the chest slot and FlightServer reports the player as active, gliding and
 * valid. Both flight hooks share that test. The tooltip covers flight, the variant's passive and
 * active power with its cooldown in seconds, and the blood binding. On each armour tick on the
 * server, a bound stack worn by anyone other than its bound owner is taken off.
 */
package com.lorveto.celestialwings.item;

import com.lorveto.celestialwings.CelestialWings;
import com.lorveto.celestialwings.ability.WingPowers;
import com.lorveto.celestialwings.flight.FlightServer;

import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

@SuppressWarnings("null")
public final class WingItem extends ArmorItem {
    private final WingVariant variant;

    /**
     * The no-argument constructor defaults to GALAXY_DRAGON.
     */
    public WingItem() {
        this(WingVariant.GALAXY_DRAGON);
    }

    public WingItem(WingVariant variant) {
        super(new WingArmorMaterial(variant), EquipmentSlot.CHEST,
                new Item.Properties().m_41491_(CelestialWings.TAB));
        this.variant = variant;
    }

    public WingVariant variant() {
        return this.variant;
    }

    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // The stack is compared by identity, so the worn stack must be this exact instance, not an
        // equal copy. Entities that are not players never fly.
        return entity instanceof Player player
                && player.m_6844_(EquipmentSlot.CHEST) == stack
                && FlightServer.active(player)
                && FlightServer.gliding(player)
                && FlightServer.valid(player);
    }

    /**
     * This returns the same test as canElytraFly, so flight stops on the first tick that any
     * condition fails.
     */
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        return this.canElytraFly(stack, entity);
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(new TranslatableComponent("tooltip.celestialwings.flight"));
        // The passive key is the enum constant's name in lower case; for example, a constant NAME
        // gives passive.celestialwings.name.
        WingPowers.Profile profile = WingPowers.of(this.variant);
        tooltip.add(
                new TranslatableComponent(
                        "tooltip.celestialwings.passive",
                        new TranslatableComponent(
                                "passive.celestialwings."
                                        + profile.passive().name().toLowerCase(Locale.ROOT))));
        // The cooldown in ticks is divided by 20 using integer division, so 300 ticks shows 15 and
        // 30 ticks shows 1.
        tooltip.add(
                new TranslatableComponent(
                        "tooltip.celestialwings.power",
                        new TranslatableComponent(
                                "power.celestialwings." + this.variant.id()),
                        WingPowers.activeCooldown(this.variant) / 20));
        tooltip.add(new TranslatableComponent("tooltip.celestialwings.aim"));
        // Binding is detected by bloodbound_uuid alone; bloodbound_name is used only for display.
        if (stack.m_41782_()
                && stack.m_41783_().m_128403_("bloodbound_uuid")) {
            tooltip.add(
                    new TranslatableComponent(
                            "tooltip.celestialwings.bound",
                            stack.m_41783_().m_128461_("bloodbound_name")));
        } else {
            tooltip.add(new TranslatableComponent("tooltip.celestialwings.unbound"));
        }
    }

    public void onArmorTick(ItemStack stack, Level level, Player player) {
        // Runs only on the server and only for bound stacks.
        if (level.f_46443_ || !stack.m_41782_()
                || !stack.m_41783_().m_128403_("bloodbound_uuid")) {
            return;
        }
        // Only the copy worn in the chest slot is taken off; a bound stack carried elsewhere by
        // someone else is left alone.
        if (!player.m_142081_()
                .equals(stack.m_41783_().m_128342_("bloodbound_uuid"))
                && player.m_6844_(EquipmentSlot.CHEST) == stack) {
            // A copy is made before the slot is cleared so the item survives. If the inventory
            // cannot take it, it is dropped by the player.
            ItemStack removed = stack.m_41777_();
            player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
            if (!player.m_150109_().m_36054_(removed)) {
                player.m_36176_(removed, false);
            }
            player.m_5661_(new TranslatableComponent("message.celestialwings.wrong_owner"), true);
        }
    }

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Every variant and slot returns the same transparent texture path.
        return "celestialwings:textures/models/armor/transparent.png";
    }
}
