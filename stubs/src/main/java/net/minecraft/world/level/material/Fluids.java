// Stands in for the host (Minecraft 1.18.2): the vanilla fluids.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;

public final class Fluids {
    public static final Fluid f_76191_ = new Fluid(0, false);
    public static final FlowingFluid f_76193_ = new FlowingFluid(5);
    /**
     * Minecraft's lava delay is 10 where ultrawarm.
     */
    public static final FlowingFluid f_76195_ = new FlowingFluid(30);

    static {
        FluidTags.f_13131_.add(f_76193_);
        FluidTags.LAVA.add(f_76195_);
    }

    private Fluids() {}
}
