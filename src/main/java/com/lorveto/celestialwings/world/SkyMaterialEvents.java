/*
 * Turns world events into sources of crafting materials: falling streaks that drop an item where
 * they land, short-lived particle clouds a player collects with a held item, a remains block
 * placed on blood-moon days, sunbird spawns, and an extra drop from hostile mobs that players
 * kill. Pending falls and clouds are stored per level in identity maps keyed by ServerLevel.
 * startFall and spawnFairyCloud only add entries. The end-of-tick handler animates the entries,
 * resolves or expires them, and drops a level's list once it is empty. The same handler rolls the
 * periodic spawns on 200, 600 and 1200 tick boundaries, and every map is cleared when the server
 * stops.
 */
package com.lorveto.celestialwings.world;

import com.mojang.math.Vector3f;
import com.lorveto.celestialwings.block.AngelRemainsBlock;
import com.lorveto.celestialwings.config.NaturalSourceConfig;
import com.lorveto.celestialwings.entity.SunbirdEntity;
import com.lorveto.celestialwings.registry.ModBlocks;
import com.lorveto.celestialwings.registry.ModEntities;
import com.lorveto.celestialwings.registry.ModItems;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "celestialwings")
public final class SkyMaterialEvents {
    /**
     * A straight-line streak from start to end, started at the tick recorded in tick; it drops one
     * item of material at end when it finishes.
     */
    private record Fall(Vec3 start, Vec3 end, long tick, String material) {}
    /**
     * A collectable cloud at position that is discarded once the level tick passes expiry.
     */
    private record Cloud(Vec3 position, long expiry) {}

    /**
     * Identity keys give each ServerLevel instance its own queue; producers create lists lazily
     * and onTick removes them once they are empty.
     */
    private static final Map<ServerLevel, List<Fall>> FALLS = new IdentityHashMap<>();
    private static final Map<ServerLevel, List<Cloud>> CLOUDS = new IdentityHashMap<>();
    /**
     * Day index of the last blood-moon chat message sent in each level, so the message goes out
     * once per day rather than every tick.
     */
    private static final Map<ServerLevel, Long> ANNOUNCED = new IdentityHashMap<>();

    /**
     * True only in the dimension equal to Level.f_46428_, and only when BloodMoonSchedule reports
     * the m_46468_ value active for the configured interval.
     */
    public static boolean bloodMoon(ServerLevel level) {
        return level.m_46472_().equals(Level.f_46428_) && BloodMoonSchedule.active(level.m_46468_(), NaturalSourceConfig.BLOOD_MOON_INTERVAL.get());
    }

    public static void onNaturalStarLanding(ServerLevel level, Vec3 landing) {
        // The crystal is offset by (0.6, 0, 0.3) from the landing point, and blue dust is sprayed
        // at the point itself.
        drop(level, landing.m_82520_(0.6, 0.0, 0.3), "lunar_crystal");
        level.m_8767_(new DustParticleOptions(new Vector3f(0.4F, 0.65F, 1.0F), 1.0F), landing.f_82479_, landing.f_82480_, landing.f_82481_, 18, 0.6, 0.3, 0.6, 0.03);
    }

    private static void drop(ServerLevel level, Vec3 point, String material) {
        ItemEntity item = new ItemEntity(level, point.f_82479_, point.f_82480_, point.f_82481_, new ItemStack(ModItems.MATERIALS.get(material).get()));
        item.m_32060_();
        level.m_7967_(item);
    }

