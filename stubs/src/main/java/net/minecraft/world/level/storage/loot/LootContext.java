// Stands in for the host (Minecraft 1.18.2 with Forge's queried table id): what a loot roll is for.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public class LootContext {
    private final ResourceLocation table;
    private final BlockState blockState;

    public LootContext(ServerLevel level, ResourceLocation table, BlockState blockState) { this.table = table; this.blockState = blockState; }

    public ResourceLocation getQueriedLootTableId() { return table; }
    public BlockState blockState() { return blockState; }
}
