// Stands in for the host (Minecraft 1.18.2): a living entity: health, effects, equipment, damage, death and drops.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Random random = new Random();
    private float health;
    private boolean fallFlying;
    private int fallFlyTicks;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        health = m_21233_();
    }

    @Override protected void m_8097_() {}
    /**
     * Nothing is written to or read from the tag here, unlike the game, which saves health,
     * effects and more.
     */
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
    @Override public Packet<?> m_5654_() { return new Packet<Object>() {}; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext();) if (!it.next().m_19552_()) it.remove();
        fallFlyTicks = fallFlying ? fallFlyTicks + 1 : 0;
    }

    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(m_21233_(), health)); }
    /**
     * Always 20 here; the game reads the max health attribute.
     */
    public float m_21233_() { return 20.0F; }
    public void m_5634_(float amount) { if (m_21223_() > 0) m_21153_(m_21223_() + amount); }
    @Override public boolean m_6084_() { return !m_146910_() && health > 0; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage lands in full here, with no armor, invulnerability time or Forge hurt events,
        // unlike the game.
        if (!m_6084_() || f_19853_.f_46443_) return false;
        m_21153_(health - amount);
        if (health <= 0) die(source);
        return true;
    }

    /** Rolls the entity's loot table, lets Forge's drops event see the drops, then spawns them. */
    protected void die(DamageSource source) {
        // Dying here fires no Forge death event and drops no experience; only the loot table is
        // rolled.
        if (!(f_19853_ instanceof ServerLevel level)) return;
        ResourceLocation id = ForgeRegistries.ENTITIES.getKey(m_6095_());
        ResourceLocation table = new ResourceLocation(id.m_135827_(), "entities/" + id.m_135815_());
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack stack : level.m_7654_().getLootTables().roll(table, new LootContext(level, table, null)))
            drops.add(new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack));
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) drops.forEach(level::m_7967_);
    }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    /** A new effect replaces the old one when it is stronger, or as strong and longer. */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.m_19544_());
        if (old != null && (old.m_19564_() > effect.m_19564_() || old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_())) return false;
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    /**
     * Does nothing here; the game broadcasts the item break to nearby clients.
     */
    public void m_21166_(EquipmentSlot slot) {}

    public boolean m_21255_() { return fallFlying; }
    public int m_21256_() { return fallFlyTicks; }
    protected void setFallFlying(boolean flying) { fallFlying = flying; }
    public Random m_21187_() { return random; }

    /** Sees the other entity when no block stands between the two pairs of eyes. */
    public boolean m_142582_(Entity other) {
        return other.f_19853_ == f_19853_ && f_19853_.m_45547_(new ClipContext(m_146892_(), other.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    /** Pushed away from (x, z) by the strength, and up when standing. */
    public void m_147240_(double strength, double x, double z) {
        // Knockback resistance and Forge's knockback event are not applied here, unlike the game.
        if (strength <= 0) return;
        Vec3 old = m_20184_(), push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        m_20334_(old.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, old.f_82480_ / 2 + strength) : old.f_82480_, old.f_82481_ / 2 - push.f_82481_);
    }

    /** The vanilla walk is not modelled: the entity moves by its motion. */
    public void m_7023_(Vec3 input) { m_6478_(MoverType.SELF, m_20184_()); }
}
