/*
 * Defines a decorative block that stands on a sturdy top face and turns to air when the support
 * below goes. Its horizontal facing is set on placement, rotation and mirroring. That facing
 * selects one of four fixed outline boxes, each 10 px wide and 9 px tall but much longer than one
 * block.
 */
package com.lorveto.celestialwings.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class AngelRemainsBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    // Per-facing shapes in pixel coordinates (16 px = 1 block).
    private static final VoxelShape NORTH = Block.m_49796_(3, 0, -8, 13, 9, 28);
    /**
     * The four boxes are mirror images across the block centre. NORTH runs z -8..28 and mapping z
     * to 16-z gives SOUTH's -12..24, so each reaches 36 px (2.25 blocks) and sticks out of the
     * block on both ends.
     */
    private static final VoxelShape SOUTH = Block.m_49796_(3, 0, -12, 13, 9, 24);
    private static final VoxelShape EAST = Block.m_49796_(-12, 0, 3, 24, 9, 13);
    private static final VoxelShape WEST = Block.m_49796_(-8, 0, 3, 28, 9, 13);

    public AngelRemainsBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces north, matching the default shape branch.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Faces opposite the placer's horizontal look, so the block turns toward whoever placed
        // it.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // The block may stay only while the block below offers a sturdy upward face.
        return level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbour, LevelAccessor level,
            BlockPos pos, BlockPos neighbourPos) {
        // Support is re-checked only when the neighbour below changes; returning air removes the
        // block.
        return direction == Direction.DOWN && !m_7898_(state, level, pos)
                ? Blocks.f_50016_.m_49966_()
                : super.m_7417_(state, direction, neighbour, level, pos, neighbourPos);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring is expressed as the rotation the mirror applies to the current facing.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The default branch covers NORTH as well; FACING holds only horizontal values, so no
        // other case reaches it.
        return switch (state.m_61143_(FACING)) {
            case SOUTH -> SOUTH;
            case EAST -> EAST;
            case WEST -> WEST;
            default -> NORTH;
        };
    }
}
