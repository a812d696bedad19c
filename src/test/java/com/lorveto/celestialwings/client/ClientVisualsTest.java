package com.lorveto.celestialwings.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.lorveto.celestialwings.TestGame;
import com.lorveto.celestialwings.config.WingVisualConfig;
import com.lorveto.celestialwings.entity.SunbirdEntity;
import com.lorveto.celestialwings.flight.FlightSnapshots;
import com.lorveto.celestialwings.item.WingVariant;
import com.lorveto.celestialwings.registry.ModEntities;
import com.lorveto.celestialwings.registry.ModItems;
import com.lorveto.celestialwings.registry.ModParticles;
import com.lorveto.celestialwings.registry.ModSounds;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.TreeMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

/** Job 15: wings drawn on the wearer, the sunbird, the blood-moon tint, and the wind, trails and roll of a flying wearer. */
class ClientVisualsTest {
    /** Vertices drawn per render type with a texture of the mod, e.g. "entity_cutout_no_cull[celestialwings:textures/entity/angel_wings.png]". */
    private static Map<String, Integer> modVertices(MultiBufferSource.BufferSource drawn) {
        Map<String, Integer> counts = new TreeMap<>();
        drawn.buffers.forEach((type, buffer) -> {
            if (type.texture() != null && type.texture().m_135827_().equals("celestialwings") && !buffer.positions.isEmpty())
                counts.put(type.toString(), buffer.positions.size());
        });
        return counts;
    }

    private static String texture(String id) { return "[celestialwings:textures/entity/" + id + ".png]"; }

