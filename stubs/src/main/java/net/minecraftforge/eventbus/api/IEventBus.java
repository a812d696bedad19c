// Stands in for the host (Forge 40 event bus).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);
    /** The event type is the listener's parameter type, found when an event first reaches it. */
    <T extends Event> void addListener(Consumer<T> listener);
    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);
    /** Returns true when the event was cancelled. */
    boolean post(Event event);
}
