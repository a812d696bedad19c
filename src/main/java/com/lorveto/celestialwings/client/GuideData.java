/*
 * Holds the fixed content the guide screen pages through: RECIPES, one entry per crafting page,
 * and SOURCES, the rows of the materials page. Each Recipe carries a display name, a namespaced
 * output id, nine ingredient ids and a shapeless flag. The screen resolves those ids through the
 * item registry and draws the items, while Source strings are printed as they stand. List order is
 * page order, so RECIPES entry i appears on page i + 3, and SOURCES entry i is row i of page 1.
 */
package com.lorveto.celestialwings.client;

import java.util.List;

public final class GuideData {

    /**
     * The ingredient array is read as a 3x3 grid row by row, index = row * 3 + column, and the
     * screen reads indexes 0 to 8 without checking the length, so each array needs at least nine
     * entries. An empty string marks an empty slot and is not looked up. The output must be a
     * namespaced id: the screen resolves it to draw the result and strips everything up to the
     * colon to build the caption. The shapeless flag changes only the caption text.
     */
    public record Recipe(
            String name,
            String output,
            String[] ingredients,
            boolean shapeless
    ) {
    }

    /**
     * Two display strings printed in columns on the materials page; neither is resolved as an item
     * id, so they need not match registry names.
     */
    public record Source(
            String material,
            String location
    ) {
    }

