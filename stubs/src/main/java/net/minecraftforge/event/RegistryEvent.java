// Stands in for the host (Forge 40): the registry events fired on the mod bus while the mod loads.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistry;

public class RegistryEvent extends Event {
    public static class Register<T> extends RegistryEvent {
        private final ForgeRegistry<T> registry;

        public Register(ForgeRegistry<T> registry) { this.registry = registry; }

        public ForgeRegistry<T> getRegistry() { return registry; }
    }
}
