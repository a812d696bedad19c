package com.lorveto.celestialwings.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorveto.celestialwings.TestGame;
import com.lorveto.celestialwings.flight.FlightServer;
import com.lorveto.celestialwings.flight.FlightSnapshots;
import com.lorveto.celestialwings.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

/** Job 7: wing powers from the G key on the client, through the AbilityRequest packet, and the passive every 20 ticks. */
class WingAbilitiesTest {
    /** Presses G; the first tick's client part sends the request, the second tick's server part handles it. */
    static String power(Game game, ServerPlayer player) {
        // press queues one click; without the two ticks the request would not yet be handled and
        // the last message would be stale.
        TestGame.press(game, GLFW.GLFW_KEY_G);
        game.tick(2);
        // Stripping the prefix lets assertions compare short keys such as power_used; a message
        // that is not translatable passes through unchanged.
        return TestGame.lastMessage(player).replace("message.celestialwings.", "");
    }

    /** Puts on wings bound to the player and lets the clock run past any earlier power's cooldown (at most 1800 ticks). */
    static void wear(Game game, ServerPlayer player, String wings) {
        // The wings are bound to this player; the passive check below shows that unbound wings do
        // nothing.
        player.m_8061_(EquipmentSlot.CHEST, TestGame.wings(wings, player));
        // The clock is set forward instead of being ticked, so 1800 ticks of world updates never
        // run.
        game.server.m_129783_().setGameTime(game.server.m_129783_().m_46467_() + 1800);
    }

    /**
     * Each zombie is added to the level at once at y 64, so the very next power press can find it.
     */
    static Zombie zombie(ServerLevel level, double x, double z) {
        Zombie zombie = EntityType.ZOMBIE.m_20615_(level);
        zombie.m_6034_(x, 64, z);
        level.m_7967_(zombie);
        return zombie;
    }

    static int amplifier(LivingEntity entity, MobEffect effect) {
        MobEffectInstance instance = entity.m_21124_(effect);
        // -1 stands for no effect, distinct from amplifier 0 (level I), so assertEquals(0, ...)
        // proves the effect is present.
        return instance == null ? -1 : instance.m_19564_();
    }

    @Test
    void powerFromTheKeyAndPassive() {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Alex");
        // The first tick settles the join before any wings go on.
        game.tick(1);
        player.m_8061_(EquipmentSlot.CHEST, TestGame.wings("angel_wings", player));
        // Health 10 leaves room for angel's heal, which must raise it to 16, a gain of 6.
        player.m_21153_(10);
        assertEquals("power_used", power(game, player));
        assertEquals(16, player.m_21223_());
        assertEquals(0, amplifier(player, MobEffects.f_19605_));
        // Pressed again at once, the power is on cooldown, and the next message reports 20 s, that
        // is 400 ticks, still to wait.
        assertEquals("power_cooldown", power(game, player));
        assertEquals("Wing power ready in 20 s.", player.shownMessages.get(player.shownMessages.size() - 1).getString());
        // The power is still cooling down, yet the reply is power_denied, so the missing-wings
        // check comes before the cooldown check.
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        assertEquals("power_denied", power(game, player));

        // The passive, every 20 ticks, only while valid wings are worn.
        player.m_8061_(EquipmentSlot.CHEST, TestGame.wings("sunbird_wings", null));
        // 20 ticks ensure at least one passive pass, and unbound wings give no effect.
        game.tick(20);
        assertNull(player.m_21124_(MobEffects.f_19607_));
        player.m_8061_(EquipmentSlot.CHEST, TestGame.wings("sunbird_wings", player));
        // Binding the same wings to the wearer turns the passive on, at amplifier 0.
        game.tick(20);
        assertEquals(0, amplifier(player, MobEffects.f_19607_));
    }

