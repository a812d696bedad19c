// Stands in for the host (Forge 40): an entity placing a block, which a listener may cancel.
package net.minecraftforge.event.world;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    @Cancelable
    public static class EntityPlaceEvent extends BlockEvent {}
}
