// Stands in for the host (Minecraft 1.18.2): a biome, here only its category.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biome {
    public enum BiomeCategory { NONE, TAIGA, EXTREME_HILLS, JUNGLE, MESA, PLAINS, SAVANNA, ICY, THEEND, BEACH, FOREST, OCEAN, DESERT, RIVER, SWAMP, MUSHROOM, NETHER, UNDERGROUND, MOUNTAIN }

    private final BiomeCategory category;

    public Biome(BiomeCategory category) { this.category = category; }

    public BiomeCategory m_47567_() { return category; }

    /** A vanilla biome by name, e.g. "plains", with its registry key. */
    public static Holder<Biome> holder(String name, BiomeCategory category) {
        return new Holder<>(new Biome(category), ResourceKey.m_135785_(Registry.f_122885_, new ResourceLocation(name)));
    }
}
