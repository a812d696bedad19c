// Stands in for the host (Minecraft 1.18.2): a block with its property values; its behaviour comes from the block.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(block); }
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return castValue(property);
    }

    @SuppressWarnings("unchecked")
    private <T extends Comparable<T>> T castValue(Property<T> property) { return (T) values.get(property); }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value);
        // Every call builds a new state object, so equal states need not be the same instance;
        // Minecraft makes each state once and returns the shared one, so == compares states there,
        // but only equals works here.
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    public Material m_60767_() { return block.material(); }
    public boolean m_60795_() { return block.material() == Material.AIR; }
    public FluidState m_60819_() { return block.m_5888_(this); }
    public boolean m_60710_(LevelReader level, BlockPos pos) { return block.m_7898_(this, level, pos); }
    public BlockState m_60717_(Rotation rotation) { return block.m_6843_(this, rotation); }
    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return block.m_5940_(this, level, pos, CollisionContext.m_82749_()); }
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return block.collisionShape(this, level, pos); }

    public BlockState m_60728_(Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return block.m_7417_(this, direction, neighbour, level, pos, neighbourPos);
    }

    /** A face is sturdy when the block's shape covers that whole face. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        if (m_60767_() == Material.LEAVES) return false; // leaves hold nothing up
        // Only a single box spanning the whole face counts, whereas in Minecraft several boxes
        // that cover the face together also make it sturdy.
        for (AABB box : m_60808_(level, pos).m_83299_()) {
            boolean reaches = switch (face) {
                case UP -> box.f_82292_ >= 1; case DOWN -> box.f_82289_ <= 0; case NORTH -> box.f_82290_ <= 0;
                case SOUTH -> box.f_82293_ >= 1; case WEST -> box.f_82288_ <= 0; case EAST -> box.f_82291_ >= 1;
            };
            boolean covers = switch (face.m_122430_() != 0 ? 1 : face.m_122429_() != 0 ? 0 : 2) {
                case 1 -> box.f_82288_ <= 0 && box.f_82291_ >= 1 && box.f_82290_ <= 0 && box.f_82293_ >= 1;
                case 0 -> box.f_82289_ <= 0 && box.f_82292_ >= 1 && box.f_82290_ <= 0 && box.f_82293_ >= 1;
                default -> box.f_82288_ <= 0 && box.f_82291_ >= 1 && box.f_82289_ <= 0 && box.f_82292_ >= 1;
            };
            if (reaches && covers) return true;
        }
        return false;
    }

    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
