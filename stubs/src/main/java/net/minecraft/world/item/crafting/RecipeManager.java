// Stands in for the host (Minecraft 1.18.2): loads every data/<ns>/recipes/*.json through the serializer its type names, and crafts.
package net.minecraft.world.item.crafting;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import standin.ClasspathResources;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** A recipe that fails to parse is logged and skipped, as the game does. */
    public void load() {
        recipes.clear();
        ClasspathResources.list("data").forEach((path, url) -> {
            String[] parts = path.split("/", 4);
            if (parts.length < 4 || !parts[2].equals("recipes") || !path.endsWith(".json")) return;
            ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
            try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                // Forge's recipe conditions are not checked here, so a recipe whose conditions
                // fail still loads.
                RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                if (serializer == null) throw new IllegalArgumentException("Invalid or unsupported recipe type '" + json.get("type").getAsString() + "'");
                recipes.put(id, serializer.m_6729_(id, json));
            } catch (Exception e) {
                LogUtils.getLogger().error("Parsing error loading recipe {}", id, e);
            }
        });
    }

    public Map<ResourceLocation, Recipe<?>> recipes() { return recipes; }

    public Optional<CraftingRecipe> m_44015_(CraftingContainer grid, Level level) {
        return recipes.values().stream().filter(r -> r instanceof CraftingRecipe c && c.m_5818_(grid, level)).map(r -> (CraftingRecipe) r).findFirst();
    }

    /** Takes the result out of the grid: each slot loses one item, then gets its remainder if it has one. */
    public ItemStack craft(CraftingContainer grid, Level level) {
        Optional<CraftingRecipe> recipe = m_44015_(grid, level);
        if (recipe.isEmpty()) return ItemStack.f_41583_;
        ItemStack result = recipe.get().m_5874_(grid);
        NonNullList<ItemStack> remainders = recipe.get().m_7457_(grid);
        for (int i = 0; i < grid.m_6643_(); i++) {
            ItemStack stack = grid.m_8020_(i);
            if (!stack.m_41619_()) stack.m_41774_(1);
            if (!remainders.get(i).m_41619_()) grid.m_6836_(i, remainders.get(i));
            else if (stack.m_41619_()) grid.m_6836_(i, ItemStack.f_41583_);
        }
        return result;
    }
}
