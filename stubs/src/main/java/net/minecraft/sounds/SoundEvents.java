// Stands in for the host (Minecraft 1.18.2): the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
    public static final SoundEvent f_11770_ = register("item.bottle.fill");
    public static final SoundEvent f_11678_ = register("item.armor.equip_elytra");
    public static final SoundEvent f_144243_ = register("block.amethyst_block.chime");

    private static SoundEvent register(String name) {
        return ForgeRegistries.SOUND_EVENTS.register(new ResourceLocation(name), new SoundEvent(new ResourceLocation(name)));
    }

    private SoundEvents() {}
}
