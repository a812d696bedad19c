/*
 * Defines a waterloggable decorative block tied to a material item id given at construction. On
 * placement it faces the placer and picks up water from the target spot. It must rest on a sturdy
 * top face, and one petal material may also sit on blocks of one tag. It turns to air when that
 * support goes. Pick-block returns the material's item.
 */
package com.lorveto.celestialwings.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public final class DecorativeMaterialBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    private static final VoxelShape SHAPE = Block.m_49796_(1, 0, 1, 15, 16, 15);
    /**
     * Parsed once from the constructor string; only its path is compared for the support
     * exception, so the namespace plays no part there.
     */
    private final ResourceLocation material;

    public DecorativeMaterialBlock(BlockBehaviour.Properties properties, String material) {
        super(properties);
        this.material = new ResourceLocation(material);
        // Starts facing north and dry; both properties must be in the state definition below or
        // setting them here fails.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, WATERLOGGED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Compares against the water source type, so placing into flowing water leaves the block
        // dry.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(WATERLOGGED, context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        // A sturdy top face below is always enough. Only the material with path
        // sakura_spirit_petal also accepts a block below that carries the checked tag.
        return level.m_8055_(below).m_60783_(level, below, Direction.UP)
                || (this.material.m_135815_().equals("sakura_spirit_petal")
                && level.m_8055_(below).m_204336_(BlockTags.f_13035_));
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbour, LevelAccessor level,
            BlockPos pos, BlockPos neighbourPos) {
        if (state.m_61143_(WATERLOGGED)) {
            // Schedules a water tick with water's own delay so nearby water keeps spreading; this
            // runs before the support check, even when the block is about to be removed.
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        if (direction == Direction.DOWN && !m_7898_(state, level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, direction, neighbour, level, pos, neighbourPos);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // Reports a still water source while waterlogged so the contained water behaves as real
        // water.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    /**
     * The outline is inset 1 px on each side, full height and the same for every facing.
     */
    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return SHAPE; }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        // Looks the material id up in the item registry each time pick-block is used, falling back
        // to the empty stack when the lookup gives null.
        Item item = ForgeRegistries.ITEMS.getValue(this.material);
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }
}
