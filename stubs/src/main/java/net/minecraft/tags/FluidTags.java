// Stands in for the host (Minecraft 1.18.2): fluid tags; Fluids fills them.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> f_13131_ = new TagKey<>(new ResourceLocation("water"));
    public static final TagKey<Fluid> LAVA = new TagKey<>(new ResourceLocation("lava"));

    private FluidTags() {}
}
