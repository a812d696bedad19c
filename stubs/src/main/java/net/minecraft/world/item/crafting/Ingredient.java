// Stands in for the host (Minecraft 1.18.2): which items a recipe slot accepts; the empty ingredient accepts only an empty slot.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(new Item[0]);
    private final Item[] items;

    private Ingredient(Item[] items) { this.items = items; }

    public static Ingredient m_43929_(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).toArray(Item[]::new)); }

    /**
     * Only a single-item object is read; the game also takes tags and arrays.
     */
    public static Ingredient m_43917_(JsonElement json) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(GsonHelper.m_13906_(json.getAsJsonObject(), "item")));
        if (item == null || item == Items.f_41852_) throw new JsonSyntaxException("Unknown item '" + json.getAsJsonObject().get("item").getAsString() + "'");
        return m_43929_(item);
    }

    public ItemStack[] m_43908_() { return Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new); }

    @Override
    public boolean test(ItemStack stack) {
        // A null stack throws here; the game returns false.
        if (items.length == 0) return stack.m_41619_();
        return Arrays.stream(items).anyMatch(stack::m_150930_);
    }

    /**
     * Only names are written; the game writes whole stacks.
     */
    public void m_43923_(FriendlyByteBuf buffer) {
        buffer.m_130130_(items.length);
        for (Item item : items) buffer.m_130085_(item.getRegistryName());
    }

    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        Item[] items = new Item[buffer.m_130242_()];
        for (int i = 0; i < items.length; i++) items[i] = ForgeRegistries.ITEMS.getValue(buffer.m_130281_());
        return new Ingredient(items);
    }
}
