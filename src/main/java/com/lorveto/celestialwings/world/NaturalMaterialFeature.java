/*
 * Places the configured block state as a generated decoration, choosing spots by one of several
 * habitats fixed at construction. The place method applies a global enable flag and a rarity roll
 * first. It then makes a habitat-dependent number of column attempts inside the origin's chunk,
 * each taking a start height from a heightmap or the origin and scanning downward for a spot that
 * passes that habitat's filters. The helpers test the floor, nearby blocks in the same chunk, and
 * a 3x3 footprint needed when the configured block is an AngelRemainsBlock.
 */
package com.lorveto.celestialwings.world;

import com.lorveto.celestialwings.block.AngelRemainsBlock;
import com.lorveto.celestialwings.block.DecorativeMaterialBlock;
import com.lorveto.celestialwings.config.MaterialWorldgenConfig;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;

public final class NaturalMaterialFeature extends Feature<BlockStateConfiguration> {
  /**
   * Selects the attempt count, start height, scan depth and filters used by the place method.
   */
  private final Habitat habitat;

  public enum Habitat { SURFACE, CAVE, OCEAN, NETHER, MOUNTAIN, GEODE, FARM, TREE, DEEP, MONUMENT, FROST }

  public NaturalMaterialFeature(Habitat habitat) {
    super(BlockStateConfiguration.f_67546_);
    this.habitat = habitat;
  }

