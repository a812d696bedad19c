/*
 * Checks the bloodbound wing recipes. Every recipe the guide shows must craft its output on a 3x3
 * grid, using blood drawn from a real player, and wings made from that blood carry the donor's
 * uuid and name. Grids are laid out from GuideData rather than from the recipe files, so the guide
 * and the data files are checked against each other. The second test gives the matcher bad blood,
 * a wrong-sized grid and a short pattern, and checks that nothing matches, crafts or is consumed.
 */
package com.lorveto.celestialwings.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorveto.celestialwings.TestGame;
import com.lorveto.celestialwings.client.GuideData;
import com.lorveto.celestialwings.item.WingVariant;
import com.lorveto.celestialwings.registry.ModItems;
import com.lorveto.celestialwings.registry.ModRecipes;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Job 4: the recipes load from the data files and craft in a 3x3 grid. */
class BloodboundWingRecipeTest {
    /**
     * A null argument leaves that tag out entirely, which lets the refusal test build blood with
     * no uuid, or with a name but no uuid.
     */
    private static ItemStack blood(UUID donor, String name) {
        ItemStack syringe = new ItemStack(ModItems.BLOOD_FILLED_SYRINGE.get());
        if (donor != null) syringe.m_41784_().m_128362_("donor_uuid", donor);
        if (name != null) syringe.m_41784_().m_128359_("donor_name", name);
        return syringe;
    }

