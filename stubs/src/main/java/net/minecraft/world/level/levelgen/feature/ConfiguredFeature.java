// Stands in for the host (Minecraft 1.18.2): a feature with its settings.
package net.minecraft.world.level.levelgen.feature;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>> {
    public final F f_65377_;
    public final FC f_65378_;

    public ConfiguredFeature(F feature, FC config) { f_65377_ = feature; f_65378_ = config; }

    /**
     * This takes no chunk generator, unlike Minecraft's place, whose context carries one.
     */
    public boolean m_65385_(WorldGenLevel level, Random random, BlockPos origin) {
        return f_65377_.m_142674_(new FeaturePlaceContext<>(level, random, origin, f_65378_));
    }
}
