// Stands in for the host (Forge 40): every registry the mod and its data use, filled with the vanilla entries they name.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;

public final class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("block", "minecraft:air");
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item", "minecraft:air");
    public static final ForgeRegistry<EntityType<?>> ENTITIES = new ForgeRegistry<>("entity_type", null);
    public static final ForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>("particle_type", null);
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>("sound_event", null);
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>("mob_effect", null);
    public static final ForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = new ForgeRegistry<>("recipe_serializer", null);
    public static final ForgeRegistry<Feature<?>> FEATURES = new ForgeRegistry<>("worldgen/feature", null);
    public static final ForgeRegistry<ConfiguredFeature<?, ?>> CONFIGURED_FEATURES = new ForgeRegistry<>("worldgen/configured_feature", null);
    public static final ForgeRegistry<PlacedFeature> PLACED_FEATURES = new ForgeRegistry<>("worldgen/placed_feature", null);
    public static final ForgeRegistry<GlobalLootModifierSerializer<?>> LOOT_MODIFIER_SERIALIZERS = new ForgeRegistry<>("forge:loot_modifier_serializers", null);
    /** Blocks fire before items, as in Forge, so item suppliers can look up their blocks. */
    public static final List<ForgeRegistry<?>> ALL = List.of(BLOCKS, ITEMS, ENTITIES, PARTICLE_TYPES, SOUND_EVENTS, MOB_EFFECTS,
            RECIPE_SERIALIZERS, FEATURES, CONFIGURED_FEATURES, PLACED_FEATURES, LOOT_MODIFIER_SERIALIZERS);

    /**
     * Forge's Keys holds a key for each of its registries; this stub gives only the loot modifier
     * serializer key.
     */
    public static final class Keys {
        public static final ResourceKey<Registry<GlobalLootModifierSerializer<?>>> LOOT_MODIFIER_SERIALIZERS = ForgeRegistries.LOOT_MODIFIER_SERIALIZERS.getRegistryKey();
    }

    static {
        // The vanilla entries register themselves when their holder classes initialise.
        List.of(Blocks.f_50016_, Items.f_41852_, ParticleTypes.f_123810_, SoundEvents.f_11770_, MobEffects.f_19605_,
                RecipeSerializer.f_44076_, EntityType.PLAYER);
    }

    public static ForgeRegistry<?> get(ResourceKey<?> key) {
        return ALL.stream().filter(r -> r.getRegistryKey().location().equals(key.location())).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown registry " + key.location()));
    }

    private ForgeRegistries() {}
}
