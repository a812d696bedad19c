// Stands in for the host (Minecraft 1.18.2): a feature setting that is one block state.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStateConfiguration implements FeatureConfiguration {
    public static final Codec<BlockStateConfiguration> f_67546_ = Codec.unit();
    public final BlockState f_67547_;

    public BlockStateConfiguration(BlockState state) { f_67547_ = state; }
}
