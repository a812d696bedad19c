/*
 * Declares the mod's items. Singleton items are named fields, WINGS holds a wing item for every
 * WingVariant, and MATERIALS holds a decorative item for each distinct celestialwings-namespace
 * material. Material and remains items wrap the block with the same id from ModBlocks. That lookup
 * runs inside the supplier, so it happens only when the item registry is filled, after blocks
 * exist. Both classes derive material ids from the same variant data, which keeps the two sets of
 * ids aligned.
 */
package com.lorveto.celestialwings.registry;

import com.lorveto.celestialwings.CelestialWings;
import com.lorveto.celestialwings.item.BloodExtractionSyringeItem;
import com.lorveto.celestialwings.item.BloodFilledSyringeItem;
import com.lorveto.celestialwings.item.CelestialGuideItem;
import com.lorveto.celestialwings.item.DecorativeMaterialItem;
import com.lorveto.celestialwings.item.WingItem;
import com.lorveto.celestialwings.item.WingVariant;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "celestialwings");
    public static final RegistryObject<Item> CHESTPLATE_CORE = ITEMS.register("chestplate_core", () -> new DecorativeMaterialItem(ModBlocks.get("chestplate_core").get()));
    public static final RegistryObject<Item> GALAXY_DRAGON_WINGS = ITEMS.register("galaxy_dragon_wings", WingItem::new);
    public static final RegistryObject<Item> BLOOD_EXTRACTION_SYRINGE = ITEMS.register("blood_extraction_syringe", BloodExtractionSyringeItem::new);
    public static final RegistryObject<Item> BLOOD_FILLED_SYRINGE = ITEMS.register("blood_filled_syringe", BloodFilledSyringeItem::new);
    public static final RegistryObject<Item> FALLEN_STAR = ITEMS.register("fallen_star", () -> new DecorativeMaterialItem(ModBlocks.get("fallen_star").get()));
    public static final RegistryObject<Item> CELESTIAL_STAR = ITEMS.register("celestial_star", () -> new DecorativeMaterialItem(ModBlocks.get("celestial_star").get()));
    public static final RegistryObject<Item> ANGEL_REMAINS = ITEMS.register("angel_remains", () -> new BlockItem(ModBlocks.get("angel_remains").get(), new Item.Properties().m_41491_(CelestialWings.TAB)));
    public static final RegistryObject<Item> FALLEN_ANGEL_REMAINS = ITEMS.register("fallen_angel_remains", () -> new BlockItem(ModBlocks.get("fallen_angel_remains").get(), new Item.Properties().m_41491_(CelestialWings.TAB)));
    public static final RegistryObject<Item> BLOOD_ANGEL_REMAINS = ITEMS.register("blood_angel_remains", () -> new BlockItem(ModBlocks.get("blood_angel_remains").get(), new Item.Properties().m_41491_(CelestialWings.TAB)));
    public static final RegistryObject<Item> CELESTIAL_GUIDE = ITEMS.register("celestial_guide", CelestialGuideItem::new);
    /**
     * EnumMap keeps the wings in WingVariant declaration order.
     */
    public static final Map<WingVariant, RegistryObject<Item>> WINGS = new EnumMap<>(WingVariant.class);
    public static final Map<String, RegistryObject<Item>> MATERIALS = new LinkedHashMap<>();

    static {
        // Static fields are initialised before this block, so GALAXY_DRAGON_WINGS is already set
        // here. That variant is skipped in the loop because its item uses the no-argument WingItem
        // constructor.
        WINGS.put(WingVariant.GALAXY_DRAGON, GALAXY_DRAGON_WINGS);
        // Seeding celestial_star stops the loop from registering a second item with that id when a
        // variant uses it as its material.
        MATERIALS.put("celestial_star", CELESTIAL_STAR);
        for (WingVariant variant : WingVariant.values()) {
            if (variant == WingVariant.GALAXY_DRAGON) continue;
            // variant is a fresh local on each pass, so each supplier builds the wing for its own
            // variant.
            WINGS.put(variant, ITEMS.register(variant.id(), () -> new WingItem(variant)));
            ResourceLocation material = new ResourceLocation(variant.material());
            // Only namespace-celestialwings materials get an item, matching the prefix test in
            // ModBlocks. A path already in MATERIALS is skipped, so each material is registered
            // once, and the captured material is the one from this pass.
            if (material.m_135827_().equals("celestialwings") && !MATERIALS.containsKey(material.m_135815_())) {
                MATERIALS.put(material.m_135815_(), ITEMS.register(material.m_135815_(), () -> new DecorativeMaterialItem(ModBlocks.get(material.m_135815_()).get())));
            }
        }
    }

    private ModItems() {
    }
}
