// Stands in for the host (Minecraft 1.18.2): a placement step, here only a name.
package net.minecraft.world.level.levelgen.placement;

public class RarityFilter extends PlacementModifier {
    public static RarityFilter m_191900_(int chance) { return new RarityFilter(); }
}
