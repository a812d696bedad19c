// Stands in for the host (Minecraft 1.18.2): a kind of fluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final int tickDelay;
    private final FluidState defaultState;

    Fluid(int tickDelay, boolean source) { this.tickDelay = tickDelay; this.defaultState = new FluidState(this, source); }

    public FluidState m_76145_() { return defaultState; }
    public int m_6718_(LevelReader level) { return tickDelay; }
}
