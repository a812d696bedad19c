// Stands in for the host (Forge 40): the spawn packet for a modded entity.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public final class NetworkHooks {
    public record SpawnEntity(Entity entity) implements Packet<Object> {}

    public static Packet<?> getEntitySpawningPacket(Entity entity) { return new SpawnEntity(entity); }

    private NetworkHooks() {}
}
