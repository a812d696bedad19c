// Stands in for the host (Minecraft 1.18.2): where a used block item would put its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), new net.minecraft.world.phys.BlockHitResult(context.m_43720_(), context.m_43719_(), context.m_8083_(), false));
        // Only material counts here; the game also refuses when holding this block's own item.
        replaceClicked = context.m_43725_().m_8055_(context.m_8083_()).m_60767_().m_76332_();
        relativePos = replaceClicked ? context.m_8083_() : context.m_8083_().m_142300_(context.m_43719_());
    }

    @Override public BlockPos m_8083_() { return relativePos; }
    public boolean m_7059_() { return m_43725_().m_8055_(relativePos).m_60767_().m_76332_(); }
}
