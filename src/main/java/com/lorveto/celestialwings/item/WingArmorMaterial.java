/*
 * Supplies the armour stats for one wing variant: durability, defence in the chest slot only,
 * enchantability, a fixed equip sound, a repair item taken from the variant's material id, and a
 * name prefixed with the mod namespace.
 */
package com.lorveto.celestialwings.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

public final class WingArmorMaterial implements ArmorMaterial {
    private final WingVariant variant;

    public WingArmorMaterial(WingVariant variant) {
        this.variant = variant;
    }

    @Override
    public int m_7366_(EquipmentSlot slot) {
        // The same 1500 is returned for every slot; the argument is ignored.
        return 1500;
    }

    @Override
    public int m_7365_(EquipmentSlot slot) {
        // Only the chest slot gets 10, the slot WingItem always uses.
        return slot == EquipmentSlot.CHEST ? 10 : 0;
    }

    @Override
    public int m_6646_() {
        return 15;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11678_;
    }

    @Override @SuppressWarnings("null")
    public Ingredient m_6230_() {
        // The material string is looked up in the item registry on each call, not when the
        // material is built.
        return Ingredient.m_43929_(ForgeRegistries.ITEMS.getValue(new ResourceLocation(this.variant.material())));
    }

    @Override
    public String m_6082_() {
        // For example, VOID gives celestialwings:void_wings.
        return "celestialwings:" + this.variant.id();
    }

    @Override
    public float m_6651_() {
        // Both of these values are zero for every variant.
        return 0.0F;
    }

    @Override
    public float m_6649_() {
        return 0.0F;
    }
}
