// Stands in for the host (Minecraft 1.18.2): a placement step, here only a name.
package net.minecraft.world.level.levelgen.placement;

public class BiomeFilter extends PlacementModifier {
    public static BiomeFilter m_191561_() { return new BiomeFilter(); }
}
