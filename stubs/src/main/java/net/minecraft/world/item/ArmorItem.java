// Stands in for the host (Minecraft 1.18.2): a wearable armor piece; its durability comes from its material.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final ArmorMaterial material;

    public ArmorItem(ArmorMaterial material, EquipmentSlot slot, Properties properties) {
        super(properties.m_41499_(material.m_7366_(slot)));
        this.material = material;
    }

    public ArmorMaterial m_40401_() { return material; }
}
