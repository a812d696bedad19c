// Stands in for the host (Minecraft 1.18.2): a coloured dust particle.
package net.minecraft.core.particles;

import com.mojang.math.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
    @Override public ParticleType<?> m_6012_() { return ParticleTypes.DUST; }
}
