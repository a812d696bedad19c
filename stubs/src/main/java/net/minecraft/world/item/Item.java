// Stands in for the host (Minecraft 1.18.2 and Forge 40's item hooks): an item type.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike {
    /** The registered item of each block, filled as block items are registered. */
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    private final int maxStackSize, maxDamage;
    private final Item craftingRemainingItem;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        maxDamage = properties.maxDamage;
        craftingRemainingItem = properties.craftingRemainingItem;
    }

    @Override public Item m_5456_() { return this; }
    public int m_41459_() { return maxStackSize; }
    public int m_41462_() { return maxDamage; }
    public Item m_41469_() { return craftingRemainingItem; }
    public String m_5524_() { return "item." + getRegistryName().m_135827_() + "." + getRegistryName().m_135815_(); }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    // Forge's item hooks.
    public void onArmorTick(ItemStack stack, Level level, Player player) {}
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) { return false; }
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) { return false; }

    /**
     * Gives the full id with its namespace; the game gives only the path.
     */
    @Override public String toString() { return String.valueOf(getRegistryName()); }

    public static class Properties {
        private int maxStackSize = 64, maxDamage;
        private Item craftingRemainingItem;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        /**
         * The tab is ignored here, so the item shows in no creative tab.
         */
        public Properties m_41491_(CreativeModeTab tab) { return this; }
        public Properties m_41499_(int durability) { maxDamage = durability; maxStackSize = 1; return this; }
        public Properties m_41495_(Item remainder) { craftingRemainingItem = remainder; return this; }
    }
}
