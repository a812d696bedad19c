/*
 * Tests material deposits. A biome-loading hook adds a placed feature for each matching material
 * to vegetal decoration. Each feature's place call then puts blocks only where the material's
 * habitat rule holds. Membership is read from the server's prepared biome settings, and by posting
 * BiomeLoadingEvent to a fresh builder for biomes the server does not hold. Placement is checked
 * by calling a configured feature with a seeded Random inside a chosen chunk, then counting that
 * material's blocks in the chunk. MaterialWorldgenConfig changes made during a test stay set for
 * its later calls.
 */
package com.lorveto.celestialwings.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorveto.celestialwings.TestGame;
import com.lorveto.celestialwings.config.MaterialWorldgenConfig;
import com.lorveto.celestialwings.registry.ModBlocks;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biome.BiomeCategory;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Job 13: material deposits added to biomes as they load, and placed into new chunks. */
class MaterialWorldgenTest {
    /**
     * Names each vegetal feature by the path of its registry key, for example
     * "natural_void_fragment".
     */
    private static List<String> deposits(BiomeGenerationSettingsBuilder generation) {
        return generation.getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION).stream().map(h -> h.m_203543_().get().m_135782_().m_135815_()).toList();
    }

    /**
     * Posts a BiomeLoadingEvent with only a name and a category, so any biome name and category
     * pair can be tried.
     */
    private static List<String> loaded(String name, BiomeCategory category) {
        BiomeGenerationSettingsBuilder generation = new BiomeGenerationSettingsBuilder();
        MinecraftForge.EVENT_BUS.post(new BiomeLoadingEvent(new ResourceLocation(name), category, generation));
        return deposits(generation);
    }

    private static ConfiguredFeature<?, ?> feature(String material) {
        // Goes from the placed feature "natural_" + material to its configured feature, so the
        // test, not the placement modifiers, chooses the chunk and position.
        return ForgeRegistries.PLACED_FEATURES.getValue(new ResourceLocation("celestialwings", "natural_" + material)).feature().m_203334_();
    }

    /** How many of the material's blocks stand in the 16x16 chunk from (x, z), between the heights. */
    private static int count(ServerLevel level, String material, int chunkX, int chunkZ, int minY, int maxY) {
        // x and z run over the 16 columns from the chunk corner; y includes both minY and maxY.
        Block block = ModBlocks.get(material).get();
        int found = 0;
        for (int x = chunkX; x < chunkX + 16; x++) for (int z = chunkZ; z < chunkZ + 16; z++) for (int y = minY; y <= maxY; y++)
            if (level.m_8055_(new BlockPos(x, y, z)).m_60713_(block)) found++;
        return found;
    }

    @Test
    void biomesGainDepositsAndTheSurfaceFeaturePlacesInAGrassChunk() {
        Game game = TestGame.fresh();
        var biomes = game.server.biomeGeneration;
        List<String> forest = deposits(biomes.get(new ResourceLocation("forest")));
        assertTrue(forest.containsAll(List.of("natural_ancient_forest_essence", "natural_celestial_butterfly_scale", "natural_angel_remains")), forest.toString());
        assertFalse(forest.contains("natural_frozen_dragon_scale"));
        assertFalse(deposits(biomes.get(new ResourceLocation("plains"))).contains("natural_celestial_butterfly_scale"));
        // The Nether biome gets exactly these two features, in this order.
        assertEquals(List.of("natural_fallen_angel_remains", "natural_ancient_dragon_scale"), deposits(biomes.get(new ResourceLocation("nether_wastes"))));
        assertTrue(deposits(biomes.get(new ResourceLocation("frozen_peaks"))).contains("natural_frozen_dragon_scale"));
        assertEquals(List.of("natural_void_fragment"), deposits(biomes.get(new ResourceLocation("the_end"))));

        ServerLevel level = game.server.m_129783_();
        Holder<PlacedFeature> scale = biomes.get(new ResourceLocation("forest")).getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION).stream()
                .filter(h -> h.m_203543_().get().m_135782_().m_135815_().equals("natural_celestial_butterfly_scale")).findFirst().orElseThrow();
        // The position (37, 64, 41) lies inside the chunk counted from (32, 32).
        assertTrue(scale.m_203334_().feature().m_203334_().m_65385_(level, new Random(1L), new BlockPos(37, 64, 41)));
        int placed = count(level, "celestial_butterfly_scale", 32, 32, 63, 70);
        assertTrue(placed >= 1 && placed <= 4, "placed " + placed);
        // The count from 63 to 70 equals the count at 64 alone, so every placed scale stands at y
        // 64 and none elsewhere.
        assertEquals(placed, count(level, "celestial_butterfly_scale", 32, 32, 64, 64));
        // The ground at y 63 is still Blocks.f_50440_ after placement.
        assertTrue(level.m_8055_(new BlockPos(32, 63, 32)).m_60713_(Blocks.f_50440_));

        MaterialWorldgenConfig.ENABLED.set(false);
        // Once disabled, place refuses, and the next chunk, from x 48, gets no scale.
        assertFalse(feature("celestial_butterfly_scale").m_65385_(level, new Random(1L), new BlockPos(53, 64, 41)));
        assertEquals(0, count(level, "celestial_butterfly_scale", 48, 32, 63, 70));
    }

    @Test
    void depositsFollowBiomeNamesAndHabitatsTheirRules() {
        Game game = TestGame.fresh();
        ServerLevel level = game.server.m_129783_();
        // A biome without category counts as overworld only when it is a cave; names pick cherry and snowy peaks.
        assertTrue(loaded("lush_caves", BiomeCategory.NONE).contains("natural_dragon_crystal"));
        assertTrue(loaded("the_void", BiomeCategory.NONE).isEmpty());
        assertTrue(loaded("cherry_grove", BiomeCategory.PLAINS).contains("natural_sakura_spirit_petal"));
        assertTrue(loaded("snowy_slopes", BiomeCategory.ICY).contains("natural_frozen_dragon_scale"));
        // snowy_slopes and snowy_plains share the ICY category, so the name alone decides the
        // frozen dragon scale.
        assertFalse(loaded("snowy_plains", BiomeCategory.ICY).contains("natural_frozen_dragon_scale"));

        // Mountain crystals need ground at 120 or higher.
        assertFalse(feature("lunar_crystal").m_65385_(level, new Random(2L), new BlockPos(8, 64, 8)));
        // A 9x9 layer of Blocks.f_50069_ at y 125 gives ground high enough; the crystal then
        // stands on top, at 126.
        for (int x = 4; x <= 12; x++) for (int z = 4; z <= 12; z++) level.m_7731_(new BlockPos(x, 125, z), Blocks.f_50069_.m_49966_(), 3);
        assertTrue(feature("lunar_crystal").m_65385_(level, new Random(2L), new BlockPos(8, 64, 8)));
        assertTrue(count(level, "lunar_crystal", 0, 0, 126, 126) >= 1);

        // Cave materials need open air on a floor at least 3 below the surface, found by searching down.
        assertFalse(feature("dragon_crystal").m_65385_(level, new Random(3L), new BlockPos(24, 40, 24)));
        for (int x = 16; x < 32; x++) for (int z = 16; z < 32; z++) {
            // Opens an air layer at y 30 and another at 62 across the chunk from (16, 16).
            level.m_7731_(new BlockPos(x, 30, z), Blocks.f_50016_.m_49966_(), 3);
            level.m_7731_(new BlockPos(x, 62, z), Blocks.f_50016_.m_49966_(), 3);
        }
        // Starting at 62, the open layer lies right under the surface and is refused; starting at
        // 40, the downward search reaches the layer at 30.
        assertFalse(feature("dragon_crystal").m_65385_(level, new Random(3L), new BlockPos(24, 62, 24)));
        assertTrue(feature("dragon_crystal").m_65385_(level, new Random(3L), new BlockPos(24, 40, 24)));
        assertEquals(0, count(level, "dragon_crystal", 16, 16, 31, 64));
        assertTrue(count(level, "dragon_crystal", 16, 16, 30, 30) >= 1);

        // Angel remains take one open 3x3 spot per chunk.
        assertTrue(feature("angel_remains").m_65385_(level, new Random(4L), new BlockPos(40, 64, 8)));
        // Exactly one remains block stands at y 64 in the chunk from (32, 0).
        assertEquals(1, count(level, "angel_remains", 32, 0, 64, 64));

        // Sakura petals settle on leaves, and only in a cherry biome.
        for (int x = 48; x < 64; x++) for (int z = 0; z < 16; z++) level.m_7731_(new BlockPos(x, 64, z), Blocks.OAK_LEAVES.m_49966_(), 3);
        assertFalse(feature("sakura_spirit_petal").m_65385_(level, new Random(5L), new BlockPos(56, 64, 8)));
        // Every position now reads as cherry_grove, which is the only change between the refusal
        // above and the success below.
        level.setBiomes(pos -> Biome.holder("cherry_grove"));
        assertTrue(feature("sakura_spirit_petal").m_65385_(level, new Random(5L), new BlockPos(56, 64, 8)));
        assertTrue(count(level, "sakura_spirit_petal", 48, 0, 65, 65) >= 1);

        // The rarity multiplier skips a chunk unless its roll comes up 0.
        MaterialWorldgenConfig.RARITY_MULTIPLIER.set(100);
        Random random = new Random(6L);
        int chunks = 0;
        for (int chunk = 0; chunk < 10; chunk++)
            if (feature("celestial_butterfly_scale").m_65385_(level, random, new BlockPos(-8 - 16 * chunk, 64, -8))) chunks++;
        assertTrue(chunks <= 1, "chunks " + chunks);
    }
}