  @Override
  public boolean m_142674_(FeaturePlaceContext<BlockStateConfiguration> context) {
    if (!MaterialWorldgenConfig.ENABLED.get()) return false;
    WorldGenLevel level = context.m_159774_();
    Random random = context.m_159776_();
    // With a multiplier of 3, nextInt yields 0, 1 or 2, so placement goes ahead one call in three;
    // a value of 1 always goes ahead.
    if (random.nextInt(MaterialWorldgenConfig.RARITY_MULTIPLIER.get()) != 0) return false;
    boolean remains = context.m_159778_().f_67547_.m_60734_() instanceof AngelRemainsBlock;
    boolean underground = habitat == Habitat.CAVE || habitat == Habitat.GEODE || habitat == Habitat.DEEP;
    boolean water = habitat == Habitat.OCEAN || habitat == Habitat.MONUMENT;
    // Corner of the chunk containing the feature origin
    int baseX = context.m_159777_().m_123341_() & ~15;
    int baseZ = context.m_159777_().m_123343_() & ~15;
    boolean placed = false;
    int placedCount = 0;
    // GEODE makes 16 attempts on a fixed grid and every other habitat makes 4 random ones; random
    // offsets of 2 to 13 keep columns two blocks inside the chunk edges.
    for (int attempt = 0; attempt < (habitat == Habitat.GEODE ? 16 : 4); attempt++) {
      int x = baseX + 2 + random.nextInt(12);
      int z = baseZ + 2 + random.nextInt(12);
      int startY = context.m_159777_().m_123342_();
      if (habitat == Habitat.GEODE) {
        // Attempt 5 gives x = baseX + 6 and z = baseZ + 6, so the 16 attempts cover a 4x4 grid
        // spaced four blocks apart.
        x = baseX + 2 + (attempt % 4) * 4;
        z = baseZ + 2 + (attempt / 4) * 4;
        startY = Math.min(48, level.m_151558_() - 1);
      }
      if (habitat == Habitat.MOUNTAIN) {
        // Jitters the origin by -2 to 2 per axis and clamps it, so an origin at baseX + 15
        // jittered to +17 lands on baseX + 14.
        x = Math.max(baseX + 1, Math.min(baseX + 14, context.m_159777_().m_123341_() + random.nextInt(5) - 2));
        z = Math.max(baseZ + 1, Math.min(baseZ + 14, context.m_159777_().m_123343_() + random.nextInt(5) - 2));
      }
      if (water) startY = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
      else if (habitat == Habitat.TREE) startY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
      else if (!underground && habitat != Habitat.NETHER) startY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
      if (habitat == Habitat.MOUNTAIN && startY < 120) continue;
      if (habitat == Habitat.FROST && startY < 96) continue;
      BlockPos pos = new BlockPos(x, startY, z);
      // GEODE scans 128 levels, MONUMENT 64, CAVE, DEEP and NETHER 32, and the rest a single
      // level, so they must succeed exactly at the heightmap height.
      int deepest = habitat == Habitat.GEODE ? 128 : habitat == Habitat.MONUMENT ? 64 : (underground || habitat == Habitat.NETHER ? 32 : 1);
      for (int i = 0; i < deepest && pos.m_123342_() > level.m_141937_() + 1 && pos.m_123342_() < level.m_151558_(); i++, pos = pos.m_7495_()) {
        // Skipped levels still use up scan steps: a DEEP start at Y 0 only gets to test Y -24 to
        // -31.
        if (habitat == Habitat.DEEP && pos.m_123342_() > -24) continue;
        BlockState state = level.m_8055_(pos);
        BlockState below = level.m_8055_(pos.m_7495_());
        // Water habitats need the spot's fluid to match the tag and pass both further checks,
        // while the others need m_60795_ on the spot.
        if (water ? !(state.m_60819_().m_205070_(FluidTags.f_13131_) && state.m_60819_().m_76170_() && state.m_60767_().m_76332_()) : !state.m_60795_()) continue;
        boolean leafFloor = below.m_204336_(BlockTags.f_13035_);
        if (habitat == Habitat.TREE) {
          // An absent biome key gives an empty string, which matches neither name below.
          String biome = level.m_204166_(pos).m_203543_().map(k -> k.m_135782_().m_135815_()).orElse("");
          if (!(leafFloor && (biome.contains("cherry") || biome.contains("sakura")))) continue;
        } else if (leafFloor || !below.m_60783_(level, pos.m_7495_(), Direction.UP)) continue;
        // With an ocean-floor height of 60, Y 57 is rejected and Y 56 passes.
        if (underground && pos.m_123342_() >= level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z) - 3) continue;
        if (habitat == Habitat.MONUMENT && !prismarine(below)) continue;
        if (habitat == Habitat.GEODE && !(below.m_60713_(Blocks.f_152490_) || below.m_60713_(Blocks.f_152491_))) continue;
        if (habitat == Habitat.FARM && !near(level, pos, baseX, baseZ, false)) continue;
        if (remains && !clearFootprint(level, pos)) continue;
        // The facing comes from one of four values; waterlogged, where present, is true only for
        // water habitats.
        BlockState decorative = context.m_159778_().f_67547_.m_61124_(DecorativeMaterialBlock.FACING, Direction.m_122407_(random.nextInt(4)));
        if (decorative.m_61138_(DecorativeMaterialBlock.WATERLOGGED)) decorative = decorative.m_61124_(DecorativeMaterialBlock.WATERLOGGED, water);
        if (!decorative.m_60710_(level, pos)) continue;
        level.m_7731_(pos, decorative, 2);
        placed = true;
        placedCount++;
        // The break below limits each attempt to one block, so four placements end the call, and a
        // remains block ends it after its first.
        if (placedCount >= 4) return true;
        if (remains) return true;
        break;
      }
    }
    return placed;
  }

  private static boolean prismarine(BlockState state) {
    return state.m_60713_(Blocks.f_50377_) || state.m_60713_(Blocks.f_50378_) || state.m_60713_(Blocks.f_50379_);
  }

  /**
   * Scans an 11x11 area, or 5x5 with geodeInterior, over Y offsets -3 to +1, skipping cells
   * outside the chunk, and returns true at the first match.
   */
  private static boolean near(WorldGenLevel level, BlockPos pos, int chunkX, int chunkZ, boolean geodeInterior) {
    int horizontalRadius = geodeInterior ? 2 : 5;
    for (int dx = -horizontalRadius; dx <= horizontalRadius; dx++) for (int dz = -horizontalRadius; dz <= horizontalRadius; dz++) for (int dy = -3; dy <= 1; dy++) {
      BlockPos checked = pos.m_142082_(dx, dy, dz);
      if (checked.m_123341_() < chunkX || checked.m_123341_() > chunkX + 15 || checked.m_123343_() < chunkZ || checked.m_123343_() > chunkZ + 15) continue;
      BlockState block = level.m_8055_(checked);
      if (geodeInterior ? (block.m_60713_(Blocks.f_152490_) || block.m_60713_(Blocks.f_152491_)) : block.m_60713_(Blocks.f_50093_)) return true;
    }
    return false;
  }

  /**
   * Each of the nine cells and the cell above it must pass m_60795_, over a floor that is sturdy
   * upward and outside the tag tested as leafFloor; any failure returns false at once.
   */
  public static boolean clearFootprint(LevelReader level, BlockPos center) {
    for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
      BlockPos p = center.m_142082_(dx, 0, dz);
      BlockPos floor = p.m_7495_();
      if (!level.m_8055_(p).m_60795_() || !level.m_8055_(p.m_7494_()).m_60795_() || !level.m_8055_(floor).m_60783_(level, floor, Direction.UP) || level.m_8055_(floor).m_204336_(BlockTags.f_13035_)) return false;
    }
    return true;
  }
}