    /** The grid GuideData draws for a recipe, with the given blood for the filled syringe. */
    private static CraftingContainer grid(GuideData.Recipe recipe, ItemStack blood) {
        // Slots fill row-major from ingredients()[i]; an empty id leaves its slot empty.
        CraftingContainer grid = new CraftingContainer(3, 3);
        for (int i = 0; i < 9; i++) {
            String id = recipe.ingredients()[i];
            // The filled syringe is matched by id and replaced by the given blood, since a bare
            // registry stack would carry no donor tags.
            if (id.equals("celestialwings:blood_filled_syringe")) grid.m_6836_(i, blood.m_41777_());
            else if (!id.isEmpty()) grid.m_6836_(i, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id))));
        }
        return grid;
    }

    private static GuideData.Recipe guide(String output) {
        // orElseThrow fails the test if the guide lists no recipe for the output.
        return GuideData.RECIPES.stream().filter(r -> r.output().equals(output)).findFirst().orElseThrow();
    }

    @Test
    void guideRecipesCraftAndWingsAreBoundToTheDonor() {
        Game game = TestGame.fresh();
        RecipeManager recipes = game.server.m_129894_();
        ServerLevel level = game.server.m_129783_();
        ServerPlayer alex = game.join("Alex");
        alex.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BLOOD_EXTRACTION_SYRINGE.get()));
        // The extraction syringe is used on no block; the stack then left in the main hand is read
        // back as Alex's blood, which the name checks below depend on.
        ServerPlayerGameMode.m_6261_(alex, level, alex.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
        ItemStack blood = alex.m_21120_(InteractionHand.MAIN_HAND);
        // Of the 37 recipes under celestialwings, 34 are bloodbound, so three use other recipe
        // types.
        assertEquals(37, recipes.recipes().keySet().stream().filter(id -> id.m_135827_().equals("celestialwings")).count());
        assertEquals(34, recipes.recipes().values().stream().filter(r -> r instanceof BloodboundWingRecipe).count());
        for (GuideData.Recipe recipe : GuideData.RECIPES) {
            Item output = ForgeRegistries.ITEMS.getValue(new ResourceLocation(recipe.output()));
            ItemStack made = recipes.craft(grid(recipe, blood), level);
            // assertSame compares the crafted item by identity with the registry entry for the
            // guide's output id; the recipe name is the failure message.
            assertSame(output, made.m_41720_(), recipe.name());
            // Only recipes with the syringe in the centre, index 4 of the row-major nine, are
            // checked for the bound name.
            if (recipe.ingredients()[4].equals("celestialwings:blood_filled_syringe")) assertEquals("Alex", made.m_41783_().m_128461_("bloodbound_name"), recipe.name());
        }

        CraftingContainer angel = grid(guide("celestialwings:angel_wings"), blood);
        ItemStack wings = recipes.craft(angel, level);
        assertEquals(alex.m_142081_(), wings.m_41783_().m_128342_("bloodbound_uuid"));
        assertEquals("Alex", wings.m_41783_().m_128461_("bloodbound_name"));
        // After crafting, the centre holds an extraction syringe again and each other slot holds
        // Items.f_41852_.
        for (int i = 0; i < 9; i++) assertEquals(i == 4 ? ModItems.BLOOD_EXTRACTION_SYRINGE.get() : Items.f_41852_, angel.m_8020_(i).m_41720_(), "slot " + i);

        CraftingContainer ender = grid(guide("celestialwings:ender_dragon_wings"), blood);
        assertSame(ModItems.WINGS.get(WingVariant.ENDER_DRAGON).get(), recipes.craft(ender, level).m_41720_());
        // The ender dragon grid leaves Items.f_42590_ in slots 0, 1, 2, 3 and 5, an extraction
        // syringe in the centre, and slot 7 empty.
        for (int slot : new int[] { 0, 1, 2, 3, 5 }) assertSame(Items.f_42590_, ender.m_8020_(slot).m_41720_());
        assertSame(ModItems.BLOOD_EXTRACTION_SYRINGE.get(), ender.m_8020_(4).m_41720_());
        assertTrue(ender.m_8020_(7).m_41619_());
    }

    @Test
    void onlyANamedDonorsBloodInTheCentreMatches() {
        Game game = TestGame.fresh();
        RecipeManager recipes = game.server.m_129894_();
        ServerLevel level = game.server.m_129783_();
        // Four centres that must fail: no tags at all, a name without a uuid, a uuid with a blank
        // name, and an unfilled extraction syringe.
        for (ItemStack bad : new ItemStack[] { blood(null, null), blood(null, "Alex"), blood(UUID.randomUUID(), " "), new ItemStack(ModItems.BLOOD_EXTRACTION_SYRINGE.get()) }) {
            CraftingContainer grid = grid(guide("celestialwings:angel_wings"), bad);
            assertTrue(recipes.m_44015_(grid, level).isEmpty(), bad.toString());
            assertTrue(recipes.craft(grid, level).m_41619_());
            // The centre must still match the bad stack, so a refused craft takes nothing from the
            // grid.
            assertTrue(ItemStack.m_150942_(bad, grid.m_8020_(4))); // nothing taken
        }
        // A grid of another size never matches, even holding the same items.
        CraftingContainer wide = new CraftingContainer(3, 4);
        CraftingContainer angel = grid(guide("celestialwings:angel_wings"), blood(UUID.randomUUID(), "Alex"));
        // Copies the nine angel stacks into the first nine slots of the larger grid, leaving the
        // other slots empty.
        for (int i = 0; i < 9; i++) wide.m_6836_(i, angel.m_8020_(i));
        assertTrue(recipes.m_44015_(wide, level).isEmpty());

        // The serializer refuses a bloodbound recipe that is not 3x3.
        JsonObject json = JsonParser.parseString("{\"type\":\"celestialwings:bloodbound_wings\",\"pattern\":[\"MSM\",\" C \"],"
                + "\"key\":{\"M\":{\"item\":\"celestialwings:angel_feather\"},\"S\":{\"item\":\"celestialwings:blood_filled_syringe\"},"
                + "\"C\":{\"item\":\"celestialwings:chestplate_core\"}},\"result\":{\"item\":\"celestialwings:angel_wings\"}}").getAsJsonObject();
        ResourceLocation id = new ResourceLocation("celestialwings", "short");
        // A two-row pattern is refused with IllegalArgumentException before any recipe is built.
        assertThrows(IllegalArgumentException.class, () -> ModRecipes.BLOODBOUND_WINGS.get().m_6729_(id, json));
        // add replaces the existing pattern member; the same key and result with three rows then
        // parse into a BloodboundWingRecipe.
        json.add("pattern", JsonParser.parseString("[\"MMM\",\"MSM\",\" C \"]"));
        assertInstanceOf(BloodboundWingRecipe.class, ModRecipes.BLOODBOUND_WINGS.get().m_6729_(id, json));
    }
}
