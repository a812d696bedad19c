// Stands in for the host (Minecraft 1.18.2): a status effect type.
package net.minecraft.world.effect;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class MobEffect extends ForgeRegistryEntry<MobEffect> {
    @Override public String toString() { return String.valueOf(getRegistryName()); }
}
