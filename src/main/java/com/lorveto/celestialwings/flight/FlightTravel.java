/*
 * Moves a flying player each tick: a per-player FlightMath.Pilot turns look angles, input and
 * snapshot speed into a velocity, which is then applied with m_6478_. Server calls read the
 * FlightServer session, while client calls read the received snapshot and local input, and there
 * only the player passing m_7578_ is moved. A pilot is created on first use and dropped whenever
 * the player stops qualifying.
 */
package com.lorveto.celestialwings.flight;

import com.lorveto.celestialwings.CelestialWings;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class FlightTravel {
    /**
     * Weak keys let pilots of discarded player objects drop out without an explicit clear().
     * Synchronized because the client and the integrated server thread both travel through here.
     */
    private static final Map<Player, FlightMath.Pilot> PILOTS = Collections.synchronizedMap(new WeakHashMap<>());

    /** Returns true when this call owns player movement for the tick. */
    public static boolean tryTravel(Player player) {
        boolean active = FlightServer.active(player);
        // Any failed check drops the pilot, so a later flight starts from a fresh Pilot seeded
        // with the current m_20186_ value.
        if (!active || !FlightServer.valid(player) || !player.m_6084_()
                || player.m_20069_() || player.m_20077_() || player.m_20159_()) {
            clear(player);
            return false;
        }
        if (player.f_19853_.f_46443_ && !player.m_7578_()) return false; // suppress other client avatars only

        FlightSnapshots.Snapshot state = player.f_19853_.f_46443_
                ? FlightSnapshots.get(player.m_142081_())
                : FlightServer.session(player).snapshot();
        FlightMath.Input input = player.f_19853_.f_46443_
                ? FlightSnapshots.localInput
                : FlightServer.session(player).input;
        // A log line is written each time a new pilot is created.
        FlightMath.Pilot pilot = PILOTS.computeIfAbsent(player, key -> {
            CelestialWings.LOGGER.info("Celestial Wings flight engine active: {}", key.f_19853_.f_46443_ ? "local client" : "server");
            return new FlightMath.Pilot(key.m_20186_());
        });
        // Camera roll must never become movement. Takeoff lift only applies during the first 8 ticks.
        boolean takeoff = state.takeoff() && player.f_19853_.m_46467_() - state.started() < 8L;
        FlightMath.Motion motion = pilot.step(player.m_20186_(), player.m_146908_(), player.m_146909_(), input, state.speed(), takeoff);
        Vec3 velocity = new Vec3(motion.x(), motion.y(), motion.z());

        player.m_20256_(velocity);
        player.m_6853_(false);
        player.f_19789_ = 0.0F;
        applyPose(player, FlightServer.gliding(player));
        player.m_6478_(MoverType.SELF, velocity);
        // Only server calls stop the flight here; client calls keep moving until the inactive
        // snapshot arrives. A session begun in the air can stop on its first landing, since
        // takeoff is then false.
        if (player.m_20096_() && !takeoff && input.vertical() < 0 && player instanceof ServerPlayer server) {
            FlightServer.stop(server);
        }
        return true;
    }

    public static void applyPose(Player player, boolean gliding) {
        if (gliding) {
            // m_36320_ and m_36321_ run only on a change, so calling this every tick does not
            // repeat them.
            if (!player.m_21255_()) player.m_36320_();
            player.m_20124_(Pose.FALL_FLYING);
        } else {
            if (player.m_21255_()) player.m_36321_();
            player.m_20124_(Pose.STANDING);
        }
    }

    public static void resetLocalPilot() {
        // Only the local client player's pilot goes; server-side pilots in the shared map stay.
        PILOTS.keySet().removeIf(player -> player.f_19853_.f_46443_ && player.m_7578_());
    }

    /**
     * A player without a pilot is simply ignored.
     */
    public static void clear(Player player) { PILOTS.remove(player); }
    private FlightTravel() {}
}
