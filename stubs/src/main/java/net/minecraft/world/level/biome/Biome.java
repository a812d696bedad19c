// Stands in for the host (Minecraft 1.18.2): a biome, known here by its key; its category matters only while biomes load.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biome {
    public enum BiomeCategory { NONE, EXTREME_HILLS, JUNGLE, PLAINS, ICY, THEEND, FOREST, OCEAN, NETHER, UNDERGROUND, MOUNTAIN }

    /** A vanilla biome by name, e.g. "plains", with its registry key. */
    public static Holder<Biome> holder(String name) {
        return new Holder<>(new Biome(), ResourceKey.m_135785_(Registry.f_122885_, new ResourceLocation(name)));
    }
}
