/*
 * Registers one sound event, wing_wind, whose registry name and sound location are both
 * celestialwings:wing_wind. The event object is built lazily when the sound event registry is
 * filled.
 */
package com.lorveto.celestialwings.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "celestialwings");
    public static final RegistryObject<SoundEvent> WING_WIND = SOUNDS.register("wing_wind", () -> new SoundEvent(new ResourceLocation("celestialwings", "wing_wind")));

    private ModSounds() {
    }
}
