// Stands in for the host (Minecraft 1.18.2 with Forge's queried table id): what a loot roll is for.
package net.minecraft.world.level.storage.loot;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public class LootContext {
    private final ServerLevel level;
    private final ResourceLocation table;
    private final BlockState blockState;

    public LootContext(ServerLevel level, ResourceLocation table, BlockState blockState) { this.level = level; this.table = table; this.blockState = blockState; }

    public ServerLevel m_78952_() { return level; }
    public Random m_78933_() { return level.f_46441_; }
    public ResourceLocation getQueriedLootTableId() { return table; }
    public BlockState blockState() { return blockState; }
}