    @Test
    void wingLayersSunbirdAndBloodMoonTint() {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Wearer");
        game.tick(1);
        assertEquals(Map.of(), modVertices(game.client.render(0)));

        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.GALAXY_DRAGON_WINGS.get()));
        game.tick(1);
        Map<String, Integer> galaxy = modVertices(game.client.render(0));
        assertEquals(Set.of("entity_cutout_no_cull" + texture("galaxy_dragon_wings"), "entity_translucent" + texture("galaxy_dragon_wings_glow")),
                galaxy.keySet(), galaxy.toString());

        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.WINGS.get(WingVariant.ANGEL).get()));
        game.tick(1);
        // The angel mesh is one opaque quad for each side.
        assertEquals(Map.of("entity_cutout_no_cull" + texture("angel_wings"), 8), modVertices(game.client.render(0)));
        game.client.f_91074_.m_6842_(true);
        assertEquals(Map.of(), modVertices(game.client.render(0)), "an invisible wearer shows no wings");

        SunbirdEntity bird = new SunbirdEntity(ModEntities.SUNBIRD.get(), game.client.f_91073_);
        MultiBufferSource.BufferSource birdBuffers = new MultiBufferSource.BufferSource();
        game.client.renderEntity(bird, 0, birdBuffers);
        // Body, head and beak, tail and two cubes per wing: eight cubes of six quads.
        assertEquals(Map.of("entity_cutout" + texture("sunbird"), 8 * 24), modVertices(birdBuffers));
        // Drawn upright and unmirrored: a bird facing south (+Z) has its beak (cube 2) above its centre and its left wing (cube 4) east.
        List<double[]> birdDrawn = birdBuffers.buffers.get(RenderType.m_110452_(new ResourceLocation("celestialwings", "textures/entity/sunbird.png"))).positions;
        assertTrue(birdDrawn.subList(48, 72).stream().allMatch(p -> p[1] > 0.35), "beak above the centre");
        assertTrue(birdDrawn.subList(96, 120).stream().allMatch(p -> p[0] > 0), "left wing on the bird's left");

        ResourceLocation moon = new ResourceLocation("textures/environment/moon_phases.png");
        player.m_183503_().m_8615_(7 * 24000L + 14000L);
        game.tick(1);
        NativeImage red = assertInstanceOf(DynamicTexture.class, game.client.m_91097_().m_118506_(moon)).m_117991_();
        // The plain moon is opaque grey 200; red stays, green and blue drop to a sixth.
        assertEquals(0xFF2121C8, red.m_84985_(0, 0));
        player.m_183503_().m_8615_(8 * 24000L + 1000L);
        game.tick(1);
        assertInstanceOf(SimpleTexture.class, game.client.m_91097_().m_118506_(moon));
        // A blood-moon night seen from the nether leaves the moon plain.
        game.server.changeDimension(player, Level.f_46429_);
        game.server.m_129783_().m_8615_(7 * 24000L + 14000L);
        player.m_183503_().m_8615_(7 * 24000L + 14000L);
        game.tick(1);
        assertInstanceOf(SimpleTexture.class, game.client.m_91097_().m_118506_(moon));
    }

    @Test
    void galaxyIdlePoseDrawsTheRightWingAsTheLeftMirrored() {
        GalaxyWingModel model = new GalaxyWingModel(GalaxyWingModel.createLayer().m_171564_());
        model.animate(0, 0, false);
        BufferBuilder drawn = new BufferBuilder();
        model.render(new PoseStack(), drawn, 0, 0);
        // The harness is five cubes; then the left wing, then the right wing in the same order.
        int harness = 5 * 24, wing = (drawn.positions.size() - harness) / 2;
        for (int i = 0; i < wing; i++) {
            double[] left = drawn.positions.get(harness + i), right = drawn.positions.get(harness + wing + i);
            assertArrayEquals(new double[] {-left[0], left[1], left[2]}, right, 1e-5, "vertex " + i);
        }
    }

    @Test
    void rollingFlightPlaysWindSoundTrailsPowerDustAndRolls() {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Pilot");
        ItemStack wings = new ItemStack(ModItems.WINGS.get(WingVariant.ANGEL).get());
        wings.m_41784_().m_128362_("bloodbound_uuid", player.m_142081_());
        player.m_8061_(EquipmentSlot.CHEST, wings);
        game.tick(1);
        game.client.key(GLFW.GLFW_KEY_R, true);
        game.client.key(GLFW.GLFW_KEY_R, false);
        game.tick(10);
        UUID id = player.m_142081_();
        assertTrue(FlightSnapshots.active(id));
        double restBottom = bottom(game.client.render(0));

        // Power dust trails the flyer, two puffs on every third tick.
        var engine = game.client.f_91061_;
        for (int i = 0; i < 9; i++) {
            int before = engine.requested.size();
            game.tick(1);
            long dust = engine.requested.subList(before, engine.requested.size()).stream().filter(DustParticleOptions.class::isInstance).count();
            assertEquals(game.client.f_91073_.m_46467_() % 3 == 0 ? 2 : 0, dust, "tick " + game.client.f_91073_.m_46467_());
        }

        game.client.key(GLFW.GLFW_KEY_Z, true);
        game.client.key(GLFW.GLFW_KEY_Z, false);
        game.tick(2);
        FlightSnapshots.Snapshot roll = FlightSnapshots.get(id);
        assertEquals(-1, roll.rollDirection());
        WingWindSound wind = (WingWindSound) game.client.m_91106_().playing.stream().filter(WingWindSound.class::isInstance).findFirst().orElseThrow();
        while (game.client.f_91073_.m_46467_() - roll.rollStarted() < 12) game.tick(1);
        assertTrue(wind.m_7769_() > 0);

        // Half way through the roll the wearer is drawn upside down; the camera rolls only when camera_roll is on.
        assertTrue(bottom(game.client.render(0)) < restBottom);
        assertEquals(0, game.client.cameraRoll);
        WingVisualConfig.CAMERA_ROLL.set(true);
        game.client.render(0);
        assertEquals(-180, game.client.cameraRoll, 1e-3);

        player.m_6021_(player.m_20185_() + 5, player.m_20186_(), player.m_20189_());
        game.tick(1);
        assertEquals(player.m_20185_(), wind.m_7772_(), 1e-9);
        assertEquals(player.m_20186_() + 0.5, wind.m_7780_(), 1e-9);
        while (game.client.m_91106_().playing.contains(wind)) game.tick(1);
        long stopped = game.client.f_91073_.m_46467_() - roll.rollStarted();
        // The 24-tick roll, then 19 quiet ticks.
        assertEquals(24 + 18, stopped);
        game.client.render(0);
        assertEquals(0, game.client.cameraRoll);
        assertEquals(restBottom, bottom(game.client.render(0)), 1e-6);
    }

    @Test
    void leafTrailsWindVolumeManeuverRulesAndShippedAssets() throws Exception {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Gardener");
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.WINGS.get(WingVariant.NATURE_GUARDIAN).get()));
        var engine = game.client.f_91061_;
        // Leaf wings shed a leaf each side every 18 ticks even on the ground, made by the leaf provider, and never dust.
        game.tick(1);
        engine.requested.clear();
        game.tick(36);
        assertEquals(List.of(ModParticles.GUARDIAN_LEAF.get(), ModParticles.GUARDIAN_LEAF.get(), ModParticles.GUARDIAN_LEAF.get(), ModParticles.GUARDIAN_LEAF.get()), engine.requested);
        assertTrue(engine.particles.stream().anyMatch(GuardianLeafParticle.class::isInstance));
        WingVisualConfig.POWER_PARTICLES.set(false);
        engine.requested.clear();
        game.tick(36);
        assertEquals(List.of(), engine.requested);

        // A roll received from the server: wind_volume 0 mutes the wind, and it starts once the volume is back.
        WingVisualConfig.WIND_VOLUME.set(0.0);
        FlightSnapshots.receive(player.m_142081_(), new FlightSnapshots.Snapshot(true, 0, game.client.f_91073_.m_46467_(), 1, 0, 0.72, false));
        game.tick(1);
        assertTrue(game.client.m_91106_().playing.stream().noneMatch(WingWindSound.class::isInstance));
        WingVisualConfig.WIND_VOLUME.set(0.65);
        game.tick(1);
        assertTrue(game.client.m_91106_().playing.stream().anyMatch(WingWindSound.class::isInstance));

        // The tuck that drives the wind: the roll eases in over 3 ticks and out over the last 4; a steep fast dive counts too.
        assertEquals(0.5f, FlightEffectsMath.maneuver(1.5, 1, 0, 0), 1e-6f);
        assertEquals(0.5f, FlightEffectsMath.maneuver(22, -1, 0, 0), 1e-6f);
        assertEquals(0f, FlightEffectsMath.maneuver(24, 1, 0, 0));
        assertEquals(0f, FlightEffectsMath.maneuver(-1, 1, 0, 0));
        assertEquals(0.25f, FlightEffectsMath.maneuver(100, 0, 47.5f, -0.155), 1e-6f);
        assertEquals(0f, FlightEffectsMath.maneuver(100, 0, Float.NaN, -1));

        // Every collection wing mesh loads; every texture, particle sprite and the sound the client names ships.
        var resources = game.client.m_91098_();
        List<String> assets = new ArrayList<>(List.of("textures/entity/galaxy_dragon_wings.png", "textures/entity/galaxy_dragon_wings_glow.png",
                "textures/entity/sunbird.png", "textures/gui/celestial_guide_cover.png", "textures/models/armor/transparent.png"));
        for (WingVariant variant : WingVariant.values())
            if (variant != WingVariant.GALAXY_DRAGON) {
                assertNotNull(CollectionWingModel.get(variant));
                assets.add("textures/entity/" + variant.id() + ".png");
            }
        for (String particle : List.of("guardian_leaf", "sakura_blossom"))
            try (var in = resources.m_142591_(new ResourceLocation("celestialwings", "particles/" + particle + ".json")).m_6679_()) {
                for (var sprite : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("textures"))
                    assets.add("textures/particle/" + new ResourceLocation(sprite.getAsString()).m_135815_() + ".png");
            }
        try (var in = resources.m_142591_(new ResourceLocation("celestialwings", "sounds.json")).m_6679_()) {
            for (var sound : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonObject(ModSounds.WING_WIND.get().m_11660_().m_135815_()).getAsJsonArray("sounds"))
                assets.add("sounds/" + new ResourceLocation(sound.getAsString()).m_135815_() + ".ogg");
        }
        for (String asset : assets) resources.m_142591_(new ResourceLocation("celestialwings", asset)).m_6679_().close();
    }

    /** The lowest point of the wearer's body as drawn. */
    private static double bottom(MultiBufferSource.BufferSource drawn) {
        return drawn.buffers.get(RenderType.m_110458_(new ResourceLocation("textures/entity/steve.png"))).positions.stream().mapToDouble(p -> p[1]).min().orElseThrow();
    }
}
