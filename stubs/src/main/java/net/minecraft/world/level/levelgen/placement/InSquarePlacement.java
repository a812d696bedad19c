// Stands in for the host (Minecraft 1.18.2): a placement step, here only a name.
package net.minecraft.world.level.levelgen.placement;

public class InSquarePlacement extends PlacementModifier {
    public static InSquarePlacement m_191715_() { return new InSquarePlacement(); }
}
