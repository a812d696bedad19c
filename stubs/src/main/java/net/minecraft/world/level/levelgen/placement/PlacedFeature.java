// Stands in for the host (Minecraft 1.18.2): a configured feature with the placement steps that pick where it goes.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import java.util.Random;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class PlacedFeature {
    private final Holder<? extends ConfiguredFeature<?, ?>> feature;
    private final List<PlacementModifier> placement;

    public PlacedFeature(Holder<? extends ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) { this.feature = feature; this.placement = placement; }

    public Holder<? extends ConfiguredFeature<?, ?>> feature() { return feature; }
    public List<PlacementModifier> placement() { return placement; }

    /** Runs the placement steps from the chunk's corner and places the feature at each position left; true if any placed. */
    public boolean m_191782_(WorldGenLevel level, Random random, BlockPos chunkCorner) {
        Stream<BlockPos> positions = Stream.of(chunkCorner);
        for (PlacementModifier modifier : placement) positions = positions.flatMap(p -> modifier.getPositions(level, random, p));
        return positions.toList().stream().map(p -> feature.m_203334_().m_65385_(level, random, p)).reduce(false, Boolean::logicalOr);
    }
}
