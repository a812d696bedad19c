// Stands in for the host (Minecraft 1.18.2): the integrated server: its worlds, players, data and commands, ticked in the game's order.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biome.BiomeCategory;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;

public class MinecraftServer {
    /** Messages from the client, handled at the start of the next tick. */
    public final List<Runnable> inbox = new ArrayList<>();
    /** What each loaded biome generates once mods have added to it. */
    public final Map<ResourceLocation, BiomeGenerationSettingsBuilder> biomeGeneration = new LinkedHashMap<>();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    /** What the world keeps of each player who logged out, restored when they log in again. */
    private final Map<UUID, ServerPlayer> saved = new HashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Commands commands = new Commands();
    private final RecipeManager recipes = new RecipeManager();
    private final LootTables lootTables = new LootTables(new LootModifierManager());

    /** Loads the data and biomes, registers commands, and makes a flat grass overworld (top block at y 63) and a nether. */
    public MinecraftServer() {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, -64, 384, MinecraftServer::flat, Biome.holder("plains")));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_, 0, 256,
                pos -> pos.m_123342_() < 32 ? Blocks.f_50069_.m_49966_() : Blocks.f_50016_.m_49966_(), Biome.holder("nether_wastes")));
        recipes.load();
        try {
            lootTables.modifiers().load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Biome loading events are posted once, here, for just these eight biomes; the game posts
        // one for every biome in its registry.
        String[][] biomes = { { "plains", "PLAINS" }, { "forest", "FOREST" }, { "jungle", "JUNGLE" }, { "frozen_peaks", "MOUNTAIN" },
                { "ocean", "OCEAN" }, { "dripstone_caves", "UNDERGROUND" }, { "nether_wastes", "NETHER" }, { "the_end", "THEEND" } };
        for (String[] biome : biomes) {
            BiomeGenerationSettingsBuilder generation = new BiomeGenerationSettingsBuilder();
            MinecraftForge.EVENT_BUS.post(new BiomeLoadingEvent(new ResourceLocation(biome[0]), BiomeCategory.valueOf(biome[1]), generation));
            biomeGeneration.put(new ResourceLocation(biome[0]), generation);
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
    }

    private static BlockState flat(BlockPos pos) {
        int y = pos.m_123342_();
        return (y < 60 ? Blocks.f_50069_ : y < 63 ? Blocks.f_50493_ : y == 63 ? Blocks.f_50440_ : Blocks.f_50016_).m_49966_();
    }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public Commands m_129892_() { return commands; }
    public RecipeManager m_129894_() { return recipes; }
    public LootTables getLootTables() { return lootTables; }
    public ServerPlayer getPlayer(UUID id) { return players.stream().filter(p -> p.m_142081_().equals(id)).findFirst().orElse(null); }

    /** Client messages first, then each world, then each player, as the game's main loop does. */
    public void tick() {
        // No ServerTickEvent is posted around this; Forge's server posts its start and end phases
        // on every tick.
        List<Runnable> received = List.copyOf(inbox);
        inbox.clear();
        received.forEach(Runnable::run);
        levels.values().forEach(ServerLevel::tick);
        for (ServerPlayer player : List.copyOf(players)) player.m_8119_();
    }

    public ServerPlayer join(GameProfile profile) {
        ServerPlayer player = new ServerPlayer(this, m_129783_(), profile);
        ServerPlayer old = saved.remove(profile.getId());
        if (old != null) {
            player.getPersistentData().m_128391_(old.getPersistentData());
            // Only items, persistent data, game mode, permission level, health and position carry
            // over; the game restores the whole saved player, effects and experience included.
            for (int i = 0; i < 36; i++) player.m_150109_().f_35974_.set(i, old.m_150109_().f_35974_.get(i));
            for (int i = 0; i < 4; i++) player.m_150109_().f_35975_.set(i, old.m_150109_().f_35975_.get(i));
            player.m_150109_().f_35976_.set(0, old.m_150109_().f_35976_.get(0));
            player.setGameMode(old.gameMode());
            player.setPermissionLevel(old.permissionLevel());
            player.m_21153_(old.m_21223_());
            player.m_7678_(old.m_20185_(), old.m_20186_(), old.m_20189_(), old.m_146908_(), old.m_146909_());
        }
        players.add(player);
        m_129783_().addPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // Tracking starts for every pair of players at once, at any distance; the game starts it
        // only when they come within tracking range.
        for (ServerPlayer other : players) if (other != player) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, player));
        }
        return player;
    }

    public void leave(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.m_183503_().removePlayer(player);
        saved.put(player.m_142081_(), player);
    }

    /** A new player object takes the old one's place in the overworld, as after death. */
    public ServerPlayer respawn(ServerPlayer old) {
        old.m_183503_().removePlayer(old);
        players.remove(old);
        ServerPlayer player = new ServerPlayer(this, m_129783_(), old.m_36316_());
        player.setGameMode(old.gameMode());
        player.setPermissionLevel(old.permissionLevel());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        players.add(player);
        m_129783_().addPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    public void changeDimension(ServerPlayer player, ResourceKey<Level> to) {
        player.m_183503_().removePlayer(player);
        // Only the player's world changes; the position stays as it was, while the game also
        // places the player in the target world.
        levels.get(to).addPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }

    public void stop() {
        for (ServerPlayer player : List.copyOf(players)) leave(player);
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

}
