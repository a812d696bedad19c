// Stands in for the host (Forge 40): a registry entry that is filled when its registry event fires.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<?> registry;
    private T value;

    RegistryObject(ResourceLocation name, ResourceKey<?> registry) { this.name = name; this.registry = registry; }

    /**
     * Only this call sets the value in this stub, whereas Forge's class looks the value up in its
     * registry itself.
     */
    void fill(T value) { this.value = value; }

    @Override public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    public ResourceLocation getId() { return name; }
    public boolean isPresent() { return value != null; }

    public Optional<Holder<T>> getHolder() {
        return value == null ? Optional.empty() : Optional.of(new Holder<>(value, new ResourceKey<>(registry.location(), name)));
    }
}
