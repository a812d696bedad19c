// Stands in for the host (Forge 40): reads and writes one type of loot modifier.
package net.minecraftforge.common.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class GlobalLootModifierSerializer<T extends IGlobalLootModifier> extends ForgeRegistryEntry<GlobalLootModifierSerializer<?>> {
    public abstract T read(ResourceLocation location, JsonObject object, LootItemCondition[] conditions);
    public abstract JsonObject write(T instance);

    public JsonObject makeConditions(LootItemCondition[] conditions) {
        JsonArray array = new JsonArray();
        // Only conditions from LootItemConditions.fromJson can be written; others throw, where
        // Forge serializes any registered condition.
        for (LootItemCondition condition : conditions) array.add(LootItemConditions.toJson(condition));
        JsonObject json = new JsonObject();
        json.add("conditions", array);
        return json;
    }
}
