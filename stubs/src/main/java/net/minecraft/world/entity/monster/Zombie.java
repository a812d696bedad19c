// Stands in for the host (Minecraft 1.18.2): a hostile mob, here only its body.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity implements Enemy {
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }
}
