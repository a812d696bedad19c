/*
 * Runs server-side flight sessions, one per player UUID in SESSIONS, and answers flight queries
 * for both sides. Control packets toggle a session on or off and feed movement input and roll
 * requests into it. The per-player tick rechecks the wearer and surroundings at the END phase,
 * calls m_41622_ on the chest item, and stops the session when a check fails or input goes stale.
 * Every start, roll, stop and periodic tick pushes a Snapshot through FlightNetwork, and
 * StartTracking sends the current one to a new watcher. stop has to run to put back the gravity
 * and ability flags captured when the session began.
 */
package com.lorveto.celestialwings.flight;

import com.lorveto.celestialwings.ability.WingAbilities;
import com.lorveto.celestialwings.config.FlightConfig;
import com.lorveto.celestialwings.item.WingItem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "celestialwings")
public final class FlightServer {
    /**
     * A key is present exactly while the player has a session, which is what active reports when
     * f_46443_ is not set.
     */
    private static final Map<UUID, Session> SESSIONS = new HashMap<>();
    /**
     * Game time of each player's last accepted toggle; it outlives sessions and is dropped only on
     * logout.
     */
    private static final Map<UUID, Long> TOGGLES = new HashMap<>();

    /**
     * Reads the FlightSnapshots map when the level's f_46443_ flag is set, otherwise the session
     * map, so the same query serves both sides.
     */
    public static boolean active(Player player) {
        return player.f_19853_.f_46443_ ? FlightSnapshots.active(player.m_142081_()) : SESSIONS.containsKey(player.m_142081_());
    }

    public static boolean gliding(Player player) {
        if (!active(player)) return false;
        FlightSnapshots.Snapshot state = player.f_19853_.f_46443_ ? FlightSnapshots.get(player.m_142081_()) : session(player).snapshot();
        // A missing client snapshot counts as not gliding; otherwise FlightMath.gliding gets the
        // ticks elapsed since start and the takeoff flag.
        return state != null && FlightMath.gliding(player.f_19853_.m_46467_() - state.started(), state.takeoff());
    }

    static Session session(Player player) {
        return SESSIONS.get(player.m_142081_());
    }

    public static boolean valid(Player player) {
        ItemStack stack = player.m_6844_(EquipmentSlot.CHEST);
        // The chest item must be a WingItem whose m_41773_ value stays below m_41776_ minus one;
        // with 100 for the latter, 99 fails and 98 passes.
        if (!(stack.m_41720_() instanceof WingItem) || stack.m_41773_() >= stack.m_41776_() - 1) return false;
        boolean bound = stack.m_41782_() && stack.m_41783_().m_128403_("bloodbound_uuid");
        return FlightMath.ownerAllowed(player.m_7500_(), bound,
                bound && stack.m_41783_().m_128342_("bloodbound_uuid").equals(player.m_142081_()));
    }

    public static void control(ServerPlayer player, FlightNetwork.Control packet) {
        long now = player.f_19853_.m_46467_();
        Session state = SESSIONS.get(player.m_142081_());
        if (packet.toggle()) {
            // With no recorded toggle the default is ten ticks ago, so the first toggle passes the
            // 5-tick debounce, while one arriving 3 ticks after the last is dropped.
            long last = TOGGLES.getOrDefault(player.m_142081_(), now - 10L);
            if (now - last < 5L) return;
            TOGGLES.put(player.m_142081_(), now);
            // A toggle during a session always ends it, without the start checks.
            if (state != null) {
                stop(player);
                return;
            }
            // These match the first stop conditions in tick, so a new session is not ended by them
            // on its next tick.
            if (!valid(player) || !player.m_6084_() || player.m_5833_() || player.m_20069_()
                    || player.m_20077_() || player.m_20159_() || player.m_5803_()) {
                player.m_5661_(new TranslatableComponent("message.celestialwings.flight_denied"), true);
                return;
            }
            // Session records the current gravity and ability flags, so it must be built before
            // the next lines overwrite them or stop would restore the flight values.
            state = new Session(player);
            SESSIONS.put(player.m_142081_(), state);
            player.m_20242_(true);
            player.m_150110_().f_35936_ = true;
            player.m_6885_();
            FlightNetwork.broadcast(player, state.snapshot());
        }
        // Input is taken from non-toggle packets and from the toggle that just started a session;
        // without a session it is ignored.
        if (state == null) return;
        state.input = packet.input();
        // tick zeroes input after 10 ticks without a packet and ends the session after 60.
        state.lastInput = now;
        // A roll is accepted at most once per 32 ticks; rollStarted begins at -1000, so the first
        // roll always passes.
        if (packet.roll() != 0 && now - state.rollStarted >= 32L) {
            state.rollStarted = now;
            state.rollDirection = packet.roll();
            FlightNetwork.broadcast(player, state.snapshot());
        }
    }

    public static void refreshState(ServerPlayer target) {
        Session state = session(target);
        if (state != null) FlightNetwork.broadcast(target, state.snapshot());
    }

