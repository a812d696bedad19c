/*
 * Tests the sky and world events that hand out materials: a sunbird called by command, fairy
 * clouds that fill a bottle, shadow essence from player kills at night, and the tick-driven
 * sources. Those tick-driven sources are sunbird visits, blood moons with shard falls, glowing
 * fairy clouds and blood angel remains. Each test sets the time, biome or config on the level,
 * ticks the game, and then inspects entities, dropped items, blocks, particles and shown messages.
 * Sunbirds are always counted inside AROUND.
 */
package com.lorveto.celestialwings.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorveto.celestialwings.TestGame;
import com.lorveto.celestialwings.config.NaturalSourceConfig;
import com.lorveto.celestialwings.entity.SunbirdEntity;
import com.lorveto.celestialwings.registry.ModBlocks;
import com.lorveto.celestialwings.registry.ModItems;

import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Job 11: blood moons, shard falls, blood angel remains, fairy clouds, sunbird visits and shadow essence. */
class SkyMaterialEventsTest {
    /**
     * A box 400 blocks wide from y -64 to 320, large enough to hold a bird spawned 32 blocks out.
     */
    private static final AABB AROUND = new AABB(-200, -64, -200, 200, 320, 200);

    private static Item material(String name) { return ModItems.MATERIALS.get(name).get(); }

