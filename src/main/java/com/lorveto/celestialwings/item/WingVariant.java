/*
 * Lists every wing variant with an id and the registry name of its material item. The id forms the
 * armour material name and the power translation key, and the material names the repair
 * ingredient.
 */
package com.lorveto.celestialwings.item;

/**
 * Every id ends in _wings and no two ids are the same. Every material is a namespaced item id in
 * the celestialwings namespace except ENDER_DRAGON's.
 */
public enum WingVariant {
    /**
     * This is the variant WingItem's no-argument constructor uses.
     */
    GALAXY_DRAGON("galaxy_dragon_wings", "celestialwings:celestial_star"),
    /**
     * The only variant whose material is a vanilla item.
     */
    ENDER_DRAGON("ender_dragon_wings", "minecraft:dragon_breath"),
    SUNBIRD("sunbird_wings", "celestialwings:sunbird_feather"),
    ANGEL("angel_wings", "celestialwings:angel_feather"),
    FALLEN_ANGEL("fallen_angel_wings", "celestialwings:fallen_angel_feather"),
    MOONLIGHT("moonlight_wings", "celestialwings:lunar_crystal"),
    BLOODMOON("bloodmoon_wings", "celestialwings:bloodmoon_shard"),
    CRYSTAL_DRAGON("crystal_dragon_wings", "celestialwings:dragon_crystal"),
    NATURE_GUARDIAN("nature_guardian_wings", "celestialwings:ancient_forest_essence"),
    VOID("void_wings", "celestialwings:void_fragment"),
    ANCIENT_RED_DRAGON("ancient_red_dragon_wings", "celestialwings:ancient_dragon_scale"),
    STORM_DRAGON("storm_dragon_wings", "celestialwings:storm_crystal"),
    OBSIDIAN_DRAGON("obsidian_dragon_wings", "celestialwings:obsidian_dragon_shard"),
    AMETHYST_DRAGON("amethyst_dragon_wings", "celestialwings:enchanted_amethyst_crystal"),
    OCEAN_DRAGON("ocean_dragon_wings", "celestialwings:abyssal_pearl"),
    SERAPHIM("seraphim_wings", "celestialwings:seraphic_feather"),
    ARCHANGEL("archangel_wings", "celestialwings:archangel_feather"),
    BLOOD_ANGEL("blood_angel_wings", "celestialwings:crimson_angel_feather"),
    DEMON_LORD("demon_lord_wings", "celestialwings:infernal_heart"),
    ECLIPSE("eclipse_wings", "celestialwings:eclipse_fragment"),
    PHOENIX("phoenix_wings", "celestialwings:phoenix_feather"),
    RAVEN("raven_wings", "celestialwings:enchanted_raven_feather"),
    THUNDERBIRD("thunderbird_wings", "celestialwings:thunderbird_feather"),
    PEACOCK_CELESTIAL("peacock_celestial_wings", "celestialwings:celestial_peacock_feather"),
    SHADOW("shadow_wings", "celestialwings:shadow_essence"),
    WRAITH("wraith_wings", "celestialwings:spectral_essence"),
    NECROMANCER("necromancer_wings", "celestialwings:necrotic_bone"),
    SAKURA_SPIRIT("sakura_spirit_wings", "celestialwings:sakura_spirit_petal"),
    FAIRY("fairy_wings", "celestialwings:fairy_dust"),
    AURORA("aurora_wings", "celestialwings:aurora_crystal"),
    CELESTIAL_BUTTERFLY("celestial_butterfly_wings", "celestialwings:celestial_butterfly_scale"),
    SOUL_REAPER("soul_reaper_wings", "celestialwings:lost_soul"),
    FROST_DRAGON("frost_dragon_wings", "celestialwings:frozen_dragon_scale"),
    VAMPIRE("vampire_wings", "celestialwings:vampire_fang");

    /**
     * This id is used after the celestialwings: prefix in the material name, for example
     * celestialwings:galaxy_dragon_wings, and in the key power.celestialwings.<id>.
     */
    private final String id;
    /**
     * WingArmorMaterial parses this full namespaced id into a ResourceLocation, so it has to be a
     * well-formed id.
     */
    private final String material;

    WingVariant(String id, String material) {
        this.id = id;
        this.material = material;
    }

    public String id() {
        return this.id;
    }

    public String material() {
        return this.material;
    }
}
