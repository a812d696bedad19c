/*
 * A shaped 3x3 crafting recipe that accepts a grid only when its centre holds a blood-filled
 * syringe with a donor id and a non-blank donor name. It copies those two values onto the crafted
 * result. Matching, assembling and the remainder method all go through validGrid, so a grid that
 * fails the check yields no result and no remainders. The Serializer wraps what the
 * ShapedRecipe-typed RecipeSerializer constant parses, so JSON and network data have the ordinary
 * shaped-recipe format.
 */
package com.lorveto.celestialwings.recipe;

import com.google.gson.JsonObject;
import com.lorveto.celestialwings.registry.ModItems;
import com.lorveto.celestialwings.registry.ModRecipes;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistryEntry;

public final class BloodboundWingRecipe extends ShapedRecipe {
    public BloodboundWingRecipe(ShapedRecipe base) {
        super(base.m_6423_(), base.m_6076_(), base.m_44220_(), base.m_44221_(), base.m_7527_(), base.m_8043_().m_41777_());
        // A recipe that is not 3x3 would break validGrid, which indexes nine ingredients and
        // treats slot 4 as the centre. Such a recipe therefore fails when it is loaded.
        if (base.m_44220_() != 3 || base.m_44221_() != 3) throw new IllegalArgumentException("Bloodbound wings require a 3x3 recipe");
    }

    /**
     * All four checks must pass. The tag-presence check comes before the tag reads, so a syringe
     * with no tag is rejected rather than read.
     */
    private static boolean validBlood(ItemStack stack) {
        return stack.m_150930_(ModItems.BLOOD_FILLED_SYRINGE.get())
                && stack.m_41782_()
                && stack.m_41783_().m_128403_("donor_uuid")
                && !stack.m_41783_().m_128461_("donor_name").isBlank();
    }

    private boolean validGrid(CraftingContainer container) {
        if (container.m_39347_() != 3 || container.m_39346_() != 3 || !validBlood(container.m_8020_(4))) return false;
        // Ingredients are compared slot for slot in row-major order (0 top-left, 4 centre, 8
        // bottom-right). A matching pattern that is mirrored or shifted is therefore refused.
        for (int i = 0; i < 9; i++) if (!m_7527_().get(i).test(container.m_8020_(i))) return false;
        return true;
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return validGrid(container);
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container) {
        // A failing grid returns ItemStack.f_41583_, the same value the remainder list is filled
        // with.
        if (!validGrid(container)) return ItemStack.f_41583_;
        // Works on a copy so that the tags written next never change the recipe's stored result.
        ItemStack out = m_8043_().m_41777_();
        ItemStack blood = container.m_8020_(4);
        // The centre stack already passed validGrid, so its tag and both donor keys are present
        // here.
        out.m_41784_().m_128362_("bloodbound_uuid", blood.m_41783_().m_128342_("donor_uuid"));
        out.m_41784_().m_128359_("bloodbound_name", blood.m_41783_().m_128461_("donor_name"));
        return out;
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        // Holds one entry per container slot; a slot left at the fill value gives nothing back.
        NonNullList<ItemStack> remainders = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        if (!validGrid(container)) return remainders;
        // The consumed filled syringe comes back as an extraction syringe in the centre slot.
        remainders.set(4, new ItemStack(ModItems.BLOOD_EXTRACTION_SYRINGE.get()));
        // Only the top row and the two middle-row side slots are checked. A matching stack in
        // slots 6 to 8 gets no replacement.
        for (int slot : new int[]{0, 1, 2, 3, 5}) {
            if (container.m_8020_(slot).m_150930_(Items.f_42735_)) remainders.set(slot, new ItemStack(Items.f_42590_));
        }
        return remainders;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.BLOODBOUND_WINGS.get();
    }

    @Override
    public NonNullList<ItemStack> m_7457_(CraftingContainer container) {
        return getRemainingItems(container);
    }

    public static final class Serializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<BloodboundWingRecipe> {
        @Override
        public BloodboundWingRecipe m_6729_(ResourceLocation id, JsonObject object) {
            return new BloodboundWingRecipe(RecipeSerializer.f_44076_.m_6729_(id, object));
        }

        @Override
        public BloodboundWingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            ShapedRecipe base = RecipeSerializer.f_44076_.m_8005_(id, buffer);
            // A null result from the shaped network read becomes an exception instead of a null
            // recipe.
            if (base == null) throw new IllegalArgumentException("Missing bloodbound recipe payload");
            return new BloodboundWingRecipe(base);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, BloodboundWingRecipe recipe) {
            // Writes the plain shaped data, which is the same format the network read above parses
            // before wrapping.
            RecipeSerializer.f_44076_.m_6178_(buffer, recipe);
        }
    }
}
