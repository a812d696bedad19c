// Stands in for the host (Minecraft 1.18.2): the singleplayer client: its player and world, input, screen, particles, sounds and textures.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final Font f_91062_ = new Font();
    /** Messages from the server, handled at the start of the next client tick. */
    public final List<Runnable> inbox = new ArrayList<>();
    /** The roll the last frame's camera ended up with. */
    public float cameraRoll;
    private final SoundManager soundManager = new SoundManager();
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager = new ResourceManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private MinecraftServer server;
    private ServerPlayer serverPlayer;
    private float frameTime;

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }

    public MinecraftServer m_91092_() { return server; }
    public SoundManager m_91106_() { return soundManager; }
    public TextureManager m_91097_() { return textureManager; }
    public ResourceManager m_91098_() { return resourceManager; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
    public float m_91296_() { return frameTime; }

    /** The screen gets the GUI size (427 x 240, a 1280 x 720 window at scale 3) and initialises. */
    public void m_91152_(Screen screen) {
        // Unlike the real client, this does not call the old screen's removed(), and a null screen
        // is never swapped for a title or death screen.
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 427, 240);
    }

    /** Joins the integrated server as the given player. */
    public void connect(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        serverPlayer = player;
        enter(player);
    }

    private void enter(ServerPlayer player) {
        serverPlayer = player;
        f_91073_ = new ClientLevel(player.m_183503_());
        f_91074_ = new LocalPlayer(f_91073_, player.m_36316_());
        f_91073_.addPlayer(f_91074_);
        sync();
    }

    /** What the server sends each tick: time, and the player's position, motion, mode, health and inventory. */
    private void sync() {
        ServerPlayer current = server.getPlayer(serverPlayer.m_142081_());
        if (current == null) { f_91074_ = null; f_91073_ = null; return; }
        if (current != serverPlayer || current.f_19853_.m_46472_() != f_91073_.m_46472_()) { enter(current); return; }
        ServerLevel level = current.m_183503_();
        f_91073_.setGameTime(level.m_46467_());
        f_91073_.setDayTime(level.m_46468_());
        f_91074_.m_7678_(current.m_20185_(), current.m_20186_(), current.m_20189_(), current.m_146908_(), current.m_146909_());
        f_91074_.m_20256_(current.m_20184_());
        f_91074_.m_6853_(current.m_20096_());
        f_91074_.setGameMode(current.gameMode());
        f_91074_.m_21153_(current.m_21223_());
        f_91074_.m_20260_(current.m_6144_());
        if (current.m_21255_() != f_91074_.m_21255_()) { if (current.m_21255_()) f_91074_.m_36320_(); else f_91074_.m_36321_(); }
        for (int i = 0; i < 36; i++) f_91074_.m_150109_().f_35974_.set(i, current.m_150109_().f_35974_.get(i).m_41777_());
        for (EquipmentSlot slot : EquipmentSlot.values()) if (slot != EquipmentSlot.MAINHAND) f_91074_.m_8061_(slot, current.m_6844_(slot).m_41777_());
        f_91074_.m_150109_().f_35977_ = current.m_150109_().f_35977_;
    }

    public void tick() {
        List<Runnable> received = List.copyOf(inbox);
        inbox.clear();
        received.forEach(Runnable::run);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91074_ != null) sync();
        if (f_91074_ != null) f_91074_.m_8119_();
        f_91061_.m_107388_();
        soundManager.m_120389_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A key going down or up: an open screen gets presses first, otherwise the key bindings do. */
    public void key(int key, boolean down) {
        // Scancode and modifiers are always 0 here, whereas the real client passes the key's own
        // values.
        if (down && f_91080_ != null) f_91080_.m_7933_(key, 0, 0);
        else KeyMapping.set(key, down);
    }

    public void mouseClick(double x, double y, int button) { if (f_91080_ != null) f_91080_.m_6375_(x, y, button); }

    /** Right click with the main hand: the client uses the item, then the server does on its next tick. */
    public void m_91277_() {
        if (f_91074_ == null) return;
        // Only the main hand's item use runs here, whereas the real client first tries the block
        // or entity looked at, and then the off hand too.
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(f_91074_, InteractionHand.MAIN_HAND)))
            f_91074_.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_7203_(f_91073_, f_91074_, InteractionHand.MAIN_HAND);
        ServerPlayer player = serverPlayer;
        server.inbox.add(() -> ServerPlayerGameMode.m_6261_(player, player.m_183503_(), player.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND));
    }

    /** Middle click in creative: the block looked at (within 5 blocks) gives its pick item to the selected slot, on the server too. */
    public void m_91280_() {
        if (f_91074_ == null || !f_91074_.m_7500_()) return;
        Vec3 eye = f_91074_.m_146892_();
        BlockHitResult hit = f_91073_.m_45547_(new ClipContext(eye, eye.m_82549_(f_91074_.m_20154_().m_82490_(5)),
                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, f_91074_));
        BlockState state = f_91073_.m_8055_(hit.m_82425_());
        if (hit.m_6662_() != HitResult.Type.BLOCK || state.m_60795_()) return;
        ItemStack stack = state.m_60734_().m_7397_(f_91073_, hit.m_82425_(), state);
        int slot = f_91074_.m_150109_().f_35977_;
        ServerPlayer player = serverPlayer;
        // The stack always goes into the selected slot, whereas the real client first switches to
        // a hotbar slot that already holds the item.
        if (!stack.m_41619_()) server.inbox.add(() -> player.m_150109_().f_35974_.set(slot, stack));
    }

    /** One frame: the camera event, then every player, then the screen. Returns what was drawn into the world. */
    public MultiBufferSource.BufferSource render(float partialTick) {
        frameTime = partialTick;
        f_91062_.drawn.clear();
        itemRenderer.drawn.clear();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        if (f_91074_ != null) {
            EntityViewRenderEvent.CameraSetup camera = new EntityViewRenderEvent.CameraSetup(new Camera(f_91074_), 0);
            MinecraftForge.EVENT_BUS.post(camera);
            cameraRoll = camera.getRoll();
            for (Player player : f_91073_.m_6907_()) renderEntity(player, partialTick, buffers);
        }
        if (f_91080_ != null) {
            f_91080_.fills.clear();
            f_91080_.blits.clear();
            f_91080_.m_6305_(new PoseStack(), 0, 0, partialTick);
        }
        return buffers;
    }

    public void renderEntity(Entity entity, float partialTick, MultiBufferSource buffers) {
        // One fixed packed light value is passed for every entity, whereas the real client uses
        // the light at the entity's position.
        entityRenderDispatcher.m_114384_(entity, entity.m_146908_(), partialTick, new PoseStack(), buffers, 15728880);
    }
}
