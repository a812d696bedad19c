/*
 * Gives each player one celestial guide item the first time they log in, and marks this with a
 * flag in the player's persistent data so later logins skip it. The login handler checks the flag,
 * hands out the guide, then sets the flag. The clone handler copies the flag to the new player
 * entity, so a respawn or dimension change doesn't hand out a second guide.
 */
package com.lorveto.celestialwings.event;

import com.lorveto.celestialwings.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "celestialwings", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CelestialGuideStarterGift {
    private static final String RECEIVED_GUIDE = "celestialwings_received_starter_guide";

    private CelestialGuideStarterGift() {
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }

        if (player.getPersistentData().m_128471_(RECEIVED_GUIDE)) {
            return;
        }

        ItemStack guide = new ItemStack(ModItems.CELESTIAL_GUIDE.get());
        // Drop the guide at the player's feet when the inventory is full
        if (!player.m_150109_().m_36054_(guide)) {
            player.m_36176_(guide, false);
        }

        // The flag is set after the guide was either added or dropped, so it records a delivered
        // guide in both cases.
        player.getPersistentData().m_128379_(RECEIVED_GUIDE, true);
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Carry the received flag over on respawn or dimension change
        if (event.getOriginal().getPersistentData().m_128471_(RECEIVED_GUIDE)) {
            event.getPlayer().getPersistentData().m_128379_(RECEIVED_GUIDE, true);
        }
    }
}
