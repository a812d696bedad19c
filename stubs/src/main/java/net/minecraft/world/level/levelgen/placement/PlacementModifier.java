// Stands in for the host (Minecraft 1.18.2): turns one position into the positions a feature is tried at.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;

public abstract class PlacementModifier {
    public abstract Stream<BlockPos> getPositions(WorldGenLevel level, Random random, BlockPos pos);
}
