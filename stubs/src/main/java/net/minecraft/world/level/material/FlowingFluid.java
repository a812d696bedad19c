// Stands in for the host (Minecraft 1.18.2): a fluid that has sources.
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
    FlowingFluid(int tickDelay) { super(tickDelay, true); }

    public FluidState m_76068_(boolean falling) { return m_76145_(); }
}
