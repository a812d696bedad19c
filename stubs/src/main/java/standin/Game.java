// Part of the host stand-in: loads the mod as Forge does, then runs a singleplayer game (integrated server and client) tick by tick.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Game {
    private static Game instance;
    public final String modId;
    public final Object mod;
    public final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
    public final Minecraft client;
    public MinecraftServer server;

    /** The mod loads once per process, as in the game; later calls return the same game. */
    public static synchronized Game start() {
        if (instance == null) instance = new Game();
        return instance;
    }

    private Game() {
        FMLEnvironment.dist = Dist.CLIENT;
        client = new Minecraft();
        try {
            URL toml = Game.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            String text;
            try (InputStream in = toml.openStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            Matcher id = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"").matcher(text);
            if (!id.find()) throw new IllegalStateException("mods.toml names no modId");
            modId = id.group(1);
            List<Class<?>> classes = modClasses(new URL(toml.toString().substring(0, toml.toString().length() - "META-INF/mods.toml".length())));
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
            ModLoadingContext.get().setActiveMod(modId);
            mod = modClass.getDeclaredConstructor().newInstance();
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) modBus.post(new RegistryEvent.Register<>(registry));
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        modBus.post(common);
        common.runQueuedWork();
        modBus.post(new ParticleFactoryRegisterEvent());
        FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
        modBus.post(clientSetup);
        clientSetup.runQueuedWork();
        client.m_91290_().reload(modBus);
    }

    /** Every class in the mod file (the classpath root holding its mods.toml), not yet initialised. */
    private static List<Class<?>> modClasses(URL root) throws IOException {
        Map<String, URL> files = new TreeMap<>();
        ClasspathResources.walk(root, "", files);
        List<Class<?>> classes = new ArrayList<>();
        for (String file : files.keySet()) {
            if (!file.endsWith(".class") || file.contains("-")) continue;
            try {
                classes.add(Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, Game.class.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                // A class whose dependencies are absent is not part of this game.
            }
        }
        return classes;
    }

    /** Stops any running world and starts a new integrated server with an empty client. */
    public MinecraftServer newWorld() {
        if (server != null) server.stop();
        server = new MinecraftServer();
        client.m_91152_(null);
        return server;
    }

    /** Logs a player in (offline UUID from the name) and connects the client as them. */
    public ServerPlayer join(String name) {
        ServerPlayer player = server.join(new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
        client.connect(server, player);
        return player;
    }

    /** Server tick, then client tick, as many times as asked. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            client.tick();
        }
    }
}
