// Stands in for the host (Minecraft 1.18.2): a grass block; bone meal grows grass on it and its neighbours.
package net.minecraft.world.level.block;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class GrassBlock extends Block implements BonemealableBlock {
    public GrassBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override public boolean m_7370_(BlockGetter level, BlockPos pos, BlockState state, boolean clientSide) { return level.m_8055_(pos.m_7494_()).m_60795_(); }
    @Override public boolean m_5491_(Level level, Random random, BlockPos pos, BlockState state) { return true; }

    @Override
    public void m_7719_(ServerLevel level, Random random, BlockPos pos, BlockState state) {
        // Tries eight spots within two blocks, only planting grass; Minecraft walks 128 random
        // paths and may place flowers.
        for (int i = 0; i < 8; i++) {
            BlockPos at = i == 0 ? pos : pos.m_142082_(random.nextInt(5) - 2, 0, random.nextInt(5) - 2);
            if (level.m_8055_(at).m_60713_(this) && level.m_8055_(at.m_7494_()).m_60795_()) level.m_7731_(at.m_7494_(), Blocks.GRASS.m_49966_(), 3);
        }
    }
}
