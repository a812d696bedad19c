/*
 * Builds the mod's remains and decorative material blocks in a static initializer and stores them
 * in DECORATIONS, keyed by registry id in insertion order. Fixed entries are added first. Next
 * comes one block per wing variant whose material is in the celestialwings namespace, and last a
 * block tied to the vanilla dragon_breath item id. Each block is built lazily by its supplier when
 * this DeferredRegister's registry event fires; other code looks the blocks up by id through get.
 */
package com.lorveto.celestialwings.registry;

import com.lorveto.celestialwings.block.AngelRemainsBlock;
import com.lorveto.celestialwings.block.DecorativeMaterialBlock;
import com.lorveto.celestialwings.item.WingVariant;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "celestialwings");
    public static final Map<String, RegistryObject<Block>> DECORATIONS = new LinkedHashMap<>();

    static {
        registerRemains("angel_remains", 5);
        registerRemains("fallen_angel_remains", 2);
        registerRemains("blood_angel_remains", 3);
        register("fallen_star", "celestialwings:fallen_star", 7);
        register("celestial_star", "celestialwings:celestial_star", 12);
        register("chestplate_core", "celestialwings:chestplate_core", 5);

        for (WingVariant variant : WingVariant.values()) {
            // Variants whose material is in another namespace get no block.
            if (!variant.material().startsWith("celestialwings:")) continue;
            String id = variant.material().substring("celestialwings:".length());
            // The containsKey check registers a material shared by several variants only once. It
            // also keeps the light values of the fixed entries above, which is why those are added
            // before this loop.
            if (!DECORATIONS.containsKey(id)) register(id, variant.material(), light(id));
        }
        register("ender_dragon_breath", "minecraft:dragon_breath", 7);
    }

    private static void registerRemains(String id, int light) {
        // Remains use AngelRemainsBlock and property values different from register. The lambda
        // captures light and returns it for every block state.
        DECORATIONS.put(id, BLOCKS.register(id, () -> new AngelRemainsBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(0.7F, 2.0F)
                .m_60955_()
                .m_60918_(SoundType.f_56724_)
                .m_60953_(state -> light))));
    }

    private static void register(String id, String item, int light) {
        DECORATIONS.put(id, BLOCKS.register(id, () -> new DecorativeMaterialBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                .m_60913_(0.4F, 1.0F)
                .m_60955_()
                .m_60918_(SoundType.f_154654_)
                .m_60953_(state -> light), item)));
    }

    /**
     * Checks run in order and the first hit wins. An id containing both "crystal" and "shard" gets
     * 9, not 5; "phoenix_feather" gets 6; an id matching none of the checks gets 2.
     */
    private static int light(String id) {
        if (id.contains("crystal") || id.contains("soul") || id.contains("essence") || id.equals("fairy_dust")) return 9;
        if (id.contains("shard") || id.contains("fragment") || id.equals("infernal_heart")) return 5;
        if (id.equals("sunbird_feather") || id.equals("phoenix_feather")) return 6;
        return 2;
    }

    /**
     * Returns null for an id that was never added here.
     */
    public static RegistryObject<Block> get(String id) {
        return DECORATIONS.get(id);
    }

    public static boolean glassModel(String id) {
        return id.contains("essence") || id.equals("fairy_dust") || id.equals("lost_soul") || id.equals("infernal_heart") || id.equals("ender_dragon_breath");
    }

    private ModBlocks() {
    }
}
