/*
 * Registers the mod's client-side pieces on the mod event bus. These are key bindings, render
 * layers for decoration blocks, two particle factories, model layer definitions, the Sunbird
 * entity renderer, and the two wing layers on player renderers.
 */
package com.lorveto.celestialwings.client;

import com.lorveto.celestialwings.registry.ModBlocks;
import com.lorveto.celestialwings.registry.ModEntities;
import com.lorveto.celestialwings.registry.ModParticles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "celestialwings", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientEvents {
    private ClientEvents() {}

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // Deferred with enqueueWork so key and render-layer registration run on the main thread,
        // not during parallel setup.
        event.enqueueWork(() -> {
            FlightClient.registerKeys();
            // Each decoration gets one render type when ModBlocks.glassModel reports its id as
            // glass and the other type otherwise.
            ModBlocks.DECORATIONS.forEach((id, block) -> ItemBlockRenderTypes.setRenderLayer(
                    block.get(), ModBlocks.glassModel(id)
                            ? RenderType.m_110466_() : RenderType.m_110463_()));
        });
    }

    @SubscribeEvent
    public static void registerParticles(ParticleFactoryRegisterEvent event) {
        Minecraft.m_91087_().f_91061_.m_107378_(ModParticles.GUARDIAN_LEAF.get(),
                GuardianLeafParticle.Provider::new);
        // Sakura blossoms reuse the guardian leaf provider.
        Minecraft.m_91087_().f_91061_.m_107378_(ModParticles.SAKURA_BLOSSOM.get(),
                GuardianLeafParticle.Provider::new);
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(GalaxyWingModel.LAYER, GalaxyWingModel::createLayer);
        event.registerLayerDefinition(SunbirdModel.LAYER, SunbirdModel::createLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.SUNBIRD.get(), SunbirdRenderer::new);
    }

    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        // Every player skin renderer receives both wing layers, and each layer decides per player
        // whether anything is drawn; skins whose renderer is null are skipped.
        for (String skin : event.getSkins()) {
            PlayerRenderer renderer = event.getSkin(skin);
            if (renderer != null) {
                renderer.m_115326_(new GalaxyWingLayer(renderer, event.getEntityModels()));
                renderer.m_115326_(new CollectionWingLayer(renderer));
            }
        }
    }
}