    @Test
    void powersOnThePlayerAndRushInFlight() {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Alex");
        game.tick(1);

        // Rush while flying: the broadcast snapshot's speed is 1.7 times cruise until the rush's 120 ticks run out.
        wear(game, player, "fairy_wings");
        // R toggles flight; the two ticks let the client send the request and the server start
        // flight before the snapshot is read.
        TestGame.press(game, GLFW.GLFW_KEY_R);
        game.tick(2);
        assertEquals(.72, FlightSnapshots.get(player.m_142081_()).speed(), 1e-9);
        assertEquals("power_used", power(game, player));
        // 1.7 times the 0.72 cruise speed is 1.224, held in the broadcast snapshot while the rush
        // lasts.
        assertEquals(.72 * 1.7, FlightSnapshots.get(player.m_142081_()).speed(), 1e-9);
        // The rush also grants an effect at amplifier 1 to the wearer.
        assertEquals(1, amplifier(player, MobEffects.f_19596_));
        // 130 ticks outlast the rush's 120; flight stays on while the speed falls back to 0.72.
        game.tick(130);
        assertTrue(FlightServer.active(player));
        assertEquals(.72, FlightSnapshots.get(player.m_142081_()).speed(), 1e-9);
        // A second R press toggles flight off before the next wings go on.
        TestGame.press(game, GLFW.GLFW_KEY_R);
        game.tick(2);

        // Crystal must leave one effect on the wearer at amplifier 1 and another at amplifier 0.
        wear(game, player, "crystal_dragon_wings");
        assertEquals("power_used", power(game, player));
        assertEquals(1, amplifier(player, MobEffects.f_19617_));
        assertEquals(0, amplifier(player, MobEffects.f_19606_));

        wear(game, player, "moonlight_wings");
        // The amplifier-1 effect left over from the rush is removed first, so the later check can
        // only pass through moonlight's own grant.
        player.m_21195_(MobEffects.f_19596_);
        assertEquals("power_used", power(game, player));
        assertEquals(0, amplifier(player, MobEffects.f_19609_));
        assertEquals(1, amplifier(player, MobEffects.f_19596_));

        wear(game, player, "phoenix_wings");
        // Phoenix faces fire, four harmful effects lasting 200 ticks, health 10 and no leftover
        // heal effect, so each of its clean-ups shows on its own. The fire must be out and the
        // harms gone, health must rise from 10 to 18, and the heal effect must appear at amplifier
        // 0.
        player.m_20254_(5);
        MobEffect[] harms = { MobEffects.f_19614_, MobEffects.f_19615_, MobEffects.f_19613_, MobEffects.f_19597_ };
        for (MobEffect harm : harms) player.m_7292_(new MobEffectInstance(harm, 200, 0));
        player.m_21153_(10);
        player.m_21195_(MobEffects.f_19605_);
        assertEquals("power_used", power(game, player));
        assertEquals(0, player.m_20094_());
        for (MobEffect harm : harms) assertNull(player.m_21124_(harm));
        assertEquals(18, player.m_21223_());
        assertEquals(0, amplifier(player, MobEffects.f_19605_));

        // Galaxy calls down stars in front of the player, none in the nether; nature guardian bone-meals the ground
        // below, not where the player may not build.
        wear(game, player, "galaxy_dragon_wings");
        // The 60 ticks after use let the called stars land; at least one fallen star item must lie
        // in the 20 by 14 box between heights 60 and 70.
        assertEquals("power_used", power(game, player));
        game.tick(60);
        assertFalse(game.server.m_129783_().m_6443_(ItemEntity.class, new AABB(-10, 60, 0, 10, 70, 14),
                item -> item.m_32055_().m_150930_(ModItems.FALLEN_STAR.get())).isEmpty());
        // wear is called again after the move, which also carries the clock past galaxy's fresh
        // cooldown, so star_blocked is the nether refusal and not power_cooldown.
        game.server.changeDimension(player, Level.f_46429_);
        wear(game, player, "galaxy_dragon_wings");
        assertEquals("star_blocked", power(game, player));
        game.server.changeDimension(player, Level.f_46428_);
        wear(game, player, "nature_guardian_wings");
        // In adventure mode the player may not build here; the next press succeeds without wear,
        // so the refusal spent no cooldown.
        player.setGameMode(GameType.ADVENTURE);
        assertEquals("nature_blocked", power(game, player));
        player.setGameMode(GameType.SURVIVAL);
        assertEquals("power_used", power(game, player));
        // The grass plant at (0, 64, 0) is the growth the bone meal leaves on the ground.
        assertTrue(game.server.m_129783_().m_8055_(new BlockPos(0, 64, 0)).m_60713_(Blocks.GRASS));
    }

