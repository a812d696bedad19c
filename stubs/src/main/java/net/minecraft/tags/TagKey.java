// Stands in for the host (Minecraft 1.18.2): a named tag; the stand-in keeps its members with it.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final Set<T> members = new HashSet<>();

    public TagKey(ResourceLocation location) {}
    public void add(T value) { members.add(value); }
    public boolean contains(T value) { return members.contains(value); }
}
