// Stands in for the host (Forge 40): a registry kept in insertion order, with an optional default value.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new java.util.IdentityHashMap<>();
    private final ResourceLocation defaultKey;

    public ForgeRegistry(String name, String defaultKey) {
        this.key = ResourceKey.m_135788_(new ResourceLocation(name));
        this.defaultKey = defaultKey == null ? null : new ResourceLocation(defaultKey);
    }

    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    public <T extends V> T register(ResourceLocation name, T value) {
        if (entries.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name + " in " + key.location());
        entries.put(name, value);
        keys.put(value, name);
        if (value instanceof ForgeRegistryEntry<?> entry && entry.getRegistryName() == null) entry.setRegistryName(name);
        // As Forge's item registry does, a registered block item becomes its block's item.
        if (value instanceof BlockItem item) Item.f_41373_.put(item.m_40614_(), item);
        return value;
    }

    @Override public V getValue(ResourceLocation name) { V v = entries.get(name); return v != null || defaultKey == null ? v : entries.get(defaultKey); }
    /**
     * For an unregistered value Forge's getKey gives the registry's default key when one is set;
     * this stub gives null.
     */
    @Override public ResourceLocation getKey(V value) { return keys.get(value); }
    @Override public boolean containsKey(ResourceLocation name) { return entries.containsKey(name); }
    @Override public Collection<V> getValues() { return entries.values(); }
    @Override public Set<ResourceLocation> getKeys() { return entries.keySet(); }
}
