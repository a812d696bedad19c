// Stands in for the host (Minecraft 1.18.2): particle providers by type, and the live particles they made.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public class ParticleEngine {
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    /** Every particle a level asked for, whether or not a provider made it. */
    public final List<ParticleOptions> requested = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    /**
     * Each type gets one sprite named after it; Minecraft fills the set from the type's particle
     * description on reload.
     */
    public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        TextureAtlasSprite sprite = new TextureAtlasSprite(type.getRegistryName());
        providers.put(type, registration.m_107419_(random -> sprite));
    }

    public ParticleProvider<?> provider(ParticleType<?> type) { return providers.get(type); }

    @SuppressWarnings("unchecked")
    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double vx, double vy, double vz) {
        requested.add(options);
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.m_6012_());
        if (provider == null) return null;
        Particle particle = provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, vx, vy, vz);
        if (particle != null) m_107344_(particle);
        return particle;
    }

    /**
     * Added at once and with no cap; Minecraft queues it and keeps at most 16384 per render type.
     */
    public void m_107344_(Particle particle) { particles.add(particle); }

    public void m_107388_() {
        for (Particle particle : List.copyOf(particles)) particle.m_5989_();
        particles.removeIf(p -> !p.m_107276_());
    }
}
