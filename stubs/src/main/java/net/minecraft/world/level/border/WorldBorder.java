// Stands in for the host (Minecraft 1.18.2): the square world border around the origin.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private final double size = 59999968;

    public boolean m_61937_(BlockPos pos) {
        return pos.m_123341_() + 1 > -size / 2 && pos.m_123341_() < size / 2 && pos.m_123343_() + 1 > -size / 2 && pos.m_123343_() < size / 2;
    }
}
