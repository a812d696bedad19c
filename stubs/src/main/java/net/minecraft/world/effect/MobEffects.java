// Stands in for the host (Minecraft 1.18.2): the vanilla effects the mod gives and removes.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobEffects {
    public static final MobEffect f_19596_ = register("speed");
    public static final MobEffect f_19597_ = register("slowness");
    public static final MobEffect f_19598_ = register("haste");
    public static final MobEffect f_19600_ = register("strength");
    public static final MobEffect f_19603_ = register("jump_boost");
    public static final MobEffect f_19605_ = register("regeneration");
    public static final MobEffect f_19606_ = register("resistance");
    public static final MobEffect f_19607_ = register("fire_resistance");
    public static final MobEffect f_19608_ = register("water_breathing");
    public static final MobEffect f_19609_ = register("invisibility");
    public static final MobEffect f_19611_ = register("night_vision");
    public static final MobEffect f_19613_ = register("weakness");
    public static final MobEffect f_19614_ = register("poison");
    public static final MobEffect f_19615_ = register("wither");
    public static final MobEffect f_19617_ = register("absorption");
    public static final MobEffect f_19619_ = register("glowing");
    public static final MobEffect f_19621_ = register("luck");
    public static final MobEffect f_19591_ = register("slow_falling");

    /**
     * Each effect here is a bare entry with no category, colour or attribute changes; the game's
     * effects carry these, such as speed raising movement speed.
     */
    private static MobEffect register(String name) { return ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(name), new MobEffect()); }

    private MobEffects() {}
}
