// Stands in for the host (Minecraft 1.18.2): the cause of damage, with the entity behind it if any.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    public static final DamageSource GENERIC = new DamageSource(null);
    private final Entity entity;

    public DamageSource(Entity entity) { this.entity = entity; }

    public static DamageSource m_19344_(Player player) { return new DamageSource(player); }

    public Entity m_7639_() { return entity; }
}
