/*
 * Adds one configured item to the loot a loot table produces, optionally only when the generated
 * loot already holds a stack of one fixed vanilla item. The nested Serializer builds instances
 * from the modifier's JSON (an item id plus a require_obsidian flag) and writes them back in the
 * same shape. The conditions passed to the LootModifier base are checked by that base before
 * doApply runs.
 */
package com.lorveto.celestialwings.loot;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public final class AddMaterialLoot extends LootModifier {
    private final Item item;
    private final boolean requireObsidian;

    public AddMaterialLoot(LootItemCondition[] conditions, Item item, boolean requireObsidian) {
        super(conditions);
        this.item = item;
        this.requireObsidian = requireObsidian;
    }

    /**
     * With requireObsidian false, the short-circuit adds the item every time. Otherwise it is
     * added only if at least one stack matches, so an empty loot list gets nothing. A single stack
     * of count one is appended to the same list, which is then returned.
     */
    @Override
    protected List<ItemStack> doApply(List<ItemStack> loot, LootContext context) {
        if (!requireObsidian || loot.stream().anyMatch(stack -> stack.m_150930_(Items.f_41999_))) {
            loot.add(new ItemStack(item));
        }
        return loot;
    }

    public static final class Serializer extends GlobalLootModifierSerializer<AddMaterialLoot> {
        @Override
        public AddMaterialLoot read(ResourceLocation name, JsonObject object, LootItemCondition[] conditions) {
            // The item id is required. An id the item registry cannot resolve is rejected on the
            // next line instead of producing a modifier with no usable item.
            ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(object, "item"));
            Item value = ForgeRegistries.ITEMS.getValue(id);
            if (value == null || value == Items.f_41852_) throw new IllegalArgumentException("Unknown material: " + id);
            return new AddMaterialLoot(conditions, value, GsonHelper.m_13855_(object, "require_obsidian", false));
        }

        @Override
        public JsonObject write(AddMaterialLoot instance) {
            // Starts from the serialized conditions so that the output carries the same conditions
            // read receives, followed by the two fields read parses.
            JsonObject json = this.makeConditions(instance.conditions);
            json.addProperty("item", ForgeRegistries.ITEMS.getKey(instance.item).toString());
            json.addProperty("require_obsidian", instance.requireObsidian);
            return json;
        }
    }
}
