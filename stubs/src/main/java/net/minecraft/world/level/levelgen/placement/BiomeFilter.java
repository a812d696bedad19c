// Stands in for the host (Minecraft 1.18.2): keeps a position only where the biome lists the feature; every biome a chunk is placed for does here.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;

public class BiomeFilter extends PlacementModifier {
    public static BiomeFilter m_191561_() { return new BiomeFilter(); }

    @Override public Stream<BlockPos> getPositions(WorldGenLevel level, Random random, BlockPos pos) { return Stream.of(pos); }
}
