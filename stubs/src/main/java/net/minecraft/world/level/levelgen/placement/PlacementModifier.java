// Stands in for the host (Minecraft 1.18.2): a placement step of a placed feature; the stand-in places configured features directly.
package net.minecraft.world.level.levelgen.placement;

public abstract class PlacementModifier {}
