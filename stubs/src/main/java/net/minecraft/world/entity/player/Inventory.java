// Stands in for the host (Minecraft 1.18.2): 36 main slots (the selected one is the main hand), 4 armor slots and the offhand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final Player f_35978_;
    public int f_35977_;

    public Inventory(Player player) { f_35978_ = player; }

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    /** Merges into matching stacks, then free slots; true when any of the stack went in. A creative player takes all. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                int slot = (i + f_35977_) % f_35974_.size();
                ItemStack held = f_35974_.get(slot);
                if (pass == 0 && !held.m_41619_() && ItemStack.m_150942_(held, stack) && held.m_41613_() < held.m_41741_()) {
                    int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
                    held.m_41769_(moved);
                    stack.m_41774_(moved);
                } else if (pass == 1 && held.m_41619_()) {
                    f_35974_.set(slot, stack.m_41777_());
                    stack.m_41764_(0);
                }
            }
        }
        if (f_35978_.m_7500_()) stack.m_41764_(0);
        return stack.m_41613_() < before;
    }

    public boolean m_36063_(ItemStack stack) {
        return f_35974_.stream().anyMatch(held -> !held.m_41619_() && ItemStack.m_150942_(held, stack));
    }
}
