package com.lorveto.celestialwings.flight;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorveto.celestialwings.TestGame;
import com.lorveto.celestialwings.config.FlightConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

/** Job 6: wing flight from the R key on the client, through the Control packet and the server ticks, to the player's travel. */
class WingFlightTest {
    /**
     * Whole game ticks with the player's travel in them: the server tick, then FlightTravel.tryTravel on the server
     * player as PlayerTravelMixin calls it at the head of Player.m_7023_ (the stand-in weaves no mixins), then the client tick.
     */
    static void tick(Game game, ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            game.server.tick();
            FlightTravel.tryTravel(player);
            game.client.tick();
        }
    }

    /** Puts the player on the grass at spawn: a downward move stopped by the ground is what sets onGround. */
    static void land(ServerPlayer player) {
        player.m_6021_(0.5, 64, 0.5);
        player.m_6478_(MoverType.SELF, new Vec3(0, -1, 0));
    }

    /** Waits out the 5-tick toggle debounce, presses R, and runs the ticks that carry the press there and the answer back. */
    static void toggle(Game game, ServerPlayer player) {
        tick(game, player, 5);
        TestGame.press(game, GLFW.GLFW_KEY_R);
        tick(game, player, 2);
    }

    @Test
    void flightFromTheKeyToTheTravel() {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Alex");
        player.m_8061_(EquipmentSlot.CHEST, TestGame.wings("angel_wings", player));
        land(player);
        game.tick(1);
        assertTrue(player.m_20096_() && !player.m_150110_().f_35936_);

        TestGame.press(game, GLFW.GLFW_KEY_R);
        game.client.tick();
        game.server.tick();
        assertTrue(FlightServer.active(player) && player.m_150110_().f_35936_);
        double y = player.m_20186_();
        assertTrue(FlightTravel.tryTravel(player));
        game.client.tick();
        assertTrue(FlightSnapshots.active(player.m_142081_()));

        // Takeoff from the ground lifts 0.28 a tick while the clock is within 8 ticks of the start; the session starts
        // when the packet is handled, before the clock advances, so the first travel comes at 1 and the lift at 1..7.
        double[] lift = new double[8];
        lift[0] = player.m_20186_() - y;
        for (int i = 1; i < 8; i++) {
            y = player.m_20186_();
            tick(game, player, 1);
            lift[i] = player.m_20186_() - y;
        }
        assertArrayEquals(new double[] { .28, .28, .28, .28, .28, .28, .28, 0 }, lift, 1e-9);

        // Holding W: the client sends the input, the server's next travel moves forward 0.72 * 0.35 from rest.
        game.client.key(GLFW.GLFW_KEY_W, true);
        tick(game, player, 1);
        Vec3 before = player.m_20182_();
        tick(game, player, 1);
        game.client.key(GLFW.GLFW_KEY_W, false);
        Vec3 moved = player.m_20182_().m_82546_(before);
        assertEquals(.252, moved.f_82481_, 1e-9);
        assertEquals(0, moved.f_82479_, 1e-9);
        assertEquals(0, moved.f_82480_, 1e-9);

        // One durability point every 80 server ticks of flight (10 ticks have run, counting the start).
        tick(game, player, 69);
        assertEquals(0, player.m_6844_(EquipmentSlot.CHEST).m_41773_());
        tick(game, player, 1);
        assertEquals(1, player.m_6844_(EquipmentSlot.CHEST).m_41773_());
        assertTrue(FlightServer.active(player), "the client's input every 5 ticks keeps the session");

        // R again ends flight and gives back what the player had.
        TestGame.press(game, GLFW.GLFW_KEY_R);
        tick(game, player, 2);
        assertFalse(FlightServer.active(player) || FlightSnapshots.active(player.m_142081_()));
        assertFalse(player.m_150110_().f_35936_ || player.m_150110_().f_35935_ || player.m_20068_() || player.m_21255_());
    }

    @Test
    void startRulesStopConditionsRollAndWear() {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Alex");
        game.tick(1);
        land(player);

        // Unbound wings: denied in survival, flown in creative.
        player.m_8061_(EquipmentSlot.CHEST, TestGame.wings("angel_wings", null));
        toggle(game, player);
        assertEquals("message.celestialwings.flight_denied", TestGame.lastMessage(player));
        assertFalse(FlightServer.active(player) || player.m_150110_().f_35936_);
        player.setGameMode(GameType.CREATIVE);
        toggle(game, player);
        assertTrue(FlightServer.active(player) && FlightSnapshots.active(player.m_142081_()));
        toggle(game, player);
        assertFalse(FlightServer.active(player));

        // Bound to the wearer but standing in water: denied.
        player.setGameMode(GameType.SURVIVAL);
        land(player);
        player.m_8061_(EquipmentSlot.CHEST, TestGame.wings("angel_wings", player));
        game.server.m_129783_().m_46597_(player.m_142538_(), Blocks.WATER.m_49966_());
        player.shownMessages.clear();
        toggle(game, player);
        assertEquals("message.celestialwings.flight_denied", TestGame.lastMessage(player));
        assertFalse(FlightServer.active(player));
        game.server.m_129783_().m_46597_(player.m_142538_(), Blocks.f_50016_.m_49966_());

        // A second R within 5 ticks of the first is ignored.
        toggle(game, player);
        assertTrue(FlightServer.active(player));
        TestGame.press(game, GLFW.GLFW_KEY_R);
        tick(game, player, 2);
        assertTrue(FlightServer.active(player));

        // Z rolls left; X within 32 ticks of it is refused, later it rolls right.
        tick(game, player, 10);
        TestGame.press(game, GLFW.GLFW_KEY_Z);
        tick(game, player, 2);
        long rolled = FlightSnapshots.get(player.m_142081_()).rollStarted();
        assertEquals(-1, FlightSnapshots.get(player.m_142081_()).rollDirection());
        TestGame.press(game, GLFW.GLFW_KEY_X);
        tick(game, player, 2);
        assertEquals(rolled, FlightSnapshots.get(player.m_142081_()).rollStarted());
        tick(game, player, 30);
        TestGame.press(game, GLFW.GLFW_KEY_X);
        tick(game, player, 2);
        assertEquals(1, FlightSnapshots.get(player.m_142081_()).rollDirection());
        // A roll byte out of range from a client is cut to -1..1.
        tick(game, player, 32);
        FlightNetwork.CHANNEL.sendToServer(new FlightNetwork.Control(false, FlightMath.Input.NONE, -7));
        tick(game, player, 1);
        assertEquals(-1, FlightSnapshots.get(player.m_142081_()).rollDirection());

        // Holding descend (shift) down to the ground after the takeoff window lands and ends flight.
        game.client.key(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        tick(game, player, 8);
        game.client.key(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        assertEquals(64, player.m_20186_(), 1e-9);
        assertFalse(FlightServer.active(player) || FlightSnapshots.active(player.m_142081_()) || player.m_20068_());

        // Wear every durability_interval ticks; flight ends one point short of breaking, the wings kept.
        FlightConfig.DURABILITY_INTERVAL.set(1);
        player.m_6844_(EquipmentSlot.CHEST).m_41721_(1497);
        toggle(game, player);
        assertTrue(FlightServer.active(player));
        tick(game, player, 2);
        assertFalse(FlightServer.active(player));
        assertEquals(1499, player.m_6844_(EquipmentSlot.CHEST).m_41773_());
        assertFalse(player.m_6844_(EquipmentSlot.CHEST).m_41619_());

        // A dimension change, a respawn and a logout each end flight.
        player.m_6844_(EquipmentSlot.CHEST).m_41721_(0);
        toggle(game, player);
        assertTrue(FlightServer.active(player));
        game.server.changeDimension(player, Level.f_46429_);
        assertFalse(FlightServer.active(player) || player.m_150110_().f_35936_ || player.m_20068_());
        game.server.changeDimension(player, Level.f_46428_);
        toggle(game, player);
        assertTrue(FlightServer.active(player));
        ServerPlayer respawned = game.server.respawn(player);
        assertFalse(FlightServer.active(respawned) || FlightServer.active(player));
        respawned.m_8061_(EquipmentSlot.CHEST, TestGame.wings("angel_wings", respawned));
        toggle(game, respawned);
        assertTrue(FlightServer.active(respawned));
        game.server.leave(respawned);
        assertFalse(FlightServer.active(respawned) || respawned.m_20068_());
    }
}
