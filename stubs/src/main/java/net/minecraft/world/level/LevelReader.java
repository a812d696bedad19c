// Stands in for the host (Minecraft 1.18.2): reads a world: blocks, heights, biomes, build limits.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    int m_6924_(Heightmap.Types type, int x, int z);
    Holder<Biome> m_204166_(BlockPos pos);
    int m_151558_();
    int m_141937_();
}
