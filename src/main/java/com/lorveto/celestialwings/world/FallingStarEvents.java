/*
 * Runs falling stars in levels whose key equals `Level.f_46428_`, either natural ones that
 * `onWorldTick` rolls from `StarConfig` or ones that `summon` queues in front of a player. Each
 * world tick, summoned falls advance first and then the single natural fall. A fall moves linearly
 * from start to end over 60 ticks while emitting particles. On arrival, if the end block and fluid
 * checks pass, a `FALLEN_STAR` item entity is spawned with particles and a sound. Only natural
 * landings also notify `SkyMaterialEvents`. Both maps are cleared when the server stops.
 */
package com.lorveto.celestialwings.world;

import com.lorveto.celestialwings.config.StarConfig;
import com.lorveto.celestialwings.registry.ModItems;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "celestialwings")
public final class FallingStarEvents {
    // A star flying from start to end, beginning at the given game tick.
    private record Fall(Vec3 start, Vec3 end, long startTick) {
    }

    /**
     * Holds at most one natural fall per level, keyed by object identity, and no new natural fall
     * is rolled while one is present.
     */
    private static final Map<ServerLevel, Fall> ACTIVE = new IdentityHashMap<>();

    /**
     * Holds the summoned falls per level. `tickSummoned` removes a level's list once it empties.
     */
    private static final Map<ServerLevel, List<Fall>> SUMMONED = new IdentityHashMap<>();

    // Launches up to three stars in front of the player; returns how many were launched.
    public static int summon(ServerPlayer player) {
        var level = player.m_183503_();
        if (!level.m_46472_().equals(Level.f_46428_)) {
            return 0;
        }
        var summons = SUMMONED.computeIfAbsent(level, existing -> new ArrayList<>());
        // Checked before launching. At 125 queued, a call can still add three, so the list can
        // reach 128.
        if (summons.size() > 125) {
            return 0;
        }
        int launched = 0;
        double yaw = Math.toRadians(player.m_146908_());
        // The centre is six blocks ahead along the yaw. Yaw 0 gives sin 0 and cos 1, so the centre
        // is x and z+6. Yaw 90 gives x-6 and z.
        int centerX = player.m_142538_().m_123341_() - (int) (Math.sin(yaw) * 6.0D);
        int centerZ = player.m_142538_().m_123343_() + (int) (Math.cos(yaw) * 6.0D);
        // There are at most 18 tries to place up to three stars. `nextInt(11) - 5` spreads each
        // try from -5 to +5 around the centre.
        for (int attempt = 0; attempt < 18 && launched < 3; attempt++) {
            int x = centerX + level.f_46441_.nextInt(11) - 5;
            int z = centerZ + level.f_46441_.nextInt(11) - 5;
            if (!level.m_46805_(new BlockPos(x, player.m_142538_().m_123342_(), z))) {
                continue;
            }
            // A spot counts only if all five tests below hold for the heightmap position and the
            // block and fluid beneath it.
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos below = new BlockPos(x, y, z);
            if (!level.m_6857_().m_61937_(below) || !level.m_45527_(below)
                    || !level.m_8055_(below).m_60795_() || level.m_8055_(below.m_7495_()).m_60795_()
                    || !level.m_6425_(below.m_7495_()).m_76178_()) {
                continue;
            }
            var land = new Vec3(x + 0.5D, y + 0.15D, z + 0.5D);
            // Rejects spots with an `m_82557_` value under 4.0 to any already queued landing
            // point, which keeps summoned landings apart.
            if (summons.stream().anyMatch(fall -> fall.end().m_82557_(land) < 4.0D)) {
                continue;
            }
            // The apex is the larger of y+40 and the player height plus 16, capped at `m_151558_()
            // - 1`. For ground 64 and player 70, it is max(104, 86) = 104. If the cap pushes it
            // below y+5, the spot is skipped.
            double apex = Math.min(level.m_151558_() - 1, Math.max(y + 40, player.m_20186_() + 16.0D));
            if (apex < y + 5) {
                continue;
            }
            // Each later star in one call gets a start tick 8 earlier, so the three land at 60, 52
            // and 44 ticks from now.
            summons.add(new Fall(new Vec3(land.f_82479_ + 8.0D, apex, land.f_82481_ + 6.0D), land,
                    level.m_46467_() - launched * 8L));
            ++launched;
        }
        return launched;
    }

