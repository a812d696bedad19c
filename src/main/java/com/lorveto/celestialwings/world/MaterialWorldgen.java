/*
 * Turns a table of materials into worldgen features and attaches them to biomes as the biomes
 * load. The static block first registers one `NaturalMaterialFeature` per `Habitat`. Each `add`
 * then records a `Deposit` and registers a configured feature, which places the material's default
 * block state with its habitat's feature. It also registers a placed feature whose modifiers
 * depend on the habitat. `register` hooks the three deferred registers to the mod bus, and
 * `onBiomeLoading` adds each deposit whose category set matches the loading biome.
 */
package com.lorveto.celestialwings.world;

import com.lorveto.celestialwings.registry.ModBlocks;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "celestialwings")
public final class MaterialWorldgen {
    /**
     * `categories` holds biome category names or the tags "overworld", "cherry" and
     * "snowy_mountain". Only `onBiomeLoading` reads these sets, and an empty set matches no biome
     * there.
     */
    private record Deposit(String material, NaturalMaterialFeature.Habitat habitat, int rarity, Set<String> categories) {
    }

    private static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "celestialwings");
    private static final DeferredRegister<ConfiguredFeature<?, ?>> CONFIGURED = DeferredRegister.create(Registry.f_122881_, "celestialwings");
    private static final DeferredRegister<PlacedFeature> PLACED = DeferredRegister.create(Registry.f_194567_, "celestialwings");
    /**
     * Filled by the static block before the `add` calls, whose suppliers later read it.
     */
    private static final Map<NaturalMaterialFeature.Habitat, RegistryObject<Feature<BlockStateConfiguration>>> TYPES = new EnumMap<>(NaturalMaterialFeature.Habitat.class);
    /**
     * Insertion order follows the `add` calls, so matching features are added to a biome in that
     * order. Keys are "natural_" plus the material.
     */
    private static final Map<String, Deposit> DEPOSITS = new LinkedHashMap<>();
    private static final Map<String, RegistryObject<PlacedFeature>> ENTRIES = new LinkedHashMap<>();

    static {
        // The feature id is the lowercased habitat name, for example `SURFACE` gives
        // `material_surface`.
        for (var habitat : NaturalMaterialFeature.Habitat.values()) {
            TYPES.put(habitat, FEATURES.register("material_" + habitat.name().toLowerCase(Locale.ROOT), () -> new NaturalMaterialFeature(habitat)));
        }
        // Each `add` takes a material name, which must also name a block in `ModBlocks`, a
        // habitat, a rarity for `RarityFilter` and the allowed categories.
        add("sunbird_feather", NaturalMaterialFeature.Habitat.SURFACE, 16, Set.of());
        add("angel_remains", NaturalMaterialFeature.Habitat.SURFACE, 32, Set.of("overworld"));
        add("fallen_angel_remains", NaturalMaterialFeature.Habitat.NETHER, 24, Set.of("nether"));
        add("lunar_crystal", NaturalMaterialFeature.Habitat.MOUNTAIN, 8, Set.of("extreme_hills", "mountain"));
        add("bloodmoon_shard", NaturalMaterialFeature.Habitat.CAVE, 24, Set.of());
        add("dragon_crystal", NaturalMaterialFeature.Habitat.CAVE, 16, Set.of("overworld"));
        add("ancient_forest_essence", NaturalMaterialFeature.Habitat.SURFACE, 16, Set.of("forest", "jungle"));
        add("void_fragment", NaturalMaterialFeature.Habitat.SURFACE, 16, Set.of("theend"));
        add("ancient_dragon_scale", NaturalMaterialFeature.Habitat.NETHER, 24, Set.of("nether"));
        add("storm_crystal", NaturalMaterialFeature.Habitat.MOUNTAIN, 24, Set.of("extreme_hills", "mountain"));
        add("obsidian_dragon_shard", NaturalMaterialFeature.Habitat.NETHER, 16, Set.of());
        add("enchanted_amethyst_crystal", NaturalMaterialFeature.Habitat.GEODE, 1, Set.of("overworld"));
        add("abyssal_pearl", NaturalMaterialFeature.Habitat.MONUMENT, 2, Set.of("ocean"));
        add("seraphic_feather", NaturalMaterialFeature.Habitat.SURFACE, 48, Set.of());
        add("archangel_feather", NaturalMaterialFeature.Habitat.SURFACE, 48, Set.of());
        add("crimson_angel_feather", NaturalMaterialFeature.Habitat.NETHER, 32, Set.of());
        add("infernal_heart", NaturalMaterialFeature.Habitat.NETHER, 48, Set.of());
        add("eclipse_fragment", NaturalMaterialFeature.Habitat.SURFACE, 32, Set.of());
        add("phoenix_feather", NaturalMaterialFeature.Habitat.NETHER, 24, Set.of());
        add("enchanted_raven_feather", NaturalMaterialFeature.Habitat.FARM, 4, Set.of("overworld"));
        add("thunderbird_feather", NaturalMaterialFeature.Habitat.SURFACE, 24, Set.of());
        add("celestial_peacock_feather", NaturalMaterialFeature.Habitat.SURFACE, 16, Set.of());
        add("shadow_essence", NaturalMaterialFeature.Habitat.CAVE, 24, Set.of());
        add("spectral_essence", NaturalMaterialFeature.Habitat.CAVE, 24, Set.of());
        add("necrotic_bone", NaturalMaterialFeature.Habitat.CAVE, 24, Set.of());
        add("sakura_spirit_petal", NaturalMaterialFeature.Habitat.TREE, 24, Set.of("cherry"));
        add("fairy_dust", NaturalMaterialFeature.Habitat.SURFACE, 16, Set.of());
        add("aurora_crystal", NaturalMaterialFeature.Habitat.DEEP, 16, Set.of("overworld"));
        add("celestial_butterfly_scale", NaturalMaterialFeature.Habitat.SURFACE, 16, Set.of("forest"));
        add("lost_soul", NaturalMaterialFeature.Habitat.NETHER, 24, Set.of());
        add("frozen_dragon_scale", NaturalMaterialFeature.Habitat.FROST, 16, Set.of("snowy_mountain"));
        add("vampire_fang", NaturalMaterialFeature.Habitat.CAVE, 24, Set.of());
    }

    private static void add(String material, NaturalMaterialFeature.Habitat habitat, int rarity, Set<String> categories) {
        // One id names the configured feature, the placed feature and the map entries, for example
        // `natural_lunar_crystal`.
        String id = "natural_" + material;
        DEPOSITS.put(id, new Deposit(material, habitat, rarity, categories));
        // The supplier defers `ModBlocks.get(material)` and `TYPES.get(habitat)` until the
        // registry fills this entry, not while `add` runs.
        var configured = CONFIGURED.register(id, () -> new ConfiguredFeature<>(TYPES.get(habitat).get(),
                new BlockStateConfiguration(ModBlocks.get(material).get().m_49966_())));
        ENTRIES.put(id, PLACED.register(id, () -> {
            List<PlacementModifier> modifiers = new ArrayList<>();
            // Modifier order is rarity, then square spread, then the habitat's height rule, then
            // the biome filter.
            modifiers.add(RarityFilter.m_191900_(rarity));
            modifiers.add(InSquarePlacement.m_191715_());
            // `CAVE` and `GEODE` get a height range between anchors built from 8 and 48, `DEEP`
            // from 8 and -24, and `NETHER` from 8 and 112.
            if (habitat == NaturalMaterialFeature.Habitat.CAVE || habitat == NaturalMaterialFeature.Habitat.GEODE) {
                modifiers.add(HeightRangePlacement.m_191680_(VerticalAnchor.m_158930_(8), VerticalAnchor.m_158922_(48)));
            } else if (habitat == NaturalMaterialFeature.Habitat.DEEP) {
                modifiers.add(HeightRangePlacement.m_191680_(VerticalAnchor.m_158930_(8), VerticalAnchor.m_158922_(-24)));
            } else if (habitat == NaturalMaterialFeature.Habitat.NETHER) {
                modifiers.add(HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(8), VerticalAnchor.m_158922_(112)));
            } else if (habitat == NaturalMaterialFeature.Habitat.TREE) {
                modifiers.add(HeightmapPlacement.m_191702_(Heightmap.Types.WORLD_SURFACE_WG));
            } else if (habitat == NaturalMaterialFeature.Habitat.OCEAN || habitat == NaturalMaterialFeature.Habitat.MONUMENT) {
                // `MONUMENT` deposits, like `OCEAN`, take their height from the ocean-floor
                // heightmap.
                modifiers.add(HeightmapPlacement.m_191702_(Heightmap.Types.OCEAN_FLOOR_WG));
            } else {
                // All remaining habitats, such as `SURFACE`, `MOUNTAIN`, `FARM` and `FROST`, use
                // the motion-blocking heightmap without leaves.
                modifiers.add(HeightmapPlacement.m_191702_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES));
            }
            modifiers.add(BiomeFilter.m_191561_());
            // `List.copyOf` gives the placed feature a fixed modifier list.
            return new PlacedFeature(configured.getHolder().get(), List.copyOf(modifiers));
        }));
    }

    /**
     * Without this call on the mod bus, none of the three registers fill their entries, and the
     * holders read later stay empty.
     */
    public static void register(IEventBus modBus) {
        FEATURES.register(modBus);
        CONFIGURED.register(modBus);
        PLACED.register(modBus);
    }

    @SubscribeEvent
    public static void onBiomeLoading(BiomeLoadingEvent event) {
        // The lowercased enum name gives strings such as "extreme_hills" or "theend" that match
        // the category sets.
        String category = event.getCategory().name().toLowerCase(Locale.ROOT);
        // An unnamed biome is tested as an empty path, so only the category-based rules can match
        // it.
        String name = event.getName() == null ? "" : event.getName().m_135815_().toLowerCase(Locale.ROOT);
        boolean cherry = name.contains("cherry") || name.contains("sakura");
        // Snowy mountain biomes are recognised by their key path.
        boolean snowyMountain = name.contains("frozen_peaks")
                || name.contains("snowy_slopes")
                || name.contains("jagged_peaks")
                || name.contains("snow") && (name.contains("mountain") || name.contains("peak"));
        for (var entry : DEPOSITS.entrySet()) {
            Set<String> allowed = entry.getValue().categories();
            // A biome counts as overworld unless its category is nether or theend. Category none
            // counts only when the name contains "cave", so "dripstone_caves" qualifies and
            // "the_void" does not.
            boolean overworld = !category.equals("nether") && !category.equals("theend") && (!category.equals("none") || name.contains("cave"));
            // Any single match adds the deposit. For example, `lunar_crystal` matches category
            // `extreme_hills`, and `frozen_dragon_scale` matches a biome named `frozen_peaks`.
            if (allowed.contains(category)
                    || allowed.contains("overworld") && overworld
                    || allowed.contains("cherry") && cherry
                    || allowed.contains("snowy_mountain") && snowyMountain) {
                // Every matched deposit goes into the `VEGETAL_DECORATION` step, whatever its
                // habitat.
                event.getGeneration().m_204201_(GenerationStep.Decoration.VEGETAL_DECORATION, ENTRIES.get(entry.getKey()).getHolder().get());
            }
        }
    }

    private MaterialWorldgen() {
    }
}
