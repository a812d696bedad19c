// Stands in for the host (Minecraft 1.18.2): a random height between two anchors.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.VerticalAnchor;

public class HeightRangePlacement extends PlacementModifier {
    private final VerticalAnchor bottom, top;

    private HeightRangePlacement(VerticalAnchor bottom, VerticalAnchor top) { this.bottom = bottom; this.top = top; }

    public static HeightRangePlacement m_191680_(VerticalAnchor bottom, VerticalAnchor top) { return new HeightRangePlacement(bottom, top); }

    @Override
    public Stream<BlockPos> getPositions(WorldGenLevel level, Random random, BlockPos pos) {
        int low = bottom.resolve(level), high = top.resolve(level);
        if (low > high) return Stream.empty();
        return Stream.of(new BlockPos(pos.m_123341_(), low + random.nextInt(high - low + 1), pos.m_123343_()));
    }
}
