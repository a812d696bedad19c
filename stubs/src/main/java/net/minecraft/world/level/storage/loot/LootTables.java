// Stands in for the host (Minecraft 1.18.2 with Forge's loot modifiers): rolls loot tables read from data/<ns>/loot_tables.
package net.minecraft.world.level.storage.loot;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTables {
    private final LootModifierManager modifiers;

    public LootTables(LootModifierManager modifiers) { this.modifiers = modifiers; }

    public LootModifierManager modifiers() { return modifiers; }

    /**
     * One item per entry of every pool (each pool rolled once), then the global loot modifiers. A
     * vanilla block table that is not shipped drops the block's own item, as most of them do.
     */
    public List<ItemStack> roll(ResourceLocation table, LootContext context) {
        List<ItemStack> loot = new ArrayList<>();
        URL url = LootTables.class.getClassLoader().getResource("data/" + table.m_135827_() + "/loot_tables/" + table.m_135815_() + ".json");
        if (url != null) {
            try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                for (JsonElement pool : json.getAsJsonArray("pools"))
                    for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries"))
                        loot.add(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.getAsJsonObject().get("name").getAsString()))));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        } else if (context.blockState() != null && table.m_135827_().equals("minecraft")) {
            loot.add(new ItemStack(context.blockState().m_60734_()));
        }
        loot.removeIf(ItemStack::m_41619_);
        return modifiers.modifyLoot(loot, context);
    }
}
