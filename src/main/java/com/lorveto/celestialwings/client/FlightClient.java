/*
 * Client-side driver for wing flight, run once per client tick. Each tick it reads four custom key
 * bindings and the movement keys, sends ability and control packets to the server, applies or
 * clears the flight pose, switches the camera to third person while flying, and starts wind sounds
 * for nearby players. Render hooks push a pose-stack rotation before a flying player is drawn and
 * pop it afterwards, and the camera hook adds the same angle to the view roll. All state is static
 * and is reset whenever mc.f_91074_ or mc.f_91073_ turns into a different object.
 */
package com.lorveto.celestialwings.client;

import com.mojang.math.Vector3f;
import com.lorveto.celestialwings.config.WingVisualConfig;
import com.lorveto.celestialwings.flight.FlightMath;
import com.lorveto.celestialwings.flight.FlightNetwork;
import com.lorveto.celestialwings.flight.FlightServer;
import com.lorveto.celestialwings.flight.FlightSnapshots;
import com.lorveto.celestialwings.flight.FlightTravel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "celestialwings", value = Dist.CLIENT)
public final class FlightClient {
    private static final String CATEGORY = "key.categories.celestialwings";
    /**
     * Default keys are R, Z, X and G, all under one category; registerKeys hands the four bindings
     * to ClientRegistry.
     */
    private static final KeyMapping TOGGLE = new KeyMapping("key.celestialwings.flight", GLFW.GLFW_KEY_R, CATEGORY);
    private static final KeyMapping LEFT = new KeyMapping("key.celestialwings.roll_left", GLFW.GLFW_KEY_Z, CATEGORY);
    private static final KeyMapping RIGHT = new KeyMapping("key.celestialwings.roll_right", GLFW.GLFW_KEY_X, CATEGORY);
    private static final KeyMapping POWER = new KeyMapping("key.celestialwings.power", GLFW.GLFW_KEY_G, CATEGORY);
    /**
     * UUIDs of players whose pose stack got a push in beforeRender, so afterRender pops only what
     * was pushed.
     */
    private static final Set<UUID> RENDER_PUSHED = new HashSet<>();
    /**
     * Camera type in effect before auto third person was applied; null means the camera has not
     * been overridden.
     */
    private static CameraType savedCamera;
    /**
     * At most one wind sound per player UUID, so a player never gets two running at once.
     */
    private static final Map<UUID, WingWindSound> WIND = new HashMap<>();
    private static Player previousPlayer;
    private static ClientLevel previousLevel;
    /**
     * Flight state of the previous tick, so clearing the pose runs only on the tick flight ends.
     */
    private static boolean wasActive;
    /**
     * Advanced only while flying with unchanged input, so the control packet repeats every fifth
     * such tick.
     */
    private static int ticks;
    private static FlightMath.Input lastInput = FlightMath.Input.NONE;

    private FlightClient() {
    }

    public static void registerKeys() {
        ClientRegistry.registerKeyBinding(TOGGLE);
        ClientRegistry.registerKeyBinding(LEFT);
        ClientRegistry.registerKeyBinding(RIGHT);
        ClientRegistry.registerKeyBinding(POWER);
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        // Only the END phase runs, so the work happens once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Compared by reference: any change of player or level stops all wind sounds, restores the
        // camera and drops travel state, snapshots and the last input.
        if (mc.f_91074_ != previousPlayer || mc.f_91073_ != previousLevel) {
            restoreCamera(mc);
            WIND.values().forEach(sound -> mc.m_91106_().m_120399_(sound));
            WIND.clear();
            // previousPlayer is null on the first tick, so there is no earlier travel state to
            // clear.
            if (previousPlayer != null) FlightTravel.clear(previousPlayer);
            FlightSnapshots.clear();
            lastInput = FlightMath.Input.NONE;
            wasActive = false;
            previousPlayer = mc.f_91074_;
            previousLevel = mc.f_91073_;
            RENDER_PUSHED.clear();
        }
        // After a reset with no player or level, nothing else runs this tick.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        boolean power = POWER.m_90859_();
        boolean toggle = TOGGLE.m_90859_();
        boolean left = LEFT.m_90859_();
        boolean right = RIGHT.m_90859_();
        // Keys and movement count only while mc.f_91080_ is null; otherwise every input reads as
        // none.
        boolean inputEnabled = mc.f_91080_ == null;
        if (!inputEnabled) {
            toggle = left = right = power = false;
        }
        // The ability request is sent on any press, flying or not.
        if (power) FlightNetwork.CHANNEL.sendToServer(new FlightNetwork.AbilityRequest());
        // Paired movement keys become axes of +1, -1 or 0, so pressing both keys of a pair cancels
        // to 0.
        FlightMath.Input input = inputEnabled ? new FlightMath.Input(
            mc.f_91066_.f_92085_.m_90857_(), mc.f_91066_.f_92087_.m_90857_(),
            (mc.f_91066_.f_92088_.m_90857_() ? 1 : 0) - (mc.f_91066_.f_92086_.m_90857_() ? 1 : 0),
            (mc.f_91066_.f_92089_.m_90857_() ? 1 : 0) - (mc.f_91066_.f_92090_.m_90857_() ? 1 : 0),
            mc.f_91066_.f_92091_.m_90857_()
        ) : FlightMath.Input.NONE;
        // Stored so rotation can use the local player's current strafe without waiting for a
        // server snapshot.
        FlightSnapshots.localInput = input;
        boolean active = FlightServer.active(mc.f_91074_);
        // Left wins when both roll keys are down.
        int roll = left ? -1 : right ? 1 : 0;
        // While flying, send input on change and every fifth tick otherwise
        if (toggle || (roll != 0 && active) || (active && (!input.equals(lastInput) || ++ticks % 5 == 0)))
            FlightNetwork.CHANNEL.sendToServer(new FlightNetwork.Control(toggle, input, roll));
        // Updated every tick, sent or not, so change detection always compares against the
        // previous tick.
        lastInput = input;
        // The pose is applied every flying tick; clear and m_36321_ run once, on the first tick
        // after flight stops.
        if (active) {
            FlightTravel.applyPose(mc.f_91074_, FlightServer.gliding(mc.f_91074_));
        } else if (wasActive) {
            FlightTravel.clear(mc.f_91074_);
            mc.f_91074_.m_36321_();
        }
        if (active && WingVisualConfig.AUTO_THIRD_PERSON.get()) {
            // The camera is saved only once, so later ticks don't overwrite the original with
            // third person.
            if (savedCamera == null) {
                savedCamera = mc.f_91066_.m_92176_();
                mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
            }
        } else restoreCamera(mc);
        // Sounds for which m_7801_ is true are dropped, freeing that UUID for a new sound.
        WIND.values().removeIf(AbstractTickableSoundInstance::m_7801_);
        // Players are skipped when m_20280_ to the local player exceeds 1024, when their tuck is
        // under 0.04, or when they already have a sound.
        if (WingVisualConfig.WIND_VOLUME.get() > 0.0) for (Player player : mc.f_91073_.m_6907_())
            if (player.m_20280_(mc.f_91074_) > 1024 || FlightEffects.tuck(player, 0) < 0.04F || WIND.containsKey(player.m_142081_())) continue;
            else {
                WingWindSound sound = new WingWindSound(player);
                WIND.put(player.m_142081_(), sound);
                mc.m_91106_().m_120367_(sound);
            }
        WingPowerEffects.tick(mc);
        // Set last, so the clear branch above saw the previous tick's value.
        wasActive = active;
    }

