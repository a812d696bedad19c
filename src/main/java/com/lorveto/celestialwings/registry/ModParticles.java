/*
 * Registers two simple particle types, guardian_leaf and sakura_blossom, in the celestialwings
 * namespace. Both take the same false constructor flag and are created only when the particle type
 * registry event fires for this DeferredRegister.
 */
package com.lorveto.celestialwings.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "celestialwings");
    public static final RegistryObject<SimpleParticleType> GUARDIAN_LEAF = PARTICLES.register("guardian_leaf", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> SAKURA_BLOSSOM = PARTICLES.register("sakura_blossom", () -> new SimpleParticleType(false));

    private ModParticles() {
    }
}
