// Stands in for the host (Minecraft 1.18.2): the render type each block's chunk layer uses.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public final class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> TYPES = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) { TYPES.put(block, type); }
    public static RenderType getRenderLayer(Block block) { return TYPES.get(block); }

    private ItemBlockRenderTypes() {}
}
