// Stands in for the host (Minecraft 1.18.2): a crafting grid, slots row by row.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class CraftingContainer implements Container {
    private final NonNullList<ItemStack> items;
    private final int width, height;

    public CraftingContainer(int width, int height) { this.width = width; this.height = height; items = NonNullList.m_122780_(width * height, ItemStack.f_41583_); }

    public int m_39347_() { return width; }
    public int m_39346_() { return height; }
    @Override public int m_6643_() { return items.size(); }
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
    /**
     * No menu hears of the change here, unlike the game.
     */
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
}
