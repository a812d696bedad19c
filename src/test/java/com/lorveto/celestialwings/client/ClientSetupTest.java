/*
 * Checks what the booted client holds after the mod's client setup. It checks the four key
 * bindings in their category, a render layer for each decoration, the model layers, renderers and
 * player layers, and the particle providers. The last part spawns a sakura blossom particle and
 * ticks until the particle engine drops it. It records the particle's alpha each tick and checks
 * the fade against its lifetime.
 */
package com.lorveto.celestialwings.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorveto.celestialwings.TestGame;
import com.lorveto.celestialwings.registry.ModBlocks;
import com.lorveto.celestialwings.registry.ModEntities;
import com.lorveto.celestialwings.registry.ModParticles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.core.particles.ParticleType;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

/** Job 16: what the client setup and the renderer and particle registration events leave in the booted client. */
class ClientSetupTest {
    @Test
    void clientSetupRegistersKeysLayersRenderersAndParticles() {
        Game game = TestGame.fresh();
        // Only bindings in the mod's category are kept, in registration order, each written as
        // name=default key: R, Z, X and G.
        assertEquals(List.of("key.celestialwings.flight=" + GLFW.GLFW_KEY_R, "key.celestialwings.roll_left=" + GLFW.GLFW_KEY_Z,
                        "key.celestialwings.roll_right=" + GLFW.GLFW_KEY_X, "key.celestialwings.power=" + GLFW.GLFW_KEY_G),
                game.client.f_91066_.f_92059_.stream().filter(k -> k.m_90858_().equals("key.categories.celestialwings"))
                        .map(k -> k.m_90860_() + "=" + k.key()).toList());

        // Every decoration must have a render layer; fairy dust and fallen star are then each
        // pinned to a particular one.
        ModBlocks.DECORATIONS.values().forEach(block -> assertNotNull(ItemBlockRenderTypes.getRenderLayer(block.get())));
        assertEquals(RenderType.m_110466_(), ItemBlockRenderTypes.getRenderLayer(ModBlocks.get("fairy_dust").get()));
        assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.getRenderLayer(ModBlocks.get("fallen_star").get()));

        var dispatcher = game.client.m_91290_();
        // Both wing and sunbird model layers must be among the dispatcher's registered roots.
        assertTrue(dispatcher.models.roots.keySet().containsAll(List.of(GalaxyWingModel.LAYER, SunbirdModel.LAYER)));
        assertInstanceOf(SunbirdRenderer.class, dispatcher.renderers.get(ModEntities.SUNBIRD.get()));
        // The two player skins come in the order default then slim, and each must carry exactly
        // the galaxy and collection wing layers, in that order.
        assertEquals(List.of("default", "slim"), List.copyOf(dispatcher.playerRenderers.keySet()));
        dispatcher.playerRenderers.values().forEach(skin -> assertEquals(List.of(GalaxyWingLayer.class, CollectionWingLayer.class),
                ((LivingEntityRenderer<?, ?>) skin).layers().stream().map(RenderLayer::getClass).toList()));

        // Both particle types get the leaf provider; a leaf stays opaque until its last 12 ticks, then fades to nothing.
        for (ParticleType<?> type : List.of(ModParticles.GUARDIAN_LEAF.get(), ModParticles.SAKURA_BLOSSOM.get()))
            assertInstanceOf(GuardianLeafParticle.Provider.class, game.client.f_91061_.provider(type));
        // A joined player gives the client a level to spawn particles in.
        game.join("Gardener");
        game.client.f_91073_.m_7106_(ModParticles.SAKURA_BLOSSOM.get(), 0, 80, 0, 0, 0, 0);
        // The new particle is the last one in the engine's list.
        Particle leaf = game.client.f_91061_.particles.get(game.client.f_91061_.particles.size() - 1);
        assertInstanceOf(GuardianLeafParticle.class, leaf);
        List<Float> alphas = new ArrayList<>();
        // Each pass ticks once and records alpha, ending on the tick the engine removes the
        // particle, so that final alpha is recorded too.
        while (game.client.f_91061_.particles.contains(leaf)) {
            game.tick(1);
            alphas.add(leaf.alpha());
        }
        // The lifetime may fall anywhere from 35 to 55 ticks.
        assertTrue(leaf.lifetime() >= 35 && leaf.lifetime() <= 55, "lifetime " + leaf.lifetime());
        // One alpha for each tick of life plus the removing tick gives lifetime + 1 entries.
        assertEquals(leaf.lifetime() + 1, alphas.size());
        // Worked for lifetime 40: index 0 gives 39/12, capped at 1; index 27 gives 12/12 = 1;
        // index 28 gives 11/12; index 39 gives 0. The removal tick's entry is not checked.
        for (int i = 0; i < alphas.size() - 1; i++)
            assertEquals(Math.min(1.0f, (leaf.lifetime() - 1 - i) / 12.0f), alphas.get(i), 1e-6f, "tick " + i);
    }
}
