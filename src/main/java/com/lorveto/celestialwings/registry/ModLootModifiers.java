/*
 * Registers AddMaterialLoot.Serializer as celestialwings:add_material in Forge's loot modifier
 * serializer registry. Global loot modifier JSON that names that type is then read by it. The
 * serializer is created lazily through its constructor reference.
 */
package com.lorveto.celestialwings.registry;

import com.lorveto.celestialwings.loot.AddMaterialLoot;

import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModLootModifiers {
    public static final DeferredRegister<GlobalLootModifierSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.LOOT_MODIFIER_SERIALIZERS, "celestialwings");
    public static final RegistryObject<GlobalLootModifierSerializer<AddMaterialLoot>> ADD_MATERIAL = SERIALIZERS.register("add_material", AddMaterialLoot.Serializer::new);

    private ModLootModifiers() {
    }
}
