// Stands in for the host (Minecraft 1.18.2): who runs a command, with what permission, where.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permission;
    private final MinecraftServer server;

    /**
     * The level argument is dropped here; the game's source keeps it.
     */
    public CommandSourceStack(ServerPlayer player, int permission, MinecraftServer server, ServerLevel level) {
        this.player = player; this.permission = permission; this.server = server;
    }

    public boolean m_6761_(int level) { return permission >= level; }
    public MinecraftServer m_81377_() { return server; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public void m_81352_(String message) { if (player != null) player.m_5661_(new TextComponent(message), false); }
}
