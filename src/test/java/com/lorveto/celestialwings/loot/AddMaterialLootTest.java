/*
 * Checks that the add-material global loot modifiers load and fire. A fresh game is built and each
 * named loot table is rolled through the server's loot tables; every roll must yield exactly its
 * one material. Breaking obsidian must add a shard only when the block itself drops. The second
 * test calls LootModifierManager.read and the serializer's write directly. It checks that bad item
 * ids are refused, and that write returns the JSON that read took, minus "type", so a modifier
 * read back from it acts the same.
 */
package com.lorveto.celestialwings.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorveto.celestialwings.TestGame;
import com.lorveto.celestialwings.registry.ModItems;
import com.lorveto.celestialwings.registry.ModLootModifiers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifierManager;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Job 14: the global loot modifiers load from the data files and add their material to loot rolls. */
class AddMaterialLootTest {
    /**
     * Builds a LootContext from the table id and an optional block state, rolls it, and maps the
     * stacks to items, so assertions compare plain item lists and ignore stack counts.
     */
    private static List<Item> roll(Game game, String table, BlockState state) {
        ResourceLocation id = new ResourceLocation(table);
        return game.server.getLootTables().roll(id, new LootContext(game.server.m_129783_(), id, state)).stream().map(ItemStack::m_41720_).toList();
    }

    private static Item material(String id) { return ModItems.MATERIALS.get(id).get(); }

    @Test
    void eachSourceAddsItsMaterial() {
        Game game = TestGame.fresh();
        // Nine matches the eight distinct materials in the map below plus the obsidian shard, so a
        // modifier file added or lost fails here before any roll.
        assertEquals(9, game.server.getLootTables().modifiers().getAllLootMods().size());
        // Keyed by table because several tables share a material (three give infernal_heart);
        // Map.ofEntries throws on a duplicate key.
        Map<String, String> sources = Map.ofEntries(Map.entry("minecraft:entities/witch", "phoenix_feather"), Map.entry("minecraft:entities/bat", "vampire_fang"),
                Map.entry("minecraft:entities/skeleton", "necrotic_bone"), Map.entry("minecraft:entities/phantom", "spectral_essence"),
                Map.entry("minecraft:entities/wither", "lost_soul"), Map.entry("minecraft:chests/pillager_outpost", "thunderbird_feather"),
                Map.entry("minecraft:chests/village/village_plains_house", "celestial_peacock_feather"), Map.entry("minecraft:chests/village/village_weaponsmith", "celestial_peacock_feather"),
                Map.entry("minecraft:chests/bastion_treasure", "infernal_heart"), Map.entry("minecraft:chests/nether_bridge", "infernal_heart"),
                Map.entry("minecraft:chests/ruined_portal", "infernal_heart"));
        // Equality with a one-element list means the roll holds nothing but the material, so a
        // second modifier firing on the same table would also fail; the table id is the failure
        // message.
        sources.forEach((table, item) -> assertEquals(List.of(material(item)), roll(game, table, null), table));
        // A table no modifier names rolls empty, which shows the base tables add nothing here and
        // every item above came from a modifier.
        assertEquals(List.of(), roll(game, "minecraft:entities/zombie", null));

        // Breaking obsidian drops it and a shard; a roll of that table with no obsidian in it adds none.
        ServerLevel level = game.server.m_129783_();
        BlockPos pos = new BlockPos(0, 70, 0);
        level.m_46597_(pos, Blocks.OBSIDIAN.m_49966_());
        level.m_46961_(pos, true);
        // Collects the item entities inside the one-block box at pos; the expected list is
        // ordered, so the block's own drop must come first and the shard after it.
        List<Item> dropped = level.m_45976_(ItemEntity.class, new AABB(pos)).stream().map(e -> e.m_32055_().m_41720_()).toList();
        assertEquals(List.of(Items.f_41999_, material("obsidian_dragon_shard")), dropped);
        // The roll passes a null block state, so a modifier needing obsidian has no block to see
        // and adds nothing.
        assertEquals(List.of(), roll(game, "minecraft:blocks/obsidian", null));
    }

    @Test
    void readRefusesUnknownItemsAndWriteGivesBackWhatReadTook() {
        Game game = TestGame.fresh();
        ResourceLocation name = new ResourceLocation("celestialwings", "test");
        // One id is absent from the registry; air names a real entry but no usable item, and both
        // must be refused.
        for (String item : new String[] { "celestialwings:no_such_material", "minecraft:air" }) {
            JsonObject json = JsonParser.parseString("{\"type\":\"celestialwings:add_material\",\"conditions\":[],\"item\":\"" + item + "\"}").getAsJsonObject();
            // The item id is the failure message, so a failure shows which of the two ids was
            // accepted.
            assertThrows(IllegalArgumentException.class, () -> LootModifierManager.read(name, json), item);
        }

        JsonObject file = JsonParser.parseString("{\"type\":\"celestialwings:add_material\",\"conditions\":[{\"condition\":\"forge:loot_table_id\","
                + "\"loot_table_id\":\"minecraft:blocks/obsidian\"}],\"item\":\"celestialwings:obsidian_dragon_shard\",\"require_obsidian\":true}").getAsJsonObject();
        // write takes the concrete AddMaterialLoot, so read's result is cast; a ClassCastException
        // here would mean the type key picked another serializer.
        JsonObject written = ModLootModifiers.ADD_MATERIAL.get().write((AddMaterialLoot) LootModifierManager.read(name, file));
        // write's output has no "type" member, so it is dropped from the input before comparing;
        // Gson object equality ignores member order.
        file.remove("type");
        assertEquals(file, written);

        // require_obsidian is optional (false), and written back explicitly; the modifier read back acts the same.
        JsonObject plain = JsonParser.parseString("{\"type\":\"celestialwings:add_material\",\"conditions\":[],\"item\":\"celestialwings:void_fragment\"}").getAsJsonObject();
        written = ModLootModifiers.ADD_MATERIAL.get().write((AddMaterialLoot) LootModifierManager.read(name, plain));
        assertEquals(false, written.get("require_obsidian").getAsBoolean());
        // read chooses the serializer by "type", so it is put back before reading the written
        // JSON.
        written.addProperty("type", "celestialwings:add_material");
        IGlobalLootModifier again = LootModifierManager.read(name, written);
        // Applied to an empty list for a zombie table with no conditions and require_obsidian
        // false, so only the modifier's own item can appear.
        List<ItemStack> loot = again.apply(new ArrayList<>(), new LootContext(game.server.m_129783_(), new ResourceLocation("minecraft:entities/zombie"), null));
        assertEquals(1, loot.size());
        assertTrue(loot.get(0).m_150930_(material("void_fragment")));
    }
}