    private static void restoreCamera(Minecraft mc) {
        // Nothing happens unless a camera was saved; clearing it afterwards makes the restore
        // happen once.
        if (savedCamera == null) return;
        mc.f_91066_.m_92157_(savedCamera);
        savedCamera = null;
    }

    /**
     * Sums a timed roll and a strafe tilt: for 24 ticks after rollStarted FlightMath.roll supplies
     * the angle, then 0; strafe 1 with no roll gives -14. A negative elapsed time also gives no
     * roll.
     */
    private static float rotation(Player player, float partial) {
        FlightSnapshots.Snapshot state = FlightSnapshots.get(player.m_142081_());
        if (state == null) return 0;
        long elapsed = player.f_19853_.m_46467_() - state.rollStarted();
        float roll = elapsed >= 0 && elapsed < 24
            ? FlightMath.roll(elapsed, state.rollDirection(), partial)
            : 0;
        // The local player uses its live input; other players use the strafe stored in their
        // snapshot.
        int strafe = player == Minecraft.m_91087_().f_91074_ ? FlightSnapshots.localInput.strafe() : state.strafe();
        return roll - strafe * 14;
    }

    /**
     * Runs at lowest priority; inactive players get no push and no entry, so Post has nothing to
     * pop.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void beforeRender(RenderPlayerEvent.Pre event) {
        Player player = event.getPlayer();
        if (!FlightSnapshots.active(player.m_142081_())) return;
        boolean glide = FlightServer.gliding(player);
        FlightTravel.applyPose(player, glide);
        float angle = rotation(player, Minecraft.m_91087_().m_91296_());
        // Gliding rolls about the look vector, otherwise about the vertical axis.
        Vec3 direction = glide ? player.m_20154_() : new Vec3(0, 1, 0);
        event.getPoseStack().m_85836_();
        RENDER_PUSHED.add(player.m_142081_());
        // Rotate around a pivot slightly above the player's origin
        event.getPoseStack().m_85837_(0, 0.35, 0);
        event.getPoseStack().m_85845_(new Vector3f(
            (float) direction.f_82479_, (float) direction.f_82480_, (float) direction.f_82481_
        ).m_122240_(angle));
        // Translating back cancels the pivot offset, so only the rotation remains.
        event.getPoseStack().m_85837_(0, -0.35, 0);
    }

    @SubscribeEvent
    public static void afterRender(RenderPlayerEvent.Post event) {
        // remove returns true only for a recorded push, so each push is popped exactly once.
        if (RENDER_PUSHED.remove(event.getPlayer().m_142081_())) event.getPoseStack().m_85849_();
    }

    @SubscribeEvent
    public static void camera(EntityViewRenderEvent.CameraSetup event) {
        // Applies only with camera roll enabled, a Player as camera entity, and an active
        // snapshot; the added angle matches the body rotation.
        if (!WingVisualConfig.CAMERA_ROLL.get()
            || !(event.getCamera().m_90592_() instanceof Player player)
            || !FlightSnapshots.active(player.m_142081_())) return;
        event.setRoll(event.getRoll() + rotation(player, Minecraft.m_91087_().m_91296_()));
    }
}
