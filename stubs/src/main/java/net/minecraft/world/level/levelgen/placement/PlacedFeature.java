// Stands in for the host (Minecraft 1.18.2): a configured feature with the placement steps that pick where it goes.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class PlacedFeature {
    private final Holder<? extends ConfiguredFeature<?, ?>> feature;

    public PlacedFeature(Holder<? extends ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) { this.feature = feature; }

    public Holder<? extends ConfiguredFeature<?, ?>> feature() { return feature; }
}
