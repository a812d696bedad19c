// Stands in for the host (Minecraft 1.18.2): a shaped crafting recipe; it matches at any offset in the grid, mirrored or not.
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final int width, height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    public ShapedRecipe(ResourceLocation id, String group, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.id = id; this.group = group; this.width = width; this.height = height; this.ingredients = ingredients; this.result = result;
    }

    @Override public ResourceLocation m_6423_() { return id; }
    @Override public String m_6076_() { return group; }
    public int m_44220_() { return width; }
    public int m_44221_() { return height; }
    @Override public NonNullList<Ingredient> m_7527_() { return ingredients; }
    @Override public ItemStack m_8043_() { return result; }
    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44076_; }
    @Override public ItemStack m_5874_(CraftingContainer container) { return result.m_41777_(); }

    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        for (int x = 0; x <= grid.m_39347_() - width; x++)
            for (int y = 0; y <= grid.m_39346_() - height; y++)
                if (matches(grid, x, y, false) || matches(grid, x, y, true)) return true;
        return false;
    }

    private boolean matches(CraftingContainer grid, int offsetX, int offsetY, boolean mirrored) {
        for (int x = 0; x < grid.m_39347_(); x++)
            for (int y = 0; y < grid.m_39346_(); y++) {
                int rx = x - offsetX, ry = y - offsetY;
                Ingredient wanted = rx >= 0 && ry >= 0 && rx < width && ry < height ? ingredients.get((mirrored ? width - rx - 1 : rx) + ry * width) : Ingredient.f_43901_;
                if (!wanted.test(grid.m_8020_(x + y * grid.m_39347_()))) return false;
            }
        return true;
    }

    static ItemStack itemFromJson(JsonObject json) {
        JsonObject item = new JsonObject();
        item.add("item", json.get("item"));
        // Any nbt in the result is ignored; Forge reads it.
        return new ItemStack(Ingredient.m_43917_(item).m_43908_()[0].m_41720_(), json.has("count") ? json.get("count").getAsInt() : 1);
    }

    public static class Serializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<ShapedRecipe> {
        @Override
        public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Map<Character, Ingredient> key = new HashMap<>();
            key.put(' ', Ingredient.f_43901_);
            // Only a key's first character is read and a ' ' key replaces the blank; the game
            // rejects such keys and keys the pattern never uses.
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("key").entrySet()) key.put(e.getKey().charAt(0), Ingredient.m_43917_(e.getValue()));
            var rows = json.getAsJsonArray("pattern");
            // The pattern is not trimmed of blank edge rows and columns or limited in size; the
            // game trims it and rejects empty or oversized patterns.
            int height = rows.size(), width = rows.get(0).getAsString().length();
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
            for (int y = 0; y < height; y++) {
                String row = rows.get(y).getAsString();
                if (row.length() != width) throw new JsonSyntaxException("Invalid pattern: each row must be the same width");
                for (int x = 0; x < width; x++) {
                    Ingredient ingredient = key.get(row.charAt(x));
                    if (ingredient == null) throw new JsonSyntaxException("Pattern references symbol '" + row.charAt(x) + "' but it's not defined in the key");
                    ingredients.set(x + y * width, ingredient);
                }
            }
            String group = json.has("group") ? json.get("group").getAsString() : "";
            return new ShapedRecipe(id, group, width, height, ingredients, itemFromJson(json.getAsJsonObject("result")));
        }

        @Override
        public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            int width = buffer.m_130242_(), height = buffer.m_130242_();
            String group = buffer.m_130277_();
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
            for (int i = 0; i < ingredients.size(); i++) ingredients.set(i, Ingredient.m_43940_(buffer));
            return new ShapedRecipe(id, group, width, height, ingredients, buffer.m_130267_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ShapedRecipe recipe) {
            buffer.m_130130_(recipe.width);
            buffer.m_130130_(recipe.height);
            buffer.m_130070_(recipe.group);
            recipe.ingredients.forEach(i -> i.m_43923_(buffer));
            buffer.m_130055_(recipe.result);
        }
    }
}
