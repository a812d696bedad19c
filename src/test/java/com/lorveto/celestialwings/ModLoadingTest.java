/*
 * Boots the mod once through TestGame and checks in one test what loading leaves behind. It checks
 * the boot log line and a mod entry in every registry except mob effects. It checks the wing,
 * guide, recipe-serializer and loot-serializer registrations, each decoration's placeable item,
 * the creative tab icon and the five config files in order. It then joins a player, sends four
 * flight messages over the channel and lets a single tick deliver them. It reads back the two
 * denial messages and the unknown player's snapshot.
 */
package com.lorveto.celestialwings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorveto.celestialwings.flight.FlightMath;
import com.lorveto.celestialwings.flight.FlightNetwork;
import com.lorveto.celestialwings.flight.FlightSnapshots;
import com.lorveto.celestialwings.item.WingItem;
import com.lorveto.celestialwings.loot.AddMaterialLoot;
import com.lorveto.celestialwings.recipe.BloodboundWingRecipe;
import com.lorveto.celestialwings.registry.ModBlocks;
import com.lorveto.celestialwings.registry.ModItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Job 1: the mod loads as Forge loads it. */
class ModLoadingTest {
    /**
     * Every lookup below uses the mod's namespace, so a registration under any other namespace
     * reads as missing.
     */
    private static ResourceLocation id(String path) { return new ResourceLocation(CelestialWings.MOD_ID, path); }

    @Test
    void loadsRegistriesConfigsAndSetup() {
        Game game = TestGame.fresh();
        // bootLog holds only what the first boot of the test run wrote to standard error, so this
        // line passes even when another test booted first.
        assertTrue(TestGame.bootLog.contains("Celestial Wings 0.15.0 loaded"));
        // Mob effects are exempt; each other registry must hold at least one key in the mod's
        // namespace, and a failure names the registry by its location.
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL)
            if (registry != ForgeRegistries.MOB_EFFECTS) assertTrue(registry.getKeys().stream().anyMatch(k -> k.m_135827_().equals(CelestialWings.MOD_ID)), registry.getRegistryKey().location().toString());
        assertInstanceOf(WingItem.class, ForgeRegistries.ITEMS.getValue(id("angel_wings")));
        assertInstanceOf(WingItem.class, ForgeRegistries.ITEMS.getValue(id("galaxy_dragon_wings")));
        assertEquals(ModItems.CELESTIAL_GUIDE.get(), ForgeRegistries.ITEMS.getValue(id("celestial_guide")));
        assertInstanceOf(BloodboundWingRecipe.Serializer.class, ForgeRegistries.RECIPE_SERIALIZERS.getValue(id("bloodbound_wings")));
        assertInstanceOf(AddMaterialLoot.Serializer.class, ForgeRegistries.LOOT_MODIFIER_SERIALIZERS.getValue(id("add_material")));
        // Both ids are checked with containsKey alone, so only their presence is asserted, not
        // their type.
        assertTrue(ForgeRegistries.ENTITIES.containsKey(id("sunbird")) && ForgeRegistries.PLACED_FEATURES.containsKey(id("natural_lunar_crystal")));
        // Blocks register before items, so each material block has its placeable item; the breath block is placed with dragon breath.
        ModBlocks.DECORATIONS.forEach((name, block) -> {
            if (!name.equals("ender_dragon_breath")) assertEquals(block.get(), ((BlockItem) block.get().m_5456_()).m_40614_(), name);
        });
        // The tab icon must be the chestplate core, compared by item rather than by stack.
        assertEquals(ModItems.CHESTPLATE_CORE.get(), CelestialWings.TAB.m_40787_().m_41720_());
        // List equality is order-sensitive, so the five config files must be registered in exactly
        // this order, sources first and flight last.
        assertEquals(List.of("celestialwings-sources-server.toml", "celestialwings-materials-server.toml", "celestialwings-server.toml",
                "celestialwings-client.toml", "celestialwings-flight-server.toml"), ModLoadingContext.get().getConfigs().stream().map(ModConfig::getFileName).toList());

        // All four messages travel their way on the channel.
        ServerPlayer player = game.join("Alex");
        // One tick before clearing lets any join-time messages arrive, so the list later holds
        // only replies to the messages below.
        game.tick(1);
        player.shownMessages.clear();
        // The player wears no wings, so this flight request with its first flag true is refused
        // with flight_denied.
        FlightNetwork.CHANNEL.sendToServer(new FlightNetwork.Control(true, FlightMath.Input.NONE, 0));
        // With no wings worn, the power request is refused with power_denied.
        FlightNetwork.CHANNEL.sendToServer(new FlightNetwork.AbilityRequest());
        // A random UUID is a player nobody knows, so its snapshot can only reach FlightSnapshots
        // through the State message below.
        UUID other = UUID.randomUUID();
        FlightNetwork.CHANNEL.send(net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> player),
                new FlightNetwork.State(other, new FlightSnapshots.Snapshot(true, 0, 0, 0, 0, 0.72, false)));
        // resetMotion makes the fourth message, sent after the three above.
        FlightNetwork.resetMotion(player);
        // A single tick delivers all the queued messages; the two denials must arrive in the order
        // their requests were sent.
        game.tick(1);
        assertEquals(List.of("message.celestialwings.flight_denied", "message.celestialwings.power_denied"),
                player.shownMessages.stream().map(m -> ((net.minecraft.network.chat.TranslatableComponent) m).m_131328_()).toList());
        // The snapshot's first flag was true, so after delivery the unknown player counts as
        // active.
        assertTrue(FlightSnapshots.active(other));
    }
}
