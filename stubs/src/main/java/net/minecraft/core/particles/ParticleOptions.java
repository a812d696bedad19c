// Stands in for the host (Minecraft 1.18.2): a particle to spawn, with its options.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
