// Stands in for the host (Minecraft 1.18.2): a registry entry with its key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(T m_203334_, ResourceKey<T> key) {
    public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }
}
