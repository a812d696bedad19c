/*
 * Sets up the mod when it loads. The constructor takes the mod event bus and registers blocks,
 * items, entities, loot modifier serializers, worldgen, particles, sounds and recipe serializers
 * on it. It also registers four server config specs and one client spec, calls
 * FlightNetwork.register, and adds a common-setup listener that only logs. TAB and LOGGER are
 * static and shared with the rest of the mod.
 */
package com.lorveto.celestialwings;

import com.mojang.logging.LogUtils;
import com.lorveto.celestialwings.config.FlightConfig;
import com.lorveto.celestialwings.config.MaterialWorldgenConfig;
import com.lorveto.celestialwings.config.NaturalSourceConfig;
import com.lorveto.celestialwings.config.StarConfig;
import com.lorveto.celestialwings.config.WingVisualConfig;
import com.lorveto.celestialwings.flight.FlightNetwork;
import com.lorveto.celestialwings.registry.ModBlocks;
import com.lorveto.celestialwings.registry.ModEntities;
import com.lorveto.celestialwings.registry.ModItems;
import com.lorveto.celestialwings.registry.ModLootModifiers;
import com.lorveto.celestialwings.registry.ModParticles;
import com.lorveto.celestialwings.registry.ModRecipes;
import com.lorveto.celestialwings.registry.ModSounds;
import com.lorveto.celestialwings.world.MaterialWorldgen;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(CelestialWings.MOD_ID)
public final class CelestialWings {

    public static final String MOD_ID = "celestialwings";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Creative tab keyed by MOD_ID. Its overridden method builds a fresh stack of CHESTPLATE_CORE
     * on each call, which reads the registry object, so it should not run before item registration
     * completes.
     */
    public static final CreativeModeTab TAB =
            new CreativeModeTab(MOD_ID) {
                @Override public ItemStack m_6976_() { return new ItemStack(ModItems.CHESTPLATE_CORE.get()); }
            };

    public CelestialWings() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(bus);
        ModItems.ITEMS.register(bus);
        ModEntities.ENTITIES.register(bus);
        ModLootModifiers.SERIALIZERS.register(bus);
        // The sources, materials and flight server specs get explicit file names built from
        // MOD_ID, such as celestialwings-sources-server.toml. StarConfig and WingVisualConfig use
        // the loader's default naming.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, NaturalSourceConfig.SPEC,
                MOD_ID + "-sources-server.toml");
        MaterialWorldgen.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, MaterialWorldgenConfig.SPEC,
                MOD_ID + "-materials-server.toml");
        ModParticles.PARTICLES.register(bus);
        ModSounds.SOUNDS.register(bus);
        ModRecipes.SERIALIZERS.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, StarConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, WingVisualConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, FlightConfig.SPEC,
                CelestialWings.MOD_ID + "-flight-server.toml");
        FlightNetwork.register();
        // commonSetup fires on the mod bus, so it is attached to the same bus used for
        // registration above.
        bus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Celestial Wings 0.15.0 loaded: themed material sources, Sunbird visits, Blood Moons and 34 bloodbound wings.");
    }
}
