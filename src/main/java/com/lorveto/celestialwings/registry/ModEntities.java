/*
 * Registers the sunbird entity type in the celestialwings namespace. Its builder chain is run
 * lazily from SunbirdEntity's constructor in the MISC category, applies the values below and
 * passes the full id to the final call.
 */
package com.lorveto.celestialwings.registry;

import com.lorveto.celestialwings.entity.SunbirdEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, "celestialwings");
    public static final RegistryObject<EntityType<SunbirdEntity>> SUNBIRD = ENTITIES.register("sunbird", () -> EntityType.Builder
            .<SunbirdEntity>m_20704_(SunbirdEntity::new, MobCategory.MISC)
            .m_20699_(1.1F, 0.7F)
            .m_20702_(64)
            .m_20717_(2)
            .m_20712_("celestialwings:sunbird"));

    private ModEntities() {
    }
}
