// Stands in for the host (Forge 40): who receives a message sent from the server.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(false);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(true);

    private final boolean trackers;

    private PacketDistributor(boolean trackers) { this.trackers = trackers; }

    public PacketTarget with(Supplier<T> target) { return new PacketTarget((Entity) target.get(), trackers); }

    /** The entity whose client gets the message, and whether clients tracking it get it too. */
    public record PacketTarget(Entity entity, boolean trackers) {}
}
