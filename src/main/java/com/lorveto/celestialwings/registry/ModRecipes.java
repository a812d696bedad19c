/*
 * Registers the bloodbound_wings recipe serializer. BloodboundWingRecipe returns this entry as its
 * serializer, so recipes of type celestialwings:bloodbound_wings are parsed and synced through
 * BloodboundWingRecipe.Serializer.
 */
package com.lorveto.celestialwings.registry;

import com.lorveto.celestialwings.recipe.BloodboundWingRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "celestialwings");
    public static final RegistryObject<RecipeSerializer<BloodboundWingRecipe>> BLOODBOUND_WINGS = SERIALIZERS.register("bloodbound_wings", BloodboundWingRecipe.Serializer::new);

    private ModRecipes() {
    }
}
