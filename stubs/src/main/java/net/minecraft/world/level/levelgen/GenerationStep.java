// Stands in for the host (Minecraft 1.18.2): the decoration steps of chunk generation.
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
    public enum Decoration { VEGETAL_DECORATION }

    private GenerationStep() {}
}