    /**
     * Holds 37 entries, giving pages 3 to 39 and a footer total of 40; the cover's "37" and "34"
     * are typed separately and do not update. The syringe sits on a diagonal: nugget in slot 2,
     * glass in centre slot 4, ingot in slot 6. Every wing entry has one shape: its material in
     * slots 0 to 3 and 5, the blood-filled syringe in slot 4, the chestplate core (the second
     * entry's output) in slot 7, and slots 6 and 8 empty. Galaxy Dragon Wings uses the celestial
     * star that another entry outputs.
     */
    public static final List<Recipe> RECIPES = List.of(

            new Recipe(
                    "Blood Extraction Syringe",
                    "celestialwings:blood_extraction_syringe",
                    new String[]{
                            "", "",
                            "minecraft:iron_nugget",
                            "",
                            "minecraft:glass",
                            "",
                            "minecraft:iron_ingot",
                            "", ""
                    },
                    false
            ),

            new Recipe(
                    "Chestplate Core",
                    "celestialwings:chestplate_core",
                    new String[]{
                            "minecraft:diamond_chestplate",
                            "minecraft:phantom_membrane",
                            "minecraft:phantom_membrane",

                            "minecraft:gold_ingot",
                            "minecraft:gold_ingot",
                            "",

                            "",
                            "",
                            ""
                    },
                    true
            ),

            new Recipe(
                    "Amethyst Dragon Wings",
                    "celestialwings:amethyst_dragon_wings",
                    new String[]{
                            "celestialwings:enchanted_amethyst_crystal",
                            "celestialwings:enchanted_amethyst_crystal",
                            "celestialwings:enchanted_amethyst_crystal",
                            "celestialwings:enchanted_amethyst_crystal",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:enchanted_amethyst_crystal",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Ancient Red Dragon Wings",
                    "celestialwings:ancient_red_dragon_wings",
                    new String[]{
                            "celestialwings:ancient_dragon_scale",
                            "celestialwings:ancient_dragon_scale",
                            "celestialwings:ancient_dragon_scale",
                            "celestialwings:ancient_dragon_scale",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:ancient_dragon_scale",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Angel Wings",
                    "celestialwings:angel_wings",
                    new String[]{
                            "celestialwings:angel_feather",
                            "celestialwings:angel_feather",
                            "celestialwings:angel_feather",
                            "celestialwings:angel_feather",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:angel_feather",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Archangel Wings",
                    "celestialwings:archangel_wings",
                    new String[]{
                            "celestialwings:archangel_feather",
                            "celestialwings:archangel_feather",
                            "celestialwings:archangel_feather",
                            "celestialwings:archangel_feather",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:archangel_feather",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Aurora Wings",
                    "celestialwings:aurora_wings",
                    new String[]{
                            "celestialwings:aurora_crystal",
                            "celestialwings:aurora_crystal",
                            "celestialwings:aurora_crystal",
                            "celestialwings:aurora_crystal",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:aurora_crystal",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Blood Angel Wings",
                    "celestialwings:blood_angel_wings",
                    new String[]{
                            "celestialwings:crimson_angel_feather",
                            "celestialwings:crimson_angel_feather",
                            "celestialwings:crimson_angel_feather",
                            "celestialwings:crimson_angel_feather",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:crimson_angel_feather",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Bloodmoon Wings",
                    "celestialwings:bloodmoon_wings",
                    new String[]{
                            "celestialwings:bloodmoon_shard",
                            "celestialwings:bloodmoon_shard",
                            "celestialwings:bloodmoon_shard",
                            "celestialwings:bloodmoon_shard",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:bloodmoon_shard",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Celestial Butterfly Wings",
                    "celestialwings:celestial_butterfly_wings",
                    new String[]{
                            "celestialwings:celestial_butterfly_scale",
                            "celestialwings:celestial_butterfly_scale",
                            "celestialwings:celestial_butterfly_scale",
                            "celestialwings:celestial_butterfly_scale",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:celestial_butterfly_scale",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Celestial Star",
                    "celestialwings:celestial_star",
                    new String[]{
                            "celestialwings:fallen_star",
                            "celestialwings:fallen_star",
                            "celestialwings:fallen_star",

                            "celestialwings:fallen_star",
                            "celestialwings:fallen_star",
                            "",

                            "",
                            "",
                            ""
                    },
                    true
            ),

            new Recipe(
                    "Crystal Dragon Wings",
                    "celestialwings:crystal_dragon_wings",
                    new String[]{
                            "celestialwings:dragon_crystal",
                            "celestialwings:dragon_crystal",
                            "celestialwings:dragon_crystal",
                            "celestialwings:dragon_crystal",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:dragon_crystal",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Demon Lord Wings",
                    "celestialwings:demon_lord_wings",
                    new String[]{
                            "celestialwings:infernal_heart",
                            "celestialwings:infernal_heart",
                            "celestialwings:infernal_heart",
                            "celestialwings:infernal_heart",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:infernal_heart",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Eclipse Wings",
                    "celestialwings:eclipse_wings",
                    new String[]{
                            "celestialwings:eclipse_fragment",
                            "celestialwings:eclipse_fragment",
                            "celestialwings:eclipse_fragment",
                            "celestialwings:eclipse_fragment",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:eclipse_fragment",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Ender Dragon Wings",
                    "celestialwings:ender_dragon_wings",
                    new String[]{
                            "minecraft:dragon_breath",
                            "minecraft:dragon_breath",
                            "minecraft:dragon_breath",
                            "minecraft:dragon_breath",
                            "celestialwings:blood_filled_syringe",
                            "minecraft:dragon_breath",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Fairy Wings",
                    "celestialwings:fairy_wings",
                    new String[]{
                            "celestialwings:fairy_dust",
                            "celestialwings:fairy_dust",
                            "celestialwings:fairy_dust",
                            "celestialwings:fairy_dust",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:fairy_dust",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Fallen Angel Wings",
                    "celestialwings:fallen_angel_wings",
                    new String[]{
                            "celestialwings:fallen_angel_feather",
                            "celestialwings:fallen_angel_feather",
                            "celestialwings:fallen_angel_feather",
                            "celestialwings:fallen_angel_feather",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:fallen_angel_feather",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Frost Dragon Wings",
                    "celestialwings:frost_dragon_wings",
                    new String[]{
                            "celestialwings:frozen_dragon_scale",
                            "celestialwings:frozen_dragon_scale",
                            "celestialwings:frozen_dragon_scale",
                            "celestialwings:frozen_dragon_scale",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:frozen_dragon_scale",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Galaxy Dragon Wings",
                    "celestialwings:galaxy_dragon_wings",
                    new String[]{
                            "celestialwings:celestial_star",
                            "celestialwings:celestial_star",
                            "celestialwings:celestial_star",
                            "celestialwings:celestial_star",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:celestial_star",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Moonlight Wings",
                    "celestialwings:moonlight_wings",
                    new String[]{
                            "celestialwings:lunar_crystal",
                            "celestialwings:lunar_crystal",
                            "celestialwings:lunar_crystal",
                            "celestialwings:lunar_crystal",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:lunar_crystal",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Nature Guardian Wings",
                    "celestialwings:nature_guardian_wings",
                    new String[]{
                            "celestialwings:ancient_forest_essence",
                            "celestialwings:ancient_forest_essence",
                            "celestialwings:ancient_forest_essence",
                            "celestialwings:ancient_forest_essence",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:ancient_forest_essence",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Necromancer Wings",
                    "celestialwings:necromancer_wings",
                    new String[]{
                            "celestialwings:necrotic_bone",
                            "celestialwings:necrotic_bone",
                            "celestialwings:necrotic_bone",
                            "celestialwings:necrotic_bone",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:necrotic_bone",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Obsidian Dragon Wings",
                    "celestialwings:obsidian_dragon_wings",
                    new String[]{
                            "celestialwings:obsidian_dragon_shard",
                            "celestialwings:obsidian_dragon_shard",
                            "celestialwings:obsidian_dragon_shard",
                            "celestialwings:obsidian_dragon_shard",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:obsidian_dragon_shard",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Ocean Dragon Wings",
                    "celestialwings:ocean_dragon_wings",
                    new String[]{
                            "celestialwings:abyssal_pearl",
                            "celestialwings:abyssal_pearl",
                            "celestialwings:abyssal_pearl",
                            "celestialwings:abyssal_pearl",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:abyssal_pearl",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Peacock Celestial Wings",
                    "celestialwings:peacock_celestial_wings",
                    new String[]{
                            "celestialwings:celestial_peacock_feather",
                            "celestialwings:celestial_peacock_feather",
                            "celestialwings:celestial_peacock_feather",
                            "celestialwings:celestial_peacock_feather",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:celestial_peacock_feather",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Phoenix Wings",
                    "celestialwings:phoenix_wings",
                    new String[]{
                            "celestialwings:phoenix_feather",
                            "celestialwings:phoenix_feather",
                            "celestialwings:phoenix_feather",
                            "celestialwings:phoenix_feather",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:phoenix_feather",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Raven Wings",
                    "celestialwings:raven_wings",
                    new String[]{
                            "celestialwings:enchanted_raven_feather",
                            "celestialwings:enchanted_raven_feather",
                            "celestialwings:enchanted_raven_feather",
                            "celestialwings:enchanted_raven_feather",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:enchanted_raven_feather",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Sakura Spirit Wings",
                    "celestialwings:sakura_spirit_wings",
                    new String[]{
                            "celestialwings:sakura_spirit_petal",
                            "celestialwings:sakura_spirit_petal",
                            "celestialwings:sakura_spirit_petal",
                            "celestialwings:sakura_spirit_petal",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:sakura_spirit_petal",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Seraphim Wings",
                    "celestialwings:seraphim_wings",
                    new String[]{
                            "celestialwings:seraphic_feather",
                            "celestialwings:seraphic_feather",
                            "celestialwings:seraphic_feather",
                            "celestialwings:seraphic_feather",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:seraphic_feather",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Shadow Wings",
                    "celestialwings:shadow_wings",
                    new String[]{
                            "celestialwings:shadow_essence",
                            "celestialwings:shadow_essence",
                            "celestialwings:shadow_essence",
                            "celestialwings:shadow_essence",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:shadow_essence",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Soul Reaper Wings",
                    "celestialwings:soul_reaper_wings",
                    new String[]{
                            "celestialwings:lost_soul",
                            "celestialwings:lost_soul",
                            "celestialwings:lost_soul",
                            "celestialwings:lost_soul",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:lost_soul",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Storm Dragon Wings",
                    "celestialwings:storm_dragon_wings",
                    new String[]{
                            "celestialwings:storm_crystal",
                            "celestialwings:storm_crystal",
                            "celestialwings:storm_crystal",
                            "celestialwings:storm_crystal",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:storm_crystal",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Sunbird Wings",
                    "celestialwings:sunbird_wings",
                    new String[]{
                            "celestialwings:sunbird_feather",
                            "celestialwings:sunbird_feather",
                            "celestialwings:sunbird_feather",
                            "celestialwings:sunbird_feather",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:sunbird_feather",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Thunderbird Wings",
                    "celestialwings:thunderbird_wings",
                    new String[]{
                            "celestialwings:thunderbird_feather",
                            "celestialwings:thunderbird_feather",
                            "celestialwings:thunderbird_feather",
                            "celestialwings:thunderbird_feather",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:thunderbird_feather",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Vampire Wings",
                    "celestialwings:vampire_wings",
                    new String[]{
                            "celestialwings:vampire_fang",
                            "celestialwings:vampire_fang",
                            "celestialwings:vampire_fang",
                            "celestialwings:vampire_fang",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:vampire_fang",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Void Wings",
                    "celestialwings:void_wings",
                    new String[]{
                            "celestialwings:void_fragment",
                            "celestialwings:void_fragment",
                            "celestialwings:void_fragment",
                            "celestialwings:void_fragment",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:void_fragment",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            ),

            new Recipe(
                    "Wraith Wings",
                    "celestialwings:wraith_wings",
                    new String[]{
                            "celestialwings:spectral_essence",
                            "celestialwings:spectral_essence",
                            "celestialwings:spectral_essence",
                            "celestialwings:spectral_essence",
                            "celestialwings:blood_filled_syringe",
                            "celestialwings:spectral_essence",
                            "",
                            "celestialwings:chestplate_core",
                            ""
                    },
                    false
            )
    );

    /**
     * Twelve rows, drawn 14 pixels apart from y + 29, so the last one lands at y + 183, above the
     * footer at y + 206. Each added entry moves the end of the list 14 pixels lower.
     */
    public static final List<Source> SOURCES = List.of(
            new Source("Phoenix Feather", "Witches"),
            new Source("Vampire Fang", "Bats"),
            new Source("Necrotic Bone", "Skeletons"),
            new Source("Spectral Essence", "Phantoms"),
            new Source("Lost Soul", "Wither"),
            new Source("Thunderbird Feather", "Pillager outpost chests"),
            new Source("Celestial Peacock Feather", "Village chests"),
            new Source("Infernal Heart", "Bastions, fortresses, ruined portals"),
            new Source("Obsidian Dragon Shard", "Breaking obsidian"),
            new Source("Angel Remains", "Overworld generation"),
            new Source("Fallen Angel Remains", "Nether generation"),
            new Source("Blood Angel Remains", "Blood Moon events")
    );

    /**
     * Private constructor: the class exposes only its static lists and is never instantiated.
     */
    private GuideData() {
    }
}
