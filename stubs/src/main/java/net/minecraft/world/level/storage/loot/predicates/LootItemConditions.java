// Stands in for the host (Minecraft 1.18.2 and Forge 40): the loot conditions the mod's data uses, read from and written back to JSON.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.level.storage.loot.LootContext;

public final class LootItemConditions {
    /** A condition that remembers the JSON it came from, so it can be written back. */
    public record Read(JsonObject json, LootItemCondition test) implements LootItemCondition {
        @Override public boolean test(LootContext context) { return test.test(context); }
    }

    public static LootItemCondition fromJson(JsonObject json) {
        String type = GsonHelper.m_13906_(json, "condition");
        LootItemCondition test = switch (type) {
            case "forge:loot_table_id" -> {
                ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(json, "loot_table_id"));
                yield context -> id.equals(context.getQueriedLootTableId());
            }
            case "minecraft:alternative" -> {
                List<LootItemCondition> terms = new ArrayList<>();
                for (JsonElement term : json.getAsJsonArray("terms")) terms.add(fromJson(term.getAsJsonObject()));
                yield context -> terms.stream().anyMatch(t -> t.test(context));
            }
            default -> throw new JsonParseException("Unknown loot condition " + type);
        };
        return new Read(json.deepCopy(), test);
    }

    public static JsonObject toJson(LootItemCondition condition) {
        if (condition instanceof Read read) return read.json().deepCopy();
        throw new JsonParseException("Cannot write loot condition " + condition);
    }

    private LootItemConditions() {}
}
