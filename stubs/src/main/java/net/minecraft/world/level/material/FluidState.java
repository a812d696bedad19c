// Stands in for the host (Minecraft 1.18.2): the fluid in a block.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(Fluid m_76152_, boolean m_76170_) {
    public boolean m_76178_() { return m_76152_ == Fluids.f_76191_; }
    public boolean m_205070_(TagKey<Fluid> tag) { return tag.contains(m_76152_); }
}
