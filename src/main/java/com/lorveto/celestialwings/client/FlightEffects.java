/*
 * Gives a tuck amount from 0 to 1 for a player who is active and gliding and has a flight
 * snapshot, and 0 otherwise. FlightClient uses it to decide on wind sounds, and GalaxyWingLayer
 * passes it to the wing animation.
 */
package com.lorveto.celestialwings.client;

import com.lorveto.celestialwings.flight.FlightServer;
import com.lorveto.celestialwings.flight.FlightSnapshots;

import net.minecraft.world.entity.player.Player;

public final class FlightEffects {
    private FlightEffects() {
    }
    public static float tuck(Player player, float partial) {
        if (!FlightServer.active(player) || !FlightServer.gliding(player)) return 0;
        FlightSnapshots.Snapshot state = FlightSnapshots.get(player.m_142081_());
        if (state == null) return 0;
        // Takes the smaller of the vertical velocity and m_20186_() minus f_19855_, so whichever
        // of the two shows the stronger downward motion drives the dive.
        double descent = Math.min(player.m_20184_().f_82480_, player.m_20186_() - player.f_19855_);
        return FlightEffectsMath.maneuver(
            player.f_19853_.m_46467_() - state.rollStarted() + partial,
            state.rollDirection(), player.m_146909_(), descent
        );
    }
}