    /**
     * Puts a fresh Items.f_42590_ stack in the main hand on each call, so an earlier fill does not
     * carry over.
     */
    private static InteractionResult useBottle(ServerPlayer player, boolean onBlock) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42590_));
        BlockPos ground = player.m_142538_().m_7495_();
        // With onBlock set, the hit is the centre of the top face of the block under the player;
        // otherwise the item is used with no block.
        return onBlock ? ServerPlayerGameMode.m_7179_(player, player.m_183503_(), player.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(ground.m_123341_() + 0.5, ground.m_123342_() + 1, ground.m_123343_() + 0.5), Direction.UP, ground, false))
                : ServerPlayerGameMode.m_6261_(player, player.m_183503_(), player.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
    }

    @Test
    void sunbirdCalledByCommandFliesPastDropsAFeatherAndLeaves() {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Alex");
        // Permission level 2 is given before running the celestialwings_sources command.
        player.setPermissionLevel(2);
        ServerLevel level = game.server.m_129783_();
        Commands commands = game.server.m_129892_();
        assertEquals(1, commands.m_82117_(player.m_20203_(), "/celestialwings_sources sunbird"));
        List<SunbirdEntity> birds = level.m_45976_(SunbirdEntity.class, AROUND);
        assertEquals(1, birds.size());
        SunbirdEntity bird = birds.get(0);
        // The bird appears exactly 32 blocks away in the horizontal plane, at height 84.
        assertEquals(32.0, Math.hypot(bird.m_20185_() - player.m_20185_(), bird.m_20189_() - player.m_20189_()), 1e-6);
        assertEquals(84.0, bird.m_20186_(), 1e-9);
        // A second call returns 0 while a bird is already out.
        assertEquals(0, commands.m_82117_(player.m_20203_(), "/celestialwings_sources sunbird"));

        game.tick(79);
        assertTrue(TestGame.dropped(level, material("sunbird_feather")).isEmpty());
        // 80 ticks at 0.4 a tick bring it over the player.
        game.tick(1);
        assertEquals(0.0, Math.hypot(bird.m_20185_() - player.m_20185_(), bird.m_20189_() - player.m_20189_()), 1e-6);
        assertEquals(1, TestGame.dropped(level, material("sunbird_feather")).size());
        // The feather starts at 83.6, 0.4 below the bird's height of 84.
        assertEquals(83.6, TestGame.dropped(level, material("sunbird_feather")).get(0).m_20186_(), 1e-9);
        game.tick(99);
        assertEquals(1, level.m_45976_(SunbirdEntity.class, AROUND).size());
        game.tick(1);
        // The bird leaves 100 ticks after the drop, and the feather count stays at one, so a visit
        // drops once.
        assertTrue(level.m_45976_(SunbirdEntity.class, AROUND).isEmpty());
        assertEquals(1, TestGame.dropped(level, material("sunbird_feather")).size());
    }

    @Test
    void fairyCloudFillsABottleOnlyWhenAimedAt() {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Alex");
        player.setPermissionLevel(2);
        Commands commands = game.server.m_129892_();
        assertEquals(1, commands.m_82117_(player.m_20203_(), "/celestialwings_sources fairy"));

        player.m_146922_(180.0F);
        // Facing yaw 180 and using the bottle on no block passes, and the bottle is unchanged.
        assertEquals(InteractionResult.PASS, useBottle(player, false));
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42590_));
        // Aimed at it, looking at the ground in front: 2.5 blocks ahead of the eyes.
        player.m_146922_(0.0F);
        assertEquals(InteractionResult.SUCCESS, useBottle(player, true));
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(material("fairy_dust")));
        // The cloud is used up.
        assertEquals(InteractionResult.PASS, useBottle(player, false));

        // A wall between the eyes and the cloud stops the bottle.
        assertEquals(1, commands.m_82117_(player.m_20203_(), "/celestialwings_sources fairy"));
        // Glass at (0, 65, 1) stands between the eyes and the cloud; replacing it with
        // Blocks.f_50016_ lets the same use succeed.
        game.server.m_129783_().m_7731_(new BlockPos(0, 65, 1), Blocks.GLASS.m_49966_(), 3);
        assertEquals(InteractionResult.PASS, useBottle(player, false));
        game.server.m_129783_().m_7731_(new BlockPos(0, 65, 1), Blocks.f_50016_.m_49966_(), 3);
        assertEquals(InteractionResult.SUCCESS, useBottle(player, false));
        // Clouds fade after 1200 ticks.
        assertEquals(1, commands.m_82117_(player.m_20203_(), "/celestialwings_sources fairy"));
        // 1201 ticks outlast the 1200-tick lifetime, so the new cloud is gone.
        game.tick(1201);
        assertEquals(InteractionResult.PASS, useBottle(player, false));
    }

    @Test
    void shadowEssenceOnlyFromMonstersPlayersKillAtNight() {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Alex");
        ServerLevel level = game.server.m_129783_();
        // A chance of 1.0 makes every kill that qualifies drop, so any missing drop comes from the
        // rules.
        NaturalSourceConfig.SHADOW_CHANCE.set(1.0);
        Item essence = material("shadow_essence");
        Zombie byDay = EntityType.ZOMBIE.m_20615_(level);
        level.m_7967_(byDay);
        // A player's kill by day gives no essence.
        byDay.m_6469_(DamageSource.m_19344_(player), 100.0F);
        assertTrue(TestGame.dropped(level, essence).isEmpty());

        level.m_8615_(14_000L);
        Zombie unattended = EntityType.ZOMBIE.m_20615_(level);
        level.m_7967_(unattended);
        // At night, a death from generic damage with no player gives none either.
        unattended.m_6469_(DamageSource.GENERIC, 100.0F);
        assertFalse(unattended.m_6084_());
        assertTrue(TestGame.dropped(level, essence).isEmpty());

        Zombie killed = EntityType.ZOMBIE.m_20615_(level);
        // The essence is expected at the zombie's x of 5.5.
        killed.m_6034_(5.5, 64.0, 3.5);
        level.m_7967_(killed);
        killed.m_6469_(DamageSource.m_19344_(player), 100.0F);
        assertEquals(1, TestGame.dropped(level, essence).size());
        assertEquals(5.5, TestGame.dropped(level, essence).get(0).m_20185_(), 1e-9);
    }

    @Test
    void naturalSourcesFollowTheWorldTicks() {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Alex");
        ServerLevel level = game.server.m_129783_();
        // Seeding the level's random fixes the sunbird roll and the blood moon drops below.
        level.f_46441_.setSeed(11L);
        // Daytime: a sunbird visits an outdoor player on the minute when the chance allows.
        NaturalSourceConfig.SUNBIRD_CHANCE.set(1.0);
        // From game time 1000, 199 ticks reach 1199 with no bird; the tick to 1200 lands on a
        // whole minute and the bird arrives.
        level.setGameTime(1000L);
        game.tick(199);
        assertTrue(level.m_45976_(SunbirdEntity.class, AROUND).isEmpty());
        game.tick(1);
        assertEquals(1, level.m_45976_(SunbirdEntity.class, AROUND).size());

        // Night 6 is no blood moon with interval 8: no message, no shards.
        level.m_8615_(6 * 24_000L + 13_000L);
        level.setGameTime(0L);
        game.tick(1200);
        assertTrue(player.shownMessages.isEmpty());
        assertTrue(TestGame.dropped(level, material("bloodmoon_shard")).isEmpty());
        // The ParticleTypes.f_123809_ particle is not sent on a plain night.
        assertFalse(level.sentParticles.contains(ParticleTypes.f_123809_));

        // Night 7 in a forest: told once, shards fall, one blood angel body, fairy clouds glow.
        level.setBiomes(pos -> Biome.holder("forest"));
        level.m_8615_(7 * 24_000L + 13_000L);
        // 9000 ticks run through night 7, and the message list holds the blood moon key exactly
        // once.
        game.tick(9_000);
        assertEquals(List.of("message.celestialwings.blood_moon"), player.shownMessages.stream().map(m -> ((TranslatableComponent) m).m_131328_()).toList());
        assertFalse(TestGame.dropped(level, material("bloodmoon_shard")).isEmpty());
        assertTrue(level.sentParticles.contains(ParticleTypes.f_123809_));
        int bodies = 0;
        // Scans a 49x49 area at y 64 around the origin; exactly one blood angel body is placed.
        for (int x = -24; x <= 24; x++) for (int z = -24; z <= 24; z++)
            if (level.m_8055_(new BlockPos(x, 64, z)).m_60713_(ModBlocks.get("blood_angel_remains").get())) bodies++;
        assertEquals(1, bodies);
        // After this night, the player's persistent data holds 8 under CelestialBloodBodyDay.
        assertEquals(8L, player.getPersistentData().m_128454_("CelestialBloodBodyDay"));
    }
}
