// Stands in for the host (Minecraft 1.18.2): the vanilla particles the mod spawns.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ParticleTypes {
    public static final ParticleType<DustParticleOptions> DUST = ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("dust"), new ParticleType<>(false));
    public static final SimpleParticleType f_175821_ = register("snowflake");
    public static final SimpleParticleType f_175830_ = register("electric_spark");
    public static final SimpleParticleType f_123744_ = register("flame");
    public static final SimpleParticleType f_123772_ = register("splash");
    public static final SimpleParticleType f_123762_ = register("smoke");
    public static final SimpleParticleType f_123746_ = register("damage_indicator");
    public static final SimpleParticleType f_123748_ = register("happy_villager");
    public static final SimpleParticleType f_123789_ = register("portal");
    public static final SimpleParticleType f_123809_ = register("enchant");
    public static final SimpleParticleType f_123810_ = register("end_rod");
    public static final SimpleParticleType f_123815_ = register("firework");

    /**
     * Registers in Forge's particle registry; the game puts vanilla types in its own built-in
     * registry and has many more of them.
     */
    private static SimpleParticleType register(String name) {
        return ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(name), new SimpleParticleType(false));
    }

    private ParticleTypes() {}
}
