// Stands in for the host (Minecraft 1.18.2): the client's copy of a world; its blocks are read from the integrated server's world.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;

public class ClientLevel extends net.minecraft.world.level.Level {
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    public ClientLevel(ServerLevel server) {
        super(server.m_46472_(), true, server.m_141937_(), server.m_151558_() - server.m_141937_(), server::m_8055_, null);
        setBiomes(server::m_204166_);
    }

    @Override public List<AbstractClientPlayer> m_6907_() { return players; }
    public void addPlayer(AbstractClientPlayer player) { player.f_19853_ = this; players.add(player); m_7967_(player); }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {
        // Goes straight to the particle engine; Minecraft goes through the level renderer, which
        // can drop far or disabled particles.
        Minecraft.m_91087_().f_91061_.m_107370_(particle, x, y, z, vx, vy, vz);
    }
}
