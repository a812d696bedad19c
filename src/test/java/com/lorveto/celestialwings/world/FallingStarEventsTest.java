/*
 * Tests falling stars: natural ones rolled on a configured interval at night, and the shower the
 * galaxy dragon wings call up on an ability request. Each test sets the day time and game time,
 * ticks the game a set number of times, and then looks for dropped fallen-star and lunar-crystal
 * items. StarConfig values are set before ticking, and the star's timing, placement and refusals
 * are checked against them.
 */
package com.lorveto.celestialwings.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorveto.celestialwings.CelestialWings;
import com.lorveto.celestialwings.TestGame;
import com.lorveto.celestialwings.config.StarConfig;
import com.lorveto.celestialwings.flight.FlightNetwork;
import com.lorveto.celestialwings.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Job 10: falling stars at night and the galaxy wings' star shower. */
class FallingStarEventsTest {
    @Test
    void naturalStarLandsSixtyTicksAfterItStarts() {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Alex");
        ServerLevel level = game.server.m_129783_();
        // An interval of 20 and a chance of 1.0 make every check start a star, so timing depends
        // only on the interval.
        StarConfig.CHECK_INTERVAL.set(20);
        StarConfig.CHANCE.set(1.0);
        level.m_8615_(14_000L);
        // With game time 19, the first tick reaches 20, a multiple of the interval.
        level.setGameTime(19L);
        // The check at game time 20 starts the star; it lands at 80.
        game.tick(60);
        assertTrue(TestGame.dropped(level, ModItems.FALLEN_STAR.get()).isEmpty());
        // Nothing lands after 60 ticks, and the 61st lands the star, so a star started at 20 flies
        // 60 ticks and lands at 80.
        game.tick(1);
        List<ItemEntity> stars = TestGame.dropped(level, ModItems.FALLEN_STAR.get());
        assertEquals(1, stars.size());
        ItemEntity star = stars.get(0);
        double distance = Math.hypot(star.m_20185_() - player.m_20185_(), star.m_20189_() - player.m_20189_());
        // 20 to 44 blocks away along a random angle, each axis cut toward zero to whole blocks.
        assertTrue(distance >= 20 - Math.sqrt(2) && distance <= 44, "distance " + distance);
        assertEquals(64.15, star.m_20186_(), 1e-9);
        List<ItemEntity> crystals = TestGame.dropped(level, ModItems.MATERIALS.get("lunar_crystal").get());
        assertEquals(1, crystals.size());
        // The crystal is dropped at a fixed offset from the star: +0.6 in x and +0.3 in z.
        assertEquals(star.m_20185_() + 0.6, crystals.get(0).m_20185_(), 1e-9);
        assertEquals(star.m_20189_() + 0.3, crystals.get(0).m_20189_(), 1e-9);
    }

    @Test
    void galaxyPowerLandsStarsAheadInTheOverworldOnly() {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Alex");
        ServerLevel level = game.server.m_129783_();
        ItemStack wings = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(CelestialWings.MOD_ID, "galaxy_dragon_wings")));
        // The wings are bound to this player's uuid before being worn, so the power answers to
        // him.
        wings.m_41784_().m_128362_("bloodbound_uuid", player.m_142081_());
        player.m_8061_(EquipmentSlot.CHEST, wings);
        player.m_146922_(90.0F);

        // The first request is made from another dimension and must be refused with star_blocked.
        game.server.changeDimension(player, Level.f_46429_);
        game.tick(1);
        // Each request is followed by a tick so the server handles it before the last message is
        // read.
        FlightNetwork.CHANNEL.sendToServer(new FlightNetwork.AbilityRequest());
        game.tick(1);
        assertEquals("message.celestialwings.star_blocked", TestGame.lastMessage(player));

        // Under a canopy of leaves the ground is found but does not see the sky.
        game.server.changeDimension(player, Level.f_46428_);
        // A 41x41 leaf canopy at y 70 around the origin hides the ground from the sky.
        for (int x = -20; x <= 20; x++) for (int z = -20; z <= 20; z++) level.m_7731_(new BlockPos(x, 70, z), Blocks.OAK_LEAVES.m_49966_(), 3);
        game.tick(1);
        FlightNetwork.CHANNEL.sendToServer(new FlightNetwork.AbilityRequest());
        game.tick(1);
        assertEquals("message.celestialwings.star_blocked", TestGame.lastMessage(player));

        // Sets the same 41x41 area to Blocks.f_50016_, removing the canopy.
        for (int x = -20; x <= 20; x++) for (int z = -20; z <= 20; z++) level.m_7731_(new BlockPos(x, 70, z), Blocks.f_50016_.m_49966_(), 3);
        // With this seed two of the spots tried lie within 2 blocks of each other; the second is skipped.
        level.f_46441_.setSeed(8L);
        FlightNetwork.CHANNEL.sendToServer(new FlightNetwork.AbilityRequest());
        game.tick(1);
        assertEquals("message.celestialwings.power_used", TestGame.lastMessage(player));
        // The 59 ticks plus the one above make the 60-tick flight.
        game.tick(59);
        List<ItemEntity> stars = TestGame.dropped(level, ModItems.FALLEN_STAR.get());
        assertEquals(3, stars.size());
        for (ItemEntity star : stars) {
            // Yaw 90 looks toward -x: the stars land 1 to 11 blocks that way, within 5 to either side.
            assertTrue(star.m_20185_() < player.m_20185_() && star.m_20185_() > player.m_20185_() - 12, "x " + star.m_20185_());
            assertTrue(Math.abs(star.m_20189_() - player.m_20189_()) <= 6, "z " + star.m_20189_());
            // A squared distance of at least 4 means each pair of stars lands at least 2 blocks
            // apart.
            for (ItemEntity other : stars) assertTrue(other == star || other.m_20182_().m_82557_(star.m_20182_()) >= 4.0);
        }
        // Shower stars bring no lunar crystal, unlike the natural star.
        assertTrue(TestGame.dropped(level, ModItems.MATERIALS.get("lunar_crystal").get()).isEmpty());
    }

    @Test
    void noNaturalStarByDayWhenDisabledOrInFlight() {
        Game game = TestGame.fresh();
        game.join("Alex");
        ServerLevel level = game.server.m_129783_();
        StarConfig.CHECK_INTERVAL.set(20);
        StarConfig.CHANCE.set(1.0);
        // 200 ticks at the starting time run ten checks at chance 1.0; no star starts, since it is
        // day.
        game.tick(200);
        assertTrue(TestGame.dropped(level, ModItems.FALLEN_STAR.get()).isEmpty());
        // Disabled stars stay off even once the time is moved to night.
        StarConfig.ENABLED.set(false);
        level.m_8615_(14_000L);
        game.tick(200);
        assertTrue(TestGame.dropped(level, ModItems.FALLEN_STAR.get()).isEmpty());
        // Checks every 20 ticks, but only one star flies at a time: 60 ticks of flight, then a new roll.
        StarConfig.ENABLED.set(true);
        level.setGameTime(19L);
        // 141 ticks take game time from 19 to 160. The first star flies from 20 to 80, and a
        // second starts on a later check and lands by 160, so exactly two are on the ground.
        game.tick(61 + 80);
        assertEquals(2, TestGame.dropped(level, ModItems.FALLEN_STAR.get()).size());
    }
}