    /**
     * Advances each queued summoned fall by one tick. A fall whose end position fails `m_46805_`
     * is dropped without an item.
     */
    private static void tickSummoned(ServerLevel level) {
        var summons = SUMMONED.get(level);
        if (summons == null) {
            return;
        }
        var iterator = summons.iterator();
        while (iterator.hasNext()) {
            Fall fall = iterator.next();
            BlockPos end = new BlockPos(fall.end());
            if (!level.m_46805_(end)) {
                iterator.remove();
                continue;
            }
            // Progress is elapsed ticks over 60, clamped at 1. For example, 30 ticks after
            // `startTick` gives 0.5.
            double t = Math.min(1.0D, (level.m_46467_() - fall.startTick()) / 60.0D);
            Vec3 point = fall.start().m_165921_(fall.end(), t);
            level.m_8767_(ParticleTypes.f_123810_, point.f_82479_, point.f_82480_, point.f_82481_, 8,
                    0.18D, 0.18D, 0.18D, 0.01D);
            level.m_8767_(ParticleTypes.f_123815_, point.f_82479_, point.f_82480_, point.f_82481_, 2,
                    0.08D, 0.08D, 0.08D, 0.01D);
            if (t < 1.0D) {
                continue;
            }
            // The fall is removed before the landing checks, so a blocked end makes the star
            // vanish with no item and no retry.
            iterator.remove();
            if (!level.m_8055_(end).m_60795_() || !level.m_6425_(end.m_7495_()).m_76178_()) {
                continue;
            }
            var itemEntity = new ItemEntity(level, fall.end().f_82479_, fall.end().f_82480_, fall.end().f_82481_,
                    new ItemStack(ModItems.FALLEN_STAR.get()));
            itemEntity.m_20256_(Vec3.f_82478_);
            itemEntity.m_32060_();
            level.m_7967_(itemEntity);
            level.m_8767_(ParticleTypes.f_123815_, fall.end().f_82479_, fall.end().f_82480_, fall.end().f_82481_,
                    24, 0.5D, 0.4D, 0.5D, 0.04D);
            level.m_5594_(null, end, SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 1.4F);
        }
        // Removing the empty list keeps `SUMMONED` from holding idle levels, and `summon`
        // recreates the list through `computeIfAbsent`.
        if (summons.isEmpty()) {
            SUMMONED.remove(level);
        }
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        // Acts once per tick, in the END phase, and only for `ServerLevel` instances.
        if (event.phase != TickEvent.Phase.END
                || !(event.world instanceof ServerLevel level)) {
            return;
        }
        if (!level.m_46472_().equals(Level.f_46428_)) {
            return;
        }
        // Summoned falls advance before the natural-fall branch, so the early returns below never
        // skip them.
        tickSummoned(level);
        Fall fall = ACTIVE.get(level);
        if (fall != null) {
            BlockPos end = new BlockPos(fall.end());
            if (!level.m_46805_(end)) {
                ACTIVE.remove(level);
                return;
            }
            double t = Math.min(1.0D, (level.m_46467_() - fall.startTick()) / 60.0D);
            Vec3 point = fall.start().m_165921_(fall.end(), t);
            level.m_8767_(ParticleTypes.f_123810_, point.f_82479_, point.f_82480_, point.f_82481_, 4,
                    0.15D, 0.15D, 0.15D, 0.01D);
            // Until t reaches 1, the star only emits particles at its interpolated point.
            if (t < 1.0D) {
                return;
            }
            ACTIVE.remove(level);
            if (!level.m_8055_(end).m_60795_() || !level.m_6425_(end.m_7495_()).m_76178_()) {
                return;
            }
            var itemEntity = new ItemEntity(level, fall.end().f_82479_, fall.end().f_82480_, fall.end().f_82481_,
                    new ItemStack(ModItems.FALLEN_STAR.get()));
            itemEntity.m_20256_(Vec3.f_82478_);
            itemEntity.m_32060_();
            level.m_7967_(itemEntity);
            // Only natural landings notify `SkyMaterialEvents`.
            SkyMaterialEvents.onNaturalStarLanding(level, fall.end());
            level.m_8767_(ParticleTypes.f_123815_, fall.end().f_82479_, fall.end().f_82480_,
                    fall.end().f_82481_, 15, 0.4D, 0.4D, 0.4D, 0.03D);
            level.m_5594_(null, end, SoundEvents.f_144243_, SoundSource.AMBIENT, 1.0F, 1.4F);
            return;
        }
        // A new fall is rolled only on ticks divisible by `CHECK_INTERVAL`, when `m_46462_` holds
        // and a random draw is below `CHANCE`. A `CHANCE` of 0.05 succeeds on about one check in
        // twenty.
        if (!StarConfig.ENABLED.get()
                || level.m_46467_() % StarConfig.CHECK_INTERVAL.get() != 0L ||
                !level.m_46462_() || level.f_46441_.nextDouble() >= StarConfig.CHANCE.get()) {
            return;
        }
        var candidates = level.m_8795_(player -> player.m_6084_() && !player.m_5833_());
        if (candidates.isEmpty()) {
            return;
        }
        ServerPlayer player = candidates.get(level.f_46441_.nextInt(candidates.size()));
        for (int attempt = 0; attempt < 8; attempt++) {
            double angle = level.f_46441_.nextDouble() * Math.PI * 2.0D;
            // Tries a random direction at 20 to 44 blocks from one random eligible player. If all
            // 8 tries fail, nothing is scheduled until the next check.
            int distance = 20 + level.f_46441_.nextInt(25);
            int x = player.m_142538_().m_123341_() + (int) (Math.cos(angle) * distance);
            int z = player.m_142538_().m_123343_() + (int) (Math.sin(angle) * distance);
            if (!level.m_46805_(new BlockPos(x, player.m_142538_().m_123342_(), z))) {
                continue;
            }
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos below = new BlockPos(x, y, z);
            if (!level.m_6857_().m_61937_(below) || !level.m_45527_(below)
                    || !level.m_8055_(below).m_60795_()
                    || level.m_8055_(below.m_7495_()).m_60795_()
                    || !level.m_6425_(below.m_7495_()).m_76178_()) {
                continue;
            }
            var end = new Vec3(x + 0.5D, y + 0.15D, z + 0.5D);
            // The start is offset (12, 45, 10) from the landing point, and t counts from the
            // current tick.
            ACTIVE.put(level, new Fall(end.m_82520_(12.0D, 45.0D, 10.0D), end, level.m_46467_()));
            return;
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Drops all per-level state so levels from a stopped server are not kept into the next
        // one.
        ACTIVE.clear();
        SUMMONED.clear();
    }

    private FallingStarEvents() {
    }
}
