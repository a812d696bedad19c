// Stands in for the host (Forge 40): an entity placing a block, which a listener may cancel.
package net.minecraftforge.event.world;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    @Cancelable
    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;
        private final BlockSnapshot snapshot;
        private final Direction against;

        public EntityPlaceEvent(Entity entity, BlockSnapshot snapshot, Direction against) { this.entity = entity; this.snapshot = snapshot; this.against = against; }

        public Entity getEntity() { return entity; }
        public BlockSnapshot getBlockSnapshot() { return snapshot; }
        public Direction getPlacedAgainst() { return against; }
    }
}