    @Test
    void aimedPowersTargetsAndBlink() {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Alex");
        ServerLevel level = game.server.m_129783_();
        game.tick(1);

        // Offensive: with no enemy in range, no_target and no cooldown; aimed at two zombies, both hurt and slowed.
        wear(game, player, "frost_dragon_wings");
        assertEquals("no_target", power(game, player));
        // Two no_target replies in a row show that a use with nothing to hit spends no cooldown.
        assertEquals("no_target", power(game, player));
        // The two zombies stand close together at z 4.5 and z 5, so one aimed use reaches both.
        Zombie first = zombie(level, 0.5, 4.5), second = zombie(level, 2, 5);
        assertEquals("power_used", power(game, player));
        for (Zombie zombie : new Zombie[] { first, second }) {
            // Each zombie falls from a zombie's 20 health to 16 and carries the slowing effect at
            // amplifier 3.
            assertEquals(16, zombie.m_21223_());
            assertEquals(3, amplifier(zombie, MobEffects.f_19597_));
        }

        // Leech heals 2 a hit, at most 4; reveal makes enemies glow; prism lifts luck and weakens enemies.
        wear(game, player, "vampire_wings");
        // A third zombie at z 6 joins the two left from the frost hit.
        zombie(level, 0.5, 6);
        player.m_21153_(10);
        assertEquals("power_used", power(game, player));
        // A rise from 10 to 14 is a heal of 4, the cap, which two hits or more reach.
        assertEquals(14, player.m_21223_());
        wear(game, player, "raven_wings");
        assertEquals("power_used", power(game, player));
        assertEquals(0, amplifier(second, MobEffects.f_19619_));
        wear(game, player, "peacock_celestial_wings");
        assertEquals("power_used", power(game, player));
        // Prism's effect on the player is at amplifier 1, while its effect on the first zombie is
        // at 0.
        assertEquals(1, amplifier(player, MobEffects.f_19621_));
        assertEquals(0, amplifier(first, MobEffects.f_19613_));
        // Every zombie within 20 blocks is removed, leaving raven nothing to reveal.
        level.m_6443_(Zombie.class, new AABB(-20, 0, -20, 20, 100, 20), z -> true).forEach(Zombie::m_146870_);
        wear(game, player, "raven_wings");
        assertEquals("no_target", power(game, player));

        // Blink: refused into a wall (no cooldown), else onto free ground 6 blocks ahead.
        wear(game, player, "shadow_wings");
        // Stone at (0, 65, 1) stands in the way; two power_blocked replies in a row show the
        // refusal spends no cooldown.
        level.m_46597_(new BlockPos(0, 65, 1), Blocks.f_50069_.m_49966_());
        assertEquals("power_blocked", power(game, player));
        assertEquals("power_blocked", power(game, player));
        // Clearing the stone lets the next press succeed without wear.
        level.m_46597_(new BlockPos(0, 65, 1), Blocks.f_50016_.m_49966_());
        assertEquals("power_used", power(game, player));
        // The player must land exactly on (0.5, 64, 6.5), a block centre at ground height.
        assertEquals(0, player.m_20182_().m_82554_(new Vec3(0.5, 64, 6.5)), 1e-9);
    }
}
