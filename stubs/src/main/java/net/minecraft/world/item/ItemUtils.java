// Stands in for the host (Minecraft 1.18.2): turning one held item into another (a bottle into a filled bottle).
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public final class ItemUtils {
    /** Uses up one of the held stack and hands back the result, or keeps the stack and puts the result in the inventory. */
    public static ItemStack m_41813_(ItemStack held, Player player, ItemStack result) {
        if (player.m_7500_()) {
            if (!player.m_150109_().m_36063_(result)) player.m_150109_().m_36054_(result);
            return held;
        }
        held.m_41774_(1);
        if (held.m_41619_()) return result;
        if (!player.m_150109_().m_36054_(result)) player.m_36176_(result, false);
        return held;
    }

    private ItemUtils() {}
}
