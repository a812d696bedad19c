/*
 * Drives the mod's operator command through the server dispatcher the way players type it. A
 * permission level 2 player may run its bloodmoon and lunar subcommands, and a level 1 player is
 * refused. The game is then ticked to check that each blood moon is announced once to everyone,
 * and that a lunar crystal drops on the right tick near the operator.
 */
package com.lorveto.celestialwings.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorveto.celestialwings.TestGame;
import com.lorveto.celestialwings.config.NaturalSourceConfig;
import com.lorveto.celestialwings.registry.ModItems;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Job 12: the operator command, typed by players. */
class SourceCommandsTest {
    /**
     * Counts only the translatable messages whose m_131328_() equals the key, so the test can see
     * whether one announcement was repeated.
     */
    private static long told(Player player, String key) {
        return player.shownMessages.stream().filter(m -> m instanceof TranslatableComponent t && t.m_131328_().equals(key)).count();
    }

    @Test
    void operatorJumpsToTheBloodMoonAndCallsALunarFall() {
        Game game = TestGame.fresh();
        ServerPlayer op = game.join("Op");
        ServerPlayer guest = game.join("Guest");
        op.setPermissionLevel(2);
        guest.setPermissionLevel(1);
        ServerLevel level = game.server.m_129783_();
        Commands commands = game.server.m_129892_();

        // The level 1 guest gets 0 from both subcommands and the day time stays at 0, which shows
        // that neither subcommand ran.
        assertEquals(0, commands.m_82117_(guest.m_20203_(), "/celestialwings_sources bloodmoon"));
        assertEquals(0, commands.m_82117_(guest.m_20203_(), "/celestialwings_sources lunar"));
        assertEquals(0L, level.m_46468_());
        assertTrue(TestGame.lastMessage(guest).startsWith("Unknown or incomplete command"));

        // Day 0, interval 8: day 7 is the next blood moon, 14000 ticks in.
        assertEquals(1, commands.m_82117_(op.m_20203_(), "/celestialwings_sources bloodmoon"));
        // 7 × 24 000 + 14 000 = 182 000.
        assertEquals(182_000L, level.m_46468_());
        game.tick(1);
        assertEquals("message.celestialwings.blood_moon", TestGame.lastMessage(op));
        assertEquals("message.celestialwings.blood_moon", TestGame.lastMessage(guest));
        // 400 more ticks of the same night must not announce the blood moon a second time.
        game.tick(400);
        assertEquals(1, told(op, "message.celestialwings.blood_moon"));
        assertEquals(1, told(guest, "message.celestialwings.blood_moon"));
        // With interval 3, day 8 is the next blood moon after day 7, and it is told again.
        NaturalSourceConfig.BLOOD_MOON_INTERVAL.set(3);
        assertEquals(1, commands.m_82117_(op.m_20203_(), "/celestialwings_sources bloodmoon"));
        assertEquals(8 * 24_000L + 14_000L, level.m_46468_());
        game.tick(1);
        // A new blood moon night gives a second announcement.
        assertEquals(2, told(op, "message.celestialwings.blood_moon"));

        var lunar = ModItems.MATERIALS.get("lunar_crystal").get();
        assertEquals(1, commands.m_82117_(op.m_20203_(), "/celestialwings_sources lunar"));
        // Nothing may drop before the 60th tick after the command, and the crystal comes on that
        // tick.
        game.tick(59);
        assertTrue(TestGame.dropped(level, lunar).isEmpty());
        game.tick(1);
        var crystal = TestGame.dropped(level, lunar);
        assertEquals(1, crystal.size());
        // It is at height 64.15 and within 25 blocks of the operator on both x and z.
        assertEquals(64.15, crystal.get(0).m_20186_(), 1e-9);
        assertTrue(Math.abs(crystal.get(0).m_20185_() - op.m_20185_()) <= 25 && Math.abs(crystal.get(0).m_20189_() - op.m_20189_()) <= 25);
    }
}
