/*
 * Checks the blood extraction syringe. A use on the server costs two health and turns the held
 * stack into a filled syringe tagged with the donor's UUID and name. It also sends a message and
 * puts both syringe items on cooldown. The tests also cover refusals at low health, for spectators
 * and during the cooldown, and the filled syringe's tooltip lines with and without advanced flags.
 * Each test builds a fresh game, so health, cooldowns and messages never carry over between tests.
 */
package com.lorveto.celestialwings.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorveto.celestialwings.TestGame;
import com.lorveto.celestialwings.registry.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Jobs 2 and 3: the blood extraction syringe and the filled syringe's tooltip. */
class SyringeItemsTest {
    /**
     * The one hand every helper and test uses, so the stack given to the use call is always the
     * stack the player holds.
     */
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    /**
     * Renders the stack's tooltip components for the given player and flag and flattens each to
     * plain text, so the assertions compare whole tooltip lines as strings.
     */
    private static List<String> lines(ItemStack stack, ServerPlayer player, TooltipFlag flag) {
        return stack.m_41651_(player, flag).stream().map(Component::getString).toList();
    }

    /**
     * Runs the use straight through the server's game-mode path with the held stack, so the result
     * is visible at once without waiting for a tick.
     */
    private static void use(ServerPlayer player) {
        ServerPlayerGameMode.m_6261_(player, player.m_183503_(), player.m_21120_(HAND), HAND);
    }

    @Test
    void rightClickTradesTwoHealthForATaggedFilledSyringe() {
        Game game = TestGame.fresh();
        ServerPlayer alex = game.join("Alex");
        alex.m_21008_(HAND, new ItemStack(ModItems.BLOOD_EXTRACTION_SYRINGE.get()));
        game.tick(1);
        game.client.m_91277_(); // the client's use changes nothing; the server's, on its next tick, does
        assertEquals(20.0F, game.client.f_91074_.m_21223_());
        game.tick(1);

        // 20 drops to 18, two health points, which matches the tooltip's "Costs 1 heart".
        assertEquals(18.0F, alex.m_21223_());
        ItemStack filled = alex.m_21120_(HAND);
        assertSame(ModItems.BLOOD_FILLED_SYRINGE.get(), filled.m_41720_());
        assertEquals(alex.m_142081_(), filled.m_41783_().m_128342_("donor_uuid"));
        assertEquals("Alex", filled.m_41783_().m_128461_("donor_name"));
        assertEquals("message.celestialwings.blood_extracted", TestGame.lastMessage(alex));
        // The cooldown covers both the empty and the filled item, not only the one that was used.
        assertTrue(alex.m_36335_().m_41519_(ModItems.BLOOD_EXTRACTION_SYRINGE.get()) && alex.m_36335_().m_41519_(ModItems.BLOOD_FILLED_SYRINGE.get()));

        // Used again at once: nothing happens.
        alex.m_21008_(HAND, new ItemStack(ModItems.BLOOD_EXTRACTION_SYRINGE.get()));
        // The fresh empty syringe shares the running cooldown, so this use leaves health and the
        // stack unchanged.
        use(alex);
        assertEquals(18.0F, alex.m_21223_());
        assertSame(ModItems.BLOOD_EXTRACTION_SYRINGE.get(), alex.m_21120_(HAND).m_41720_());
        assertEquals(List.of("Blood Extraction Syringe", "Use to extract your blood.", "Costs 1 heart."), lines(alex.m_21120_(HAND), alex, TooltipFlag.Default.NORMAL));
    }

    @Test
    void refusedAtLowHealthForSpectatorsAndWhileCoolingDown() {
        Game game = TestGame.fresh();
        ServerPlayer alex = game.join("Alex");
        BloodExtractionSyringeItem syringe = (BloodExtractionSyringeItem) ModItems.BLOOD_EXTRACTION_SYRINGE.get();
        alex.m_21008_(HAND, new ItemStack(syringe));
        // At 2 health the 2-point cost would leave nothing, so the use is refused with a message
        // and the stack stays.
        alex.m_21153_(2.0F);
        use(alex);
        assertEquals(2.0F, alex.m_21223_());
        assertSame(syringe, alex.m_21120_(HAND).m_41720_());
        assertEquals("message.celestialwings.not_enough_health", TestGame.lastMessage(alex));

        alex.m_21153_(20.0F);
        // A spectator's use is refused too; health stays at the full 20 set just above.
        alex.setGameMode(GameType.SPECTATOR);
        use(alex);
        assertEquals(20.0F, alex.m_21223_());
        alex.setGameMode(GameType.SURVIVAL);

        // The item's own cooldown check (the host checks the held item's too): 20 player ticks.
        assertTrue(syringe.m_7203_(alex.f_19853_, alex, HAND).m_19089_().m_19077_());
        // The successful call above left a filled syringe in hand, so a fresh empty one goes back
        // before the cooldown is timed.
        alex.m_21008_(HAND, new ItemStack(syringe));
        // After 19 ticks the 20-tick cooldown still runs, so the call fails and health stays 18;
        // one more tick frees it and health drops 18 to 16.
        game.tick(19);
        assertFalse(syringe.m_7203_(alex.f_19853_, alex, HAND).m_19089_().m_19077_());
        assertEquals(18.0F, alex.m_21223_());
        game.tick(1);
        assertSame(ModItems.BLOOD_FILLED_SYRINGE.get(), syringe.m_7203_(alex.f_19853_, alex, HAND).m_19095_().m_41720_());
        assertEquals(16.0F, alex.m_21223_());
    }

    @Test
    void filledSyringeTooltipNamesTheDonor() {
        Game game = TestGame.fresh();
        ServerPlayer alex = game.join("Alex");
        alex.m_21008_(HAND, new ItemStack(ModItems.BLOOD_EXTRACTION_SYRINGE.get()));
        use(alex);
        ItemStack filled = alex.m_21120_(HAND);
        // Normal flags show the donor's name; advanced flags add the UUID string as its own line
        // after the name.
        assertEquals(List.of("Blood Filled Syringe", "Blood of Alex", "Used to craft bloodbound wings."), lines(filled, alex, TooltipFlag.Default.NORMAL));
        assertEquals(List.of("Blood Filled Syringe", "Blood of Alex", alex.m_142081_().toString(), "Used to craft bloodbound wings."),
                lines(filled, alex, TooltipFlag.Default.ADVANCED));

        // A stack with no tag at all reads "Blood unassigned", even with advanced flags.
        ItemStack unassigned = new ItemStack(ModItems.BLOOD_FILLED_SYRINGE.get());
        assertEquals(List.of("Blood Filled Syringe", "Blood unassigned", "Used to craft bloodbound wings."), lines(unassigned, alex, TooltipFlag.Default.ADVANCED));
        unassigned.m_41784_().m_128359_("donor_name", "Alex"); // a name without a UUID is still unassigned
        assertEquals("Blood unassigned", lines(unassigned, alex, TooltipFlag.Default.NORMAL).get(1));
    }
}
