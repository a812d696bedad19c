// Stands in for the host (Minecraft 1.18.2): a server world; it ticks time and entities between Forge's world tick events.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class ServerLevel extends Level implements WorldGenLevel {
    /** Every particle the level sent to its players. */
    public final List<ParticleOptions> sentParticles = new ArrayList<>();
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height, Function<BlockPos, BlockState> terrain, Holder<Biome> biome) {
        super(dimension, false, minY, height, terrain, biome);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }
    @Override public List<ServerPlayer> m_6907_() { return players; }
    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> filter) { return players.stream().filter(filter).map(p -> (ServerPlayer) p).toList(); }
    public void m_8615_(long time) { dayTime = time; }

    public void addPlayer(ServerPlayer player) { player.f_19853_ = this; players.add(player); m_7967_(player); }
    public void removePlayer(ServerPlayer player) { players.remove(player); removeEntity(player); }

    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sentParticles.add(particle);
        // Counts every player in the world regardless of distance; the game counts only players
        // close enough to be sent the packet.
        return players.size();
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this));
        gameTime++;
        // Day time always advances here; the game advances it only while the daylight cycle rule
        // is on.
        dayTime++;
        tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this));
    }
}
