// Stands in for the host (Minecraft 1.18.2): a player on the server, with its permission level.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        // Starts at x 0, z 0 on the highest block; the game uses the world's spawn point.
        super(level, new BlockPos(0, level.m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, 0, 0), 0), 0, profile);
        f_8924_ = server;
    }

    public ServerLevel m_183503_() { return (ServerLevel) f_19853_; }
    public int permissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { permissionLevel = level; }
    public CommandSourceStack m_20203_() { return new CommandSourceStack(this, permissionLevel, f_8924_, m_183503_()); }
}