    /**
     * Returns false without spawning when the dimension is not Level.f_46428_, when any sunbird is
     * within the player's box grown by 80, when the height reaches within 2 of m_151558_, or when
     * the start block fails m_46805_; otherwise returns what adding the entity reports.
     */
    public static boolean spawnSunbird(ServerPlayer player) {
        ServerLevel level = player.m_183503_();
        if (!level.m_46472_().equals(Level.f_46428_)) {
            return false;
        }
        long nearby = level.m_45976_(SunbirdEntity.class, player.m_142469_().m_82400_(80.0)).size();
        if (nearby > 0L) {
            return false;
        }
        // The bird starts 32 blocks from the player, on the side opposite a random direction (dx,
        // dz), and later gets motion along +direction so it flies toward and past the player; for
        // angle 0 it starts at player x − 32 moving +0.4 in x.
        double angle = level.f_46441_.nextDouble() * Math.PI * 2.0;
        double dx = Math.cos(angle);
        double dz = Math.sin(angle);
        double x = player.m_20185_() - dx * 32.0;
        double z = player.m_20189_() - dz * 32.0;
        // The height is the largest of 20 above the heightmap at the start column, 20 above it at
        // the player's column and 18 above the player's y, so the bird clears terrain at both
        // ends.
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int)x, (int)z) + 20;
        y = Math.max(y, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, player.m_142538_().m_123341_(), player.m_142538_().m_123343_()) + 20);
        y = Math.max(y, (int)player.m_20186_() + 18);
        if (y >= level.m_151558_() - 2) {
            return false;
        }
        if (!level.m_46805_(new BlockPos(x, y, z))) {
            return false;
        }
        SunbirdEntity bird = ModEntities.SUNBIRD.get().m_20615_(level);
        if (bird == null) {
            return false;
        }
        // Yaw atan2(−dx, dz) in degrees points the bird along the motion set on the next line.
        bird.m_7678_(x, y, z, (float)Math.toDegrees(Math.atan2(-dx, dz)), 0.0F);
        bird.m_20334_(dx * 0.4, 0.0, dz * 0.4);
        return level.m_7967_(bird);
    }

    /**
     * Tries up to 8 random columns within ±24 blocks (nextInt(49) − 24) and queues one fall at the
     * first column that passes every check; returns false when 12 falls are already pending or
     * every attempt fails.
     */
    public static boolean startFall(ServerPlayer player, String material) {
        ServerLevel level = player.m_183503_();
        List<Fall> falls = FALLS.computeIfAbsent(level, key -> new ArrayList<>());
        if (falls.size() >= 12) {
            return false;
        }
        for (int attempt = 0; attempt < 8; attempt++) {
            int x = player.m_142538_().m_123341_() + level.f_46441_.nextInt(49) - 24;
            int z = player.m_142538_().m_123343_() + level.f_46441_.nextInt(49) - 24;
            if (!level.m_46805_(new BlockPos(x, player.m_142538_().m_123342_(), z))) {
                continue;
            }
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos p = new BlockPos(x, y, z);
            // The target, its block state and the upward face of the block below must all pass; a
            // failure moves on to the next attempt.
            if (!level.m_6857_().m_61937_(p) || !level.m_45527_(p) || !level.m_8055_(p).m_60795_()
                || !level.m_8055_(p.m_7495_()).m_60783_(level, p.m_7495_(), Direction.UP)) {
                continue;
            }
            // The start is 42 blocks above the ground, clamped to one below m_151558_; columns
            // left with less than a 5-block drop are rejected, e.g. y 300 with a limit of 320
            // gives top 319, a drop of 19, which is kept.
            double top = Math.min(level.m_151558_() - 1, y + 42);
            if (top < y + 5) {
                continue;
            }
            Vec3 end = new Vec3(x + 0.5, y + 0.15, z + 0.5);
            // The start is shifted 9 blocks in x and 5 in z so the streak slants; the end is the
            // column centre, 0.15 above the block base.
            falls.add(new Fall(end.m_82520_(9.0, top - y, 5.0), end, level.m_46467_(), material));
            return true;
        }
        return false;
    }

    /**
     * With debug set, the cloud sits 2.5 blocks along the player's view from m_146892_ and skips
     * the terrain checks. Otherwise a single random column within ±8 blocks is tried, and any
     * failed check returns silently without adding a cloud.
     */
    public static void spawnFairyCloud(ServerPlayer player, boolean debug) {
        ServerLevel level = player.m_183503_();
        List<Cloud> clouds = CLOUDS.computeIfAbsent(level, key -> new ArrayList<>());
        if (clouds.size() >= 16) {
            return;
        }
        Vec3 point;
        if (debug) {
            point = player.m_146892_().m_82549_(player.m_20154_().m_82490_(2.5));
        } else {
            int x = player.m_142538_().m_123341_() + level.f_46441_.nextInt(17) - 8;
            int z = player.m_142538_().m_123343_() + level.f_46441_.nextInt(17) - 8;
            if (!level.m_46805_(new BlockPos(x, player.m_142538_().m_123342_(), z))) {
                return;
            }
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos pos = new BlockPos(x, y, z);
            // A biome with no key yields an empty path, which matches none of the substrings and
            // so is rejected.
            String biome = level.m_204166_(pos).m_203543_().map(k -> k.m_135782_().m_135815_()).orElse("");
            if (!(biome.contains("forest") || biome.contains("wood") || biome.contains("cherry") || biome.contains("sakura"))) {
                return;
            }
            if (!level.m_8055_(pos).m_60795_() || !level.m_8055_(pos.m_7494_()).m_60795_()) {
                return;
            }
            point = new Vec3(x + 0.5, y + 1.1, z + 0.5);
        }
        // Squared distance under 36 means no cloud is placed within 6 blocks of an existing one; a
        // new cloud lives 1200 ticks.
        if (clouds.stream().anyMatch(c -> c.position.m_82557_(point) < 36.0)) {
            return;
        }
        clouds.add(new Cloud(point, level.m_46467_() + 1200L));
    }

    @SubscribeEvent
    public static void onTick(TickEvent.WorldTickEvent event) {
        // Runs once per tick, in the END phase only, for server levels of the Level.f_46428_
        // dimension.
        if (event.phase != TickEvent.Phase.END || !(event.world instanceof ServerLevel level) || !level.m_46472_().equals(Level.f_46428_)) {
            return;
        }
        long tick = level.m_46467_();
        List<Fall> falls = FALLS.get(level);
        if (falls != null) {
            Iterator<Fall> it = falls.iterator();
            while (it.hasNext()) {
                Fall f = it.next();
                BlockPos target = new BlockPos(f.end);
                // A fall whose target fails m_46805_ is dropped with no item.
                if (!level.m_46805_(target)) {
                    it.remove();
                    continue;
                }
                // Progress goes from 0 to 1 over the 60 ticks after queueing; 30 ticks in, t = 0.5
                // puts the dust midway between start and end.
                double t = Math.min(1.0, (tick - f.tick) / 60.0);
                Vec3 point = f.start.m_165921_(f.end, t);
                Vector3f color = f.material.equals("bloodmoon_shard") ? new Vector3f(0.85F, 0.06F, 0.1F) : new Vector3f(0.4F, 0.65F, 1.0F);
                level.m_8767_(new DustParticleOptions(color, 1.4F), point.f_82479_, point.f_82480_, point.f_82481_, 6, 0.15, 0.15, 0.15, 0.02);
                // A finished fall is always removed, but its item spawns only if the target state
                // passes m_60795_ at that moment.
                if (t >= 1.0) {
                    it.remove();
                    if (level.m_8055_(target).m_60795_()) {
                        drop(level, f.end, f.material);
                    }
                }
            }
            if (falls.isEmpty()) {
                FALLS.remove(level);
            }
        }
        List<Cloud> clouds = CLOUDS.get(level);
        if (clouds != null) {
            // Clouds are removed after their expiry tick or when their block fails m_46805_;
            // survivors emit particles every 10 ticks.
            clouds.removeIf(cloud -> cloud.expiry < tick || !level.m_46805_(new BlockPos(cloud.position)));
            if (tick % 10L == 0L) {
                for (Cloud c : clouds) {
                    level.m_8767_(new DustParticleOptions(new Vector3f(0.75F, 0.45F, 1.0F), 0.8F), c.position.f_82479_, c.position.f_82480_, c.position.f_82481_, 6, 0.45, 0.25, 0.45, 0.0);
                    level.m_8767_(ParticleTypes.f_123809_, c.position.f_82479_, c.position.f_82480_, c.position.f_82481_, 2, 0.3, 0.2, 0.3, 0.0);
                }
            }
            if (clouds.isEmpty()) {
                CLOUDS.remove(level);
            }
        }
        List<ServerPlayer> players = level.m_8795_(candidate -> candidate.m_6084_() && !candidate.m_5833_());
        boolean blood = bloodMoon(level);
        // Day index from floorDiv by 24000; for example, 50,000 gives day 2, and floorDiv keeps
        // negative values on the lower day.
        long day = Math.floorDiv(level.m_46468_(), 24000L);
        if (blood && !Objects.equals(ANNOUNCED.get(level), day)) {
            ANNOUNCED.put(level, day);
            for (ServerPlayer p : players) {
                p.m_5661_(new TranslatableComponent("message.celestialwings.blood_moon").m_130940_(ChatFormatting.DARK_RED), false);
            }
        }
        // Every 200 ticks, each player gets independent rolls: 35% for a blood-moon shard fall
        // while blood is true, and 30% for a cloud attempt.
        if (tick % 200L == 0L) {
            for (ServerPlayer p : players) {
                if (blood && level.f_46441_.nextFloat() < 0.35F) {
                    startFall(p, "bloodmoon_shard");
                }
                if (level.f_46441_.nextFloat() < 0.3F) {
                    spawnFairyCloud(p, false);
                }
                // At most one blood angel body per player per blood moon day
                if (blood && tick % 600L == 0L && p.getPersistentData().m_128454_("CelestialBloodBodyDay") != day + 1L
                    && level.f_46441_.nextFloat() < 0.3F && spawnBloodBody(p)) {
                    // Stores day + 1, so day 0 stays distinct from a stored zero; the roll is made
                    // only on ticks divisible by 600, with a 30% chance.
                    p.getPersistentData().m_128356_("CelestialBloodBodyDay", day + 1L);
                }
            }
        }
        // Every 1200 ticks while m_46462_ is false, players whose position passes m_45527_ roll
        // against SUNBIRD_CHANCE; spawnSunbird can still refuse.
        if (!level.m_46462_() && tick % 1200L == 0L) {
            for (ServerPlayer p : players) {
                if (level.m_45527_(p.m_142538_()) && level.f_46441_.nextDouble() < NaturalSourceConfig.SUNBIRD_CHANCE.get()) {
                    spawnSunbird(p);
                }
            }
        }
    }

    /**
     * Makes up to 10 tries in the same ±24 square. The column and its two diagonal neighbours must
     * pass m_46805_ before the heightmap is read, the floor must be one of five listed blocks, and
     * clearFootprint must accept the spot. Placement uses flag 3 and a facing from
     * Direction.m_122407_ of 0–3, and its result is returned.
     */
    private static boolean spawnBloodBody(ServerPlayer player) {
        ServerLevel level = player.m_183503_();
        for (int attempt = 0; attempt < 10; attempt++) {
            int x = player.m_142538_().m_123341_() + level.f_46441_.nextInt(49) - 24;
            int z = player.m_142538_().m_123343_() + level.f_46441_.nextInt(49) - 24;
            BlockPos nearby = new BlockPos(x, player.m_142538_().m_123342_(), z);
            if (!level.m_46805_(nearby) || !level.m_46805_(nearby.m_142082_(-1, 0, -1)) || !level.m_46805_(nearby.m_142082_(1, 0, 1))) {
                continue;
            }
            BlockPos pos = new BlockPos(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
            BlockState floor = level.m_8055_(pos.m_7495_());
            if (!(floor.m_60713_(Blocks.f_50440_) || floor.m_60713_(Blocks.f_50493_) || floor.m_60713_(Blocks.f_50069_) || floor.m_60713_(Blocks.f_49992_) || floor.m_60713_(Blocks.f_50127_))
                || !level.m_6857_().m_61937_(pos) || !level.m_45527_(pos) || !NaturalMaterialFeature.clearFootprint(level, pos)) {
                continue;
            }
            return level.m_7731_(pos, ModBlocks.get("blood_angel_remains").get().m_49966_()
                .m_61124_(AngelRemainsBlock.FACING, Direction.m_122407_(level.f_46441_.nextInt(4))), 3);
        }
        return false;
    }

    /**
     * Acts only server-side for a non-m_5833_ player holding Items.f_42590_. It takes the first
     * cloud, in list order, that meets every aim and clip test, removes it, and swaps the held
     * stack through ItemUtils.m_41813_ for one fairy dust.
     */
    private static boolean collect(Player player, InteractionHand hand) {
        if (!(player.f_19853_ instanceof ServerLevel level) || player.m_5833_() || !player.m_21120_(hand).m_150930_(Items.f_42590_)) {
            return false;
        }
        List<Cloud> clouds = CLOUDS.get(level);
        if (clouds == null) {
            return false;
        }
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        Iterator<Cloud> it = clouds.iterator();
        while (it.hasNext()) {
            Cloud cloud = it.next();
            Vec3 relative = cloud.position.m_82546_(eye);
            double ahead = relative.m_82526_(look);
            // ahead is the projection of the cloud offset on the look vector; the cloud must be
            // 0–4 ahead, its offset from the ray must not exceed 0.65, and a collider clip from
            // the eye must reach it unobstructed.
            if (ahead < 0.0 || ahead > 4.0 || relative.m_82546_(look.m_82490_(ahead)).m_82556_() > 0.65
                || level.m_45547_(new ClipContext(eye, cloud.position, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_6662_() != HitResult.Type.MISS) {
                continue;
            }
            it.remove();
            ItemStack filled = ItemUtils.m_41813_(player.m_21120_(hand), player,
                new ItemStack(ModItems.MATERIALS.get("fairy_dust").get()));
            player.m_21008_(hand, filled);
            return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void onBottle(PlayerInteractEvent.RightClickItem event) {
        // Cancelling with SUCCESS stops the item's normal use once a cloud is taken; the block
        // handler below shares collect, so clicking air or a block both work.
        if (collect(event.getPlayer(), event.getHand())) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onBottleBlock(PlayerInteractEvent.RightClickBlock event) {
        if (collect(event.getPlayer(), event.getHand())) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onMonsterDrop(LivingDropsEvent event) {
        // Applies only to Enemy entities dying in the Level.f_46428_ dimension while m_46462_ is
        // true, when the source's m_7639_ is a Player.
        LivingEntity entity = event.getEntityLiving();
        if (!(entity.f_19853_ instanceof ServerLevel level) || !level.m_46472_().equals(Level.f_46428_)
            || !level.m_46462_() || !(entity instanceof Enemy)
            || !(event.getSource().m_7639_() instanceof Player)) {
            return;
        }
        if (level.f_46441_.nextDouble() < NaturalSourceConfig.SHADOW_CHANCE.get()) {
            // Adding to the event's drop list lets the extra item go through normal drop handling.
            event.getDrops().add(new ItemEntity(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                new ItemStack(ModItems.MATERIALS.get("shadow_essence").get())));
        }
    }

    @SubscribeEvent
    public static void onStop(ServerStoppedEvent event) {
        // Clearing releases the ServerLevel keys and pending entries, so a later server in the
        // same JVM starts empty.
        FALLS.clear();
        CLOUDS.clear();
        ANNOUNCED.clear();
    }

    private SkyMaterialEvents() {}
}
