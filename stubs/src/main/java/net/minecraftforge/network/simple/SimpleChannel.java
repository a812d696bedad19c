// Stands in for the host (Forge 40): a message channel; each message is encoded, decoded and handled on the other side's next tick.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (messages.values().stream().anyMatch(m -> m.id == id)) throw new IllegalArgumentException("Duplicate message id " + id + " on " + name);
        messages.put(type, new Message<>(id, encoder, decoder, handler, direction));
    }

    /** From the client: the integrated server handles it, with the server copy of the local player as sender. */
    public <M> void sendToServer(M message) {
        Minecraft client = Minecraft.m_91087_();
        MinecraftServer server = client.m_91092_();
        // Forge sends over the connection to any server; this stub reaches only an integrated
        // server in the same process and otherwise drops the message silently.
        if (server == null || client.f_91074_ == null) return;
        Runnable delivery = deliver(message, NetworkDirection.PLAY_TO_SERVER, () -> server.getPlayer(client.f_91074_.m_142081_()));
        server.inbox.add(delivery);
    }

    /** From the server: the client gets it when the target is its own player, or one its player tracks. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ == null || client.f_91073_ == null) return;
        boolean self = client.f_91074_.m_142081_().equals(target.entity().m_142081_());
        // With trackers set, the local client gets the message even when its player does not track
        // the entity, unlike Forge, which sends only to tracking players and the entity itself.
        if (self || target.trackers()) client.inbox.add(deliver(message, NetworkDirection.PLAY_TO_CLIENT, () -> null));
    }

    @SuppressWarnings("unchecked")
    private <M> Runnable deliver(M message, NetworkDirection direction, Supplier<ServerPlayer> sender) {
        Message<M> type = (Message<M>) messages.get(message.getClass());
        if (type == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        if (type.direction.isPresent() && type.direction.get() != direction) throw new IllegalStateException(message.getClass().getSimpleName() + " may not travel " + direction);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeByte(type.id);
        type.encoder.accept(message, buffer);
        return () -> {
            buffer.readByte();
            M decoded = type.decoder.apply(buffer);
            NetworkEvent.Context context = new NetworkEvent.Context(sender.get());
            type.handler.accept(decoded, () -> context);
        };
    }
}
