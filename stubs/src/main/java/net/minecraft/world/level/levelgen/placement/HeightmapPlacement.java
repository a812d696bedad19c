// Stands in for the host (Minecraft 1.18.2): a placement step, here only a name.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.Heightmap;

public class HeightmapPlacement extends PlacementModifier {
    public static HeightmapPlacement m_191702_(Heightmap.Types type) { return new HeightmapPlacement(); }
}
