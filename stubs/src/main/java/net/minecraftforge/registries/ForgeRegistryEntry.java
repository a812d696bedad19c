// Stands in for the host (Forge 40): an object that knows its registry name.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public abstract class ForgeRegistryEntry<V> {
    private ResourceLocation registryName;

    public final V setRegistryName(ResourceLocation name) { registryName = name; @SuppressWarnings("unchecked") V self = (V) this; return self; }
    public final ResourceLocation getRegistryName() { return registryName; }
}
