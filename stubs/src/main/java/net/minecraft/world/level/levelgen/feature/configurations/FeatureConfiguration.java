// Stands in for the host (Minecraft 1.18.2): a feature's settings.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {}