    public static void stop(ServerPlayer player) {
        // Removing first means a repeated call finds nothing and returns without touching the
        // player.
        Session state = SESSIONS.remove(player.m_142081_());
        if (state == null) return;
        FlightTravel.clear(player);
        player.m_20242_(state.previousGravity);
        player.m_36321_();
        player.f_19789_ = 0.0F;
        // Ability flags are restored only for players lacking both the m_7500_ and m_5833_ flags;
        // if either was set at start, both flags end up false, otherwise the captured values
        // return.
        if (!player.m_7500_() && !player.m_5833_()) {
            player.m_150110_().f_35936_ = !state.previousSpecialMode && state.previousMayfly;
            player.m_150110_().f_35935_ = !state.previousSpecialMode && state.previousFlying;
            player.m_6885_();
        }
        // FlightSnapshots.receive removes a player's entry when handed an inactive snapshot like
        // this one.
        FlightNetwork.broadcast(player, new FlightSnapshots.Snapshot(false, 0L, 0L, 0, 0, 0.45D, false));
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        Session state = session(player);
        if (state == null) return;
        long now = player.f_19853_.m_46467_();
        // Beyond the start checks, a session ends when the m_46472_ hash differs from the one
        // captured at start or after more than 60 ticks without a control packet.
        if (!valid(player) || !player.m_6084_() || player.m_5833_() || player.m_20069_()
                || player.m_20077_() || player.m_20159_() || player.m_5803_()
                || state.dimensionHash != player.f_19853_.m_46472_().hashCode()
                || now - state.lastInput > 60L) {
            stop(player);
            return;
        }
        if (now - state.lastInput > 10L) state.input = FlightMath.Input.NONE;
        // Landing with downward input ends flight, but only from the 8th tick on, matching the
        // takeoff window in FlightTravel.
        if (player.m_20096_() && now - state.started >= 8L && state.input.vertical() < 0) {
            stop(player);
            return;
        }
        // m_6885_ runs only when f_35936_ had been cleared; the gravity flag is set again every
        // tick.
        if (!player.m_150110_().f_35936_) {
            player.m_150110_().f_35936_ = true;
            player.m_6885_();
        }
        player.m_20242_(true);
        FlightTravel.applyPose(player, gliding(player));
        player.f_19789_ = 0.0F;
        state.ticks++;
        int interval = FlightConfig.DURABILITY_INTERVAL.get();
        // An interval of 0 or less turns this off; with 20, m_41622_(1, ...) runs on ticks 20, 40,
        // 60 and so on.
        if (interval > 0 && !player.m_7500_() && state.ticks % interval == 0) {
            player.m_6844_(EquipmentSlot.CHEST).m_41622_(1, player, entity -> entity.m_21166_(EquipmentSlot.CHEST));
        }
        // Resyncs watchers every 10 ticks even without roll or toggle changes.
        if (state.ticks % 10 == 0) FlightNetwork.broadcast(player, state.snapshot());
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player) stop(player);
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player) {
            stop(player);
            // Toggle history is removed only here, so the debounce still applies across respawn or
            // a dimension change.
            TOGGLES.remove(player.m_142081_());
        }
    }

    @SubscribeEvent
    public static void dimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player) stop(player);
    }

    @SubscribeEvent
    public static void tracking(PlayerEvent.StartTracking event) {
        // Every new watcher gets an explicit state, inactive when the target has no session, so
        // any entry it held for that player is replaced.
        if (!(event.getPlayer() instanceof ServerPlayer watcher) || !(event.getTarget() instanceof ServerPlayer target)) return;
        Session state = session(target);
        FlightNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> watcher),
                new FlightNetwork.State(target.m_142081_(), state != null ? state.snapshot()
                        : new FlightSnapshots.Snapshot(false, 0L, 0L, 0, 0, 0.45D, false)));
    }

    /**
     * Final fields are captured once at start for stop to restore; the mutable ones are updated by
     * control and tick.
     */
    static final class Session {
        final ServerPlayer player;
        final long started;
        final boolean takeoff;
        final boolean previousGravity;
        final boolean previousMayfly;
        final boolean previousFlying;
        final boolean previousSpecialMode;
        long lastInput;
        long lastToggle;
        long rollStarted = -1000L;
        int rollDirection;
        int ticks;
        int dimensionHash;
        FlightMath.Input input = FlightMath.Input.NONE;

        Session(ServerPlayer player) {
            this.player = player;
            started = player.f_19853_.m_46467_();
            lastInput = started;
            takeoff = player.m_20096_();
            previousGravity = player.m_20068_();
            previousMayfly = player.m_150110_().f_35936_;
            previousFlying = player.m_150110_().f_35935_;
            previousSpecialMode = player.m_7500_() || player.m_5833_();
            // Compared in tick against the current m_46472_ hash each tick.
            dimensionHash = player.f_19853_.m_46472_().hashCode();
        }

        FlightSnapshots.Snapshot snapshot() {
            // Speed is recomputed on each call from the configured cruise speed times the
            // WingAbilities factor, so changes reach clients at the next broadcast.
            return new FlightSnapshots.Snapshot(true, started, rollStarted, rollDirection, input.strafe(),
                    FlightConfig.cruiseSpeed() * WingAbilities.speedFactor(player), takeoff, FlightMath.gliding(ticks, takeoff));
        }
    }

    private FlightServer() {}
}
