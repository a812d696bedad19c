// Stands in for the host (Minecraft 1.18.2): a recipe over a container.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);
    ItemStack m_5874_(C container);
    ItemStack m_8043_();
    ResourceLocation m_6423_();
    RecipeSerializer<?> m_7707_();
    default String m_6076_() { return ""; }
    default NonNullList<Ingredient> m_7527_() { return NonNullList.m_122779_(); }

    /** Each slot gives back its item's crafting remainder, if it has one. */
    default NonNullList<ItemStack> m_7457_(C container) {
        NonNullList<ItemStack> remainders = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < remainders.size(); i++) {
            Item remainder = container.m_8020_(i).m_41720_().m_41469_();
            if (remainder != null) remainders.set(i, new ItemStack(remainder));
        }
        return remainders;
    }
}
