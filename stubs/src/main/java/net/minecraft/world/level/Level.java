// Stands in for the host (Minecraft 1.18.2): a world: blocks over a terrain function, entities, time, biomes, ray casts and collision.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.m_135788_(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_nether"));

    public final boolean f_46443_;
    public final Random f_46441_ = new Random();
    /** Chunks within this many chunks of the origin count as loaded. */
    private static final int LOADED_CHUNK_RADIUS = 16;
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime, dayTime;
    private final ResourceKey<Level> dimension;
    private final int minY, height;
    private final Function<BlockPos, BlockState> terrain;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final WorldBorder border = new WorldBorder();
    private Function<BlockPos, Holder<Biome>> biomes;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, int minY, int height, Function<BlockPos, BlockState> terrain, Holder<Biome> biome) {
        this.dimension = dimension; this.f_46443_ = clientSide; this.minY = minY; this.height = height; this.terrain = terrain;
        this.biomes = pos -> biome;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public void setGameTime(long time) { gameTime = time; }
    public void setDayTime(long time) { dayTime = time; }
    /**
     * Night here is a fixed span of the day clock; the game uses sky darkness, which weather also
     * raises.
     */
    public boolean m_46462_() { return dimension.equals(f_46428_) && Math.floorMod(dayTime, 24000L) >= 13000 && Math.floorMod(dayTime, 24000L) < 23000; }
    public WorldBorder m_6857_() { return border; }
    @Override public int m_141937_() { return minY; }
    @Override public int m_151558_() { return minY + height; }
    @Override public Holder<Biome> m_204166_(BlockPos pos) { return biomes.apply(pos); }
    public void setBiomes(Function<BlockPos, Holder<Biome>> biomes) { this.biomes = biomes; }
    public boolean m_46805_(BlockPos pos) { return Math.abs(pos.m_123341_() >> 4) <= LOADED_CHUNK_RADIUS && Math.abs(pos.m_123343_() >> 4) <= LOADED_CHUNK_RADIUS; }
    public abstract List<? extends Player> m_6907_();

    @Override
    public BlockState m_8055_(BlockPos pos) {
        if (pos.m_123342_() < minY || pos.m_123342_() >= m_151558_()) return Blocks.f_50016_.m_49966_();
        BlockState state = blocks.get(pos);
        return state != null ? state : terrain.apply(pos);
    }

    @Override public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    /** Flag 16 skips the neighbours' shape updates; flag 32 stops blocks that break through them from dropping. */
    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 512); }

    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        // Positions beyond the loaded radius are refused here; the game loads their chunk.
        if (pos.m_123342_() < minY || pos.m_123342_() >= m_151558_() || !m_46805_(pos)) return false;
        if (m_8055_(pos).equals(state)) return false;
        // No onPlace, onRemove or neighborChanged calls happen here; the game makes them on
        // replacement and for flag 1.
        blocks.put(pos, state);
        if ((flags & 16) == 0 && recursionLeft > 0) {
            for (Direction d : Direction.values()) {
                BlockPos near = pos.m_142300_(d);
                BlockState old = m_8055_(near), updated = old.m_60728_(d.m_122424_(), state, this, near, pos);
                if (updated.equals(old)) continue;
                if (updated.m_60795_() && !old.m_60795_()) m_46961_(near, (flags & 32) == 0);
                else setBlock(near, updated, flags & ~32, recursionLeft - 1);
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** Breaks the block, dropping its loot when asked; a waterlogged block leaves its water. */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop) Block.m_49950_(state, this, pos);
        // Any fluid leaves a water source here; the game leaves the fluid's own block, so lava
        // stays lava.
        return m_7731_(pos, state.m_60819_().m_76178_() ? Blocks.f_50016_.m_49966_() : Blocks.WATER.m_49966_(), 3);
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= minY; y--) if (type.counts(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        return minY;
    }

    /**
     * Sky access here comes from the WORLD_SURFACE height; the game uses sky light, so glass
     * overhead does not block it there.
     */
    public boolean m_45527_(BlockPos pos) { return pos.m_123342_() >= m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_()); }
    public boolean m_7966_(Player player, BlockPos pos) { return true; }
    /** The stand-in does not flow fluids, so a fluid tick asked for has nothing to do. */
    @Override public void m_186469_(BlockPos pos, Fluid fluid, int delay) {}
    /**
     * Level events, sounds and particles are discarded here; the game sends them to nearby
     * players.
     */
    public void m_46796_(int type, BlockPos pos, int data) {}
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {}

    /**
     * An entity added twice or after removal is accepted here; the game refuses both and returns
     * false.
     */
    public boolean m_7967_(Entity entity) { entity.f_19853_ = this; entities.add(entity); return true; }
    public void removeEntity(Entity entity) { entities.remove(entity); }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.m_146910_() && e.m_142469_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    /** Ticks every entity but players, which their connection ticks, and forgets removed ones. */
    protected void tickEntities() {
        for (Entity e : List.copyOf(entities)) if (!(e instanceof Player) && !e.m_146910_()) e.m_8119_();
        entities.removeIf(Entity::m_146910_);
    }

    private List<AABB> blockBoxes(AABB area) {
        List<AABB> boxes = new ArrayList<>();
        for (int x = (int) Math.floor(area.f_82288_); x < Math.ceil(area.f_82291_); x++)
            for (int y = (int) Math.floor(area.f_82289_); y < Math.ceil(area.f_82292_); y++)
                for (int z = (int) Math.floor(area.f_82290_); z < Math.ceil(area.f_82293_); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB box : m_8055_(pos).m_60812_(this, pos).m_83299_()) boxes.add(box.m_82386_(x, y, z));
                }
        return boxes;
    }

    /** How much of the movement a box can make before blocks stop it, moving y, then x, then z. */
    public Vec3 collide(AABB box, Vec3 movement) {
        // The game moves z before x when z is the larger, steps up ledges, and also collides with
        // entities and the world border.
        List<AABB> obstacles = blockBoxes(box.m_82369_(movement));
        double[] moved = { movement.f_82479_, movement.f_82480_, movement.f_82481_ };
        for (int axis : new int[] { 1, 0, 2 }) {
            for (AABB o : obstacles) moved[axis] = box.collide(o, axis, moved[axis]);
            box = box.m_82386_(axis == 0 ? moved[0] : 0, axis == 1 ? moved[1] : 0, axis == 2 ? moved[2] : 0);
        }
        return new Vec3(moved[0], moved[1], moved[2]);
    }

    public boolean m_45756_(Entity entity, AABB box) { return blockBoxes(box).stream().noneMatch(b -> b.m_82381_(box)); }

    /** Walks the blocks along the ray and returns the first shape (or fluid, if asked) it enters. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from, to = context.to, d = to.m_82546_(from);
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int[] step = { (int) Math.signum(d.f_82479_), (int) Math.signum(d.f_82480_), (int) Math.signum(d.f_82481_) };
        double[] delta = { Math.abs(1 / d.f_82479_), Math.abs(1 / d.f_82480_), Math.abs(1 / d.f_82481_) };
        double[] next = { bound(from.f_82479_, x, step[0], delta[0]), bound(from.f_82480_, y, step[1], delta[1]), bound(from.f_82481_, z, step[2], delta[2]) };
        for (int i = 0; i < 1024; i++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = m_8055_(pos);
            List<AABB> boxes = new ArrayList<>(context.block == ClipContext.Block.COLLIDER ? state.m_60812_(this, pos).m_83299_() : state.m_60808_(this, pos).m_83299_());
            FluidState fluid = state.m_60819_();
            // Fluids count as a full cube here; the game uses the fluid's own shape, lower for
            // thin flowing fluid.
            if (context.fluid == ClipContext.Fluid.ANY && !fluid.m_76178_() || context.fluid == ClipContext.Fluid.SOURCE_ONLY && fluid.m_76170_()) boxes.add(new AABB(0, 0, 0, 1, 1, 1));
            Optional<Vec3> hit = boxes.stream().map(b -> b.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_82371_(from, to))
                    .flatMap(Optional::stream).min((a, b) -> Double.compare(a.m_82557_(from), b.m_82557_(from)));
            if (hit.isPresent()) return new BlockHitResult(hit.get(), face(hit.get(), pos), pos, false);
            int axis = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            if (next[axis] > 1) break;
            next[axis] += delta[axis];
            if (axis == 0) x += step[0]; else if (axis == 1) y += step[1]; else z += step[2];
        }
        // A miss faces a fixed direction here; the game gives the one nearest the reversed ray.
        return BlockHitResult.m_82426_(to, Direction.m_122364_(0), new BlockPos(to));
    }

    private static double bound(double start, int cell, int step, double delta) {
        return step == 0 ? Double.POSITIVE_INFINITY : (step > 0 ? cell + 1 - start : start - cell) * delta;
    }

    private static Direction face(Vec3 hit, BlockPos pos) {
        double[] dist = { hit.f_82480_ - pos.m_123342_(), pos.m_123342_() + 1 - hit.f_82480_, hit.f_82481_ - pos.m_123343_(), pos.m_123343_() + 1 - hit.f_82481_, hit.f_82479_ - pos.m_123341_(), pos.m_123341_() + 1 - hit.f_82479_ };
        int best = 0;
        for (int i = 1; i < 6; i++) if (dist[i] < dist[best]) best = i;
        return Direction.values()[best];
    }
}
