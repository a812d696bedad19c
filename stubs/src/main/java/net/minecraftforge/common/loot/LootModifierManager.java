// Stands in for the host (Forge 40): loads data/forge/loot_modifiers/global_loot_modifiers.json and every modifier it lists.
package net.minecraftforge.common.loot;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;
import net.minecraftforge.registries.ForgeRegistries;

public class LootModifierManager {
    private final Map<ResourceLocation, IGlobalLootModifier> modifiers = new LinkedHashMap<>();

    /**
     * Reads from the class path only; Forge reads these files through the server's data packs.
     */
    static JsonObject readJson(String path) throws IOException {
        URL url = LootModifierManager.class.getClassLoader().getResource(path);
        if (url == null) throw new IOException("Missing " + path);
        try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { return JsonParser.parseReader(reader).getAsJsonObject(); }
    }

    /** A modifier that fails to read is logged and left out, as Forge does. */
    public void load() throws IOException {
        modifiers.clear();
        // One file is read and its replace flag is ignored; Forge merges every pack's
        // global_loot_modifiers.json, honoring replace.
        for (JsonElement entry : readJson("data/forge/loot_modifiers/global_loot_modifiers.json").getAsJsonArray("entries")) {
            ResourceLocation name = new ResourceLocation(entry.getAsString());
            try {
                modifiers.put(name, read(name, readJson("data/" + name.m_135827_() + "/loot_modifiers/" + name.m_135815_() + ".json")));
            } catch (RuntimeException | IOException e) {
                LogUtils.getLogger().error("Couldn't parse loot modifier {}", name, e);
            }
        }
    }

    public static IGlobalLootModifier read(ResourceLocation name, JsonObject json) {
        List<LootItemCondition> conditions = new ArrayList<>();
        for (JsonElement condition : json.getAsJsonArray("conditions")) conditions.add(LootItemConditions.fromJson(condition.getAsJsonObject()));
        GlobalLootModifierSerializer<?> serializer = ForgeRegistries.LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
        if (serializer == null) throw new IllegalArgumentException("Unknown loot modifier type " + json.get("type"));
        return serializer.read(name, json, conditions.toArray(LootItemCondition[]::new));
    }

    public Map<ResourceLocation, IGlobalLootModifier> getAllLootMods() { return modifiers; }

    public List<ItemStack> modifyLoot(List<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier modifier : modifiers.values()) loot = modifier.apply(loot, context);
        return loot;
    }
}
