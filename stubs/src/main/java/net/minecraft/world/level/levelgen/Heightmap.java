// Stands in for the host (Minecraft 1.18.2): which blocks count when the height of a column is read.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.m_60795_()), WORLD_SURFACE(s -> !s.m_60795_()),
        OCEAN_FLOOR_WG(s -> s.m_60767_().blocksMotion()),
        MOTION_BLOCKING(s -> s.m_60767_().blocksMotion() || !s.m_60819_().m_76178_()),
        MOTION_BLOCKING_NO_LEAVES(s -> (s.m_60767_().blocksMotion() || !s.m_60819_().m_76178_()) && !s.m_204336_(BlockTags.f_13035_));

        private final Predicate<BlockState> counts;

        Types(Predicate<BlockState> counts) { this.counts = counts; }

        public boolean counts(BlockState state) { return counts.test(state); }
    }

    private Heightmap() {}
}
