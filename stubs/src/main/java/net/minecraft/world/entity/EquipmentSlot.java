// Stands in for the host (Minecraft 1.18.2): hand and armor slots; armor index 0 is the feet.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(false, 0), OFFHAND(false, 1), FEET(true, 0), LEGS(true, 1), CHEST(true, 2), HEAD(true, 3);

    private final boolean armor;
    private final int index;

    EquipmentSlot(boolean armor, int index) { this.armor = armor; this.index = index; }

    public boolean isArmor() { return armor; }
    public int m_20749_() { return index; }
}
