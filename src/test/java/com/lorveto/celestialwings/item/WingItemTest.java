/*
 * Checks the wing item. On the armor tick, wings bound to another player are taken off the wearer.
 * They go back into the inventory, or are dropped when it is full, while the owner's wings and
 * unbound wings stay. The check acts only on the worn stack and only on the server. The wing
 * tooltip, each variant's armor material and repair item, and the armor texture are also checked.
 * The wings helper builds every stack, and the bound or unbound case depends on whether an owner
 * is given.
 */
package com.lorveto.celestialwings.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorveto.celestialwings.TestGame;
import com.lorveto.celestialwings.registry.ModItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Job 5: the wing item's tooltip, owner check on the armor tick, armor texture and material. */
class WingItemTest {
    /**
     * The binding tags are written only when an owner is given; a null owner leaves the stack
     * untagged, which the tests treat as unbound.
     */
    private static ItemStack wings(WingVariant variant, UUID owner, String name) {
        ItemStack stack = new ItemStack(ModItems.WINGS.get(variant).get());
        if (owner != null) {
            stack.m_41784_().m_128362_("bloodbound_uuid", owner);
            stack.m_41784_().m_128359_("bloodbound_name", name);
        }
        return stack;
    }

    @Test
    void wingsBoundToAnotherPlayerAreTakenOff() {
        Game game = TestGame.fresh();
        ServerPlayer alex = game.join("Alex");
        ItemStack steves = wings(WingVariant.ANGEL, UUID.randomUUID(), "Steve");
        alex.m_8061_(EquipmentSlot.CHEST, steves);
        game.tick(1);
        assertTrue(alex.m_6844_(EquipmentSlot.CHEST).m_41619_());
        assertEquals("message.celestialwings.wrong_owner", TestGame.lastMessage(alex));
        // The removed stack went back into the inventory, since there was room.
        assertTrue(alex.m_150109_().m_36063_(steves));

        // With a full inventory they are dropped instead.
        for (int i = 0; i < 36; i++) alex.m_150109_().f_35974_.set(i, new ItemStack(Items.STONE, 64));
        // A copy is worn because the first stack now sits in the inventory; the 36 main slots are
        // all full stacks of stone, so the wings have no place to go.
        alex.m_8061_(EquipmentSlot.CHEST, steves.m_41777_());
        game.tick(1);
        assertTrue(alex.m_6844_(EquipmentSlot.CHEST).m_41619_());
        // Looks for item entities in the player's block box grown by 3; exactly one must be there,
        // with the same item and tags as the wings.
        List<ItemEntity> dropped = alex.f_19853_.m_45976_(ItemEntity.class, new AABB(alex.m_142538_()).m_82400_(3));
        assertEquals(1, dropped.size());
        assertTrue(ItemStack.m_150942_(steves, dropped.get(0).m_32055_()));

        // The owner's wings and unbound wings stay.
        for (ItemStack kept : new ItemStack[] { wings(WingVariant.ANGEL, alex.m_142081_(), "Alex"), wings(WingVariant.VOID, null, null) }) {
            // Two ticks pass, and the very same stack object must still be in the chest slot.
            alex.m_8061_(EquipmentSlot.CHEST, kept);
            game.tick(2);
            assertSame(kept, alex.m_6844_(EquipmentSlot.CHEST));
        }
        // Only the worn stack itself is checked: a copy held elsewhere is left alone.
        ItemStack copy = steves.m_41777_();
        // The copy is not in the chest slot, so its tick leaves the worn unbound stack in place.
        copy.m_41720_().onArmorTick(copy, alex.f_19853_, alex);
        assertFalse(alex.m_6844_(EquipmentSlot.CHEST).m_41619_());
        // On the client the check does nothing; the server decides.
        Player local = game.client.f_91074_;
        local.m_8061_(EquipmentSlot.CHEST, copy);
        copy.m_41720_().onArmorTick(copy, local.f_19853_, local);
        assertSame(copy, local.m_6844_(EquipmentSlot.CHEST));
        assertTrue(local.shownMessages.isEmpty());
    }

    @Test
    void tooltipTextureAndMaterial() {
        Game game = TestGame.fresh();
        ServerPlayer alex = game.join("Alex");
        // Unbound wings end their tooltip with "Unbound"; bound wings end with the owner's name
        // instead.
        assertEquals(List.of("Angel Wings", "Press the flight key to fly.", "Passive: Regeneration", "Power: Healing Light (20 s cooldown)",
                "Look where you want your power to strike.", "Unbound"),
                wings(WingVariant.ANGEL, null, null).m_41651_(alex, TooltipFlag.Default.NORMAL).stream().map(Component::getString).toList());
        List<Component> bound = wings(WingVariant.ANGEL, alex.m_142081_(), "Alex").m_41651_(alex, TooltipFlag.Default.NORMAL);
        assertEquals("Bound to Alex", bound.get(bound.size() - 1).getString());

        // For every variant, the material is named after the variant id. The material's repair
        // item is looked up from the variant's material id, must not be Items.f_41852_, and is
        // accepted for repair while stone is not.
        for (WingVariant variant : WingVariant.values()) {
            WingItem item = (WingItem) ModItems.WINGS.get(variant).get();
            ArmorMaterial material = item.m_40401_();
            assertEquals("celestialwings:" + variant.id(), material.m_6082_());
            Item repair = ForgeRegistries.ITEMS.getValue(new ResourceLocation(variant.material()));
            assertNotSame(Items.f_41852_, repair, variant.id());
            assertTrue(material.m_6230_().test(new ItemStack(repair)), variant.id());
            assertFalse(material.m_6230_().test(new ItemStack(Items.STONE)), variant.id());
            // Every variant returns the same transparent armor texture for the chest slot.
            assertEquals("celestialwings:textures/models/armor/transparent.png", item.getArmorTexture(new ItemStack(item), alex, EquipmentSlot.CHEST, null));
        }
    }
}
