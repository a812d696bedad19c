// Stands in for the host (Minecraft 1.18.2): a mirror across the x or z axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** The rotation that mirrors a facing: LEFT_RIGHT flips north and south, FRONT_BACK east and west. */
    public Rotation m_54846_(Direction d) {
        boolean flips = this == LEFT_RIGHT ? d.m_122431_() != 0 : this == FRONT_BACK && d.m_122429_() != 0;
        return flips ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
