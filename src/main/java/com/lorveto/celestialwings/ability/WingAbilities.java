/*
 * Gives wing wearers a passive effect every second and an active power on request. tick refreshes
 * the passive that WingPowers picks for the worn variant. activate checks the player, the cooldown
 * and the target area, applies the variant's power, then stores the next-ready time and plays
 * feedback. Cooldown and rush state are kept as game-time ticks in a PlayerPersisted compound
 * inside the player's persistent data, and speedFactor reads them back for flight.
 */
package com.lorveto.celestialwings.ability;

import com.mojang.math.Vector3f;
import com.lorveto.celestialwings.CelestialWings;
import com.lorveto.celestialwings.flight.FlightNetwork;
import com.lorveto.celestialwings.flight.FlightServer;
import com.lorveto.celestialwings.flight.FlightTravel;
import com.lorveto.celestialwings.item.WingItem;
import com.lorveto.celestialwings.item.WingVariant;
import com.lorveto.celestialwings.world.FallingStarEvents;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = CelestialWings.MOD_ID)
public final class WingAbilities {
    private static final String READY = "celestialwings_power_ready";
    private static final String RUSH = "celestialwings_power_rush";
    private static final String FACTOR = "celestialwings_power_factor";
    private static CompoundTag data(Player p) { CompoundTag r=p.getPersistentData(); if(!r.m_128441_("PlayerPersisted")) r.m_128365_("PlayerPersisted", new CompoundTag()); return r.m_128469_("PlayerPersisted"); }
    private static long now(ServerPlayer p) { return p.f_8924_.m_129783_().m_46467_(); }
    /**
     * Outside the rush window this returns 1.0. Inside it, the stored factor is clamped to
     * 1.0..1.7, so a stored 2.0 gives 1.7 and 0.5 gives 1.0.
     */
    public static double speedFactor(ServerPlayer p) { return now(p) < data(p).m_128454_(RUSH) ? Math.max(1.0, Math.min(1.7, data(p).m_128459_(FACTOR))) : 1.0; }
    /**
     * Casts the chest item to WingItem unchecked; both callers reach it only after
     * FlightServer.valid passes.
     */
    private static WingVariant variant(Player p) { return ((WingItem)p.m_6844_(EquipmentSlot.CHEST).m_41720_()).variant(); }
    private static MobEffect passive(WingPowers.Effect e) { return switch(e){case NIGHT_VISION->MobEffects.f_19611_;case FIRE_RESISTANCE->MobEffects.f_19607_;case REGENERATION->MobEffects.f_19605_;case STRENGTH->MobEffects.f_19600_;case RESISTANCE->MobEffects.f_19606_;case SPEED->MobEffects.f_19596_;case HASTE->MobEffects.f_19598_;case WATER_BREATHING->MobEffects.f_19608_;case LUCK->MobEffects.f_19621_;case SLOW_FALLING->MobEffects.f_19591_;case JUMP_BOOST->MobEffects.f_19603_;}; }
    /**
     * Leaves an existing instance alone when it compares higher than amp, or equal to amp with a
     * value of at least duration minus 20. This keeps the 20-tick refresh in tick from replacing
     * an instance that is still fresh.
     */
    private static void effect(LivingEntity e, MobEffect effect, int duration, int amp){ var old=e.m_21124_(effect); if(old!=null&&(old.m_19564_()>amp||old.m_19564_()==amp&&old.m_19557_()>=duration-20))return; e.m_7292_(new MobEffectInstance(effect,duration,amp,true,false,true)); }
    /**
     * Runs at the END phase, for server players only, when f_19797_ is a multiple of 20 and the
     * two entity checks and FlightServer.valid pass. The effect mapped from NIGHT_VISION gets 320
     * ticks and any other passive 60, both at amplifier 0.
     */
    @SubscribeEvent public static void tick(TickEvent.PlayerTickEvent event){if(event.phase!=TickEvent.Phase.END||!(event.player instanceof ServerPlayer p)||p.f_19797_%20!=0||!p.m_6084_()||p.m_5833_()||!FlightServer.valid(p))return;MobEffect e=passive(WingPowers.of(variant(p)).passive());effect(p,e,e==MobEffects.f_19611_?320:60,0);}
    /**
     * Each denial or failure returns before READY is written, so a blocked or targetless use costs
     * no cooldown. The wait is shown in whole seconds rounded up: 21 ticks gives (21+19)/20 = 2.
     * Enemies are Enemy instances near a point picked up to 24 away. They are boxed first, then
     * kept by squared distance (radius 6 keeps those within 36), and must also pass the last check
     * against the player.
     */
    public static void activate(ServerPlayer p){if(!p.m_6084_()||p.m_5833_()||!FlightServer.valid(p)){p.m_5661_(new TranslatableComponent("message.celestialwings.power_denied"),true);return;}long now=now(p);long wait=WingPowers.remaining(now,data(p).m_128454_(READY));if(wait>0){p.m_5661_(new TranslatableComponent("message.celestialwings.power_cooldown",(wait+19)/20),true);return;}WingVariant v=variant(p);WingPowers.Profile prof=WingPowers.of(v);Vec3 target=WingWorldPowers.target(p,24);List<LivingEntity> enemies=p.m_183503_().m_6443_(LivingEntity.class,new AABB(target,target).m_82400_(prof.radius()),t->t instanceof Enemy&&t.m_6084_()&&t.m_20182_().m_82557_(target)<=prof.radius()*prof.radius()&&p.m_142582_(t));int d=prof.duration();
        // GALAXY_DRAGON and NATURE_GUARDIAN bypass the switch and depend on their world action
        // succeeding. WARD's first amplifier is ceil(magnitude/4)-1 with a floor of 0, so
        // magnitude 10 gives 2. RUSH stores its end tick and factor, then refreshes active flight
        // so speedFactor applies at once. REVEAL and offensive powers abort with no enemies, while
        // PRISM proceeds anyway. Offensive powers count the damage calls that return true: LEECH
        // heals min(4, hits*2), so three hits heal 4. Any offensive power without a case throws.
        if(v==WingVariant.GALAXY_DRAGON){if(FallingStarEvents.summon(p)==0){p.m_5661_(new TranslatableComponent("message.celestialwings.star_blocked"),true);return;}}
        else if(v==WingVariant.NATURE_GUARDIAN){if(!WingWorldPowers.grow(p)){p.m_5661_(new TranslatableComponent("message.celestialwings.nature_blocked"),true);return;}}
        else switch(prof.power()){case BLINK->{if(!blink(p,prof.radius())){p.m_5661_(new TranslatableComponent("message.celestialwings.power_blocked"),true);return;}}case HEAL->{p.m_5634_(prof.magnitude());effect(p,MobEffects.f_19605_,d,v==WingVariant.SERAPHIM?1:0);}case WARD->{effect(p,MobEffects.f_19617_,d,Math.max(0,(int)Math.ceil(prof.magnitude()/4f)-1));effect(p,MobEffects.f_19606_,d,v==WingVariant.CRYSTAL_DRAGON?0:1);}case VEIL->{effect(p,MobEffects.f_19609_,d,0);effect(p,MobEffects.f_19596_,d,1);}case RALLY->{p.m_5634_(prof.magnitude());effect(p,MobEffects.f_19600_,d,1);}case CLEANSE->{p.m_20095_();p.m_21195_(MobEffects.f_19614_);p.m_21195_(MobEffects.f_19615_);p.m_21195_(MobEffects.f_19613_);p.m_21195_(MobEffects.f_19597_);p.m_5634_(prof.magnitude());effect(p,MobEffects.f_19605_,d,0);}case RUSH->{data(p).m_128356_(RUSH,now+d);data(p).m_128347_(FACTOR,prof.magnitude());effect(p,MobEffects.f_19596_,d,1);if(FlightServer.active(p))FlightServer.refreshState(p);}case REVEAL->{if(enemies.isEmpty()){noTarget(p);return;}for(LivingEntity e:enemies)effect(e,MobEffects.f_19619_,d,0);}case PRISM->{effect(p,MobEffects.f_19621_,d,1);for(LivingEntity e:enemies){effect(e,MobEffects.f_19619_,d,0);effect(e,MobEffects.f_19613_,d,0);}}default->{if(enemies.isEmpty()){noTarget(p);return;}int hits=0;for(LivingEntity e:enemies){if(e.m_6469_(DamageSource.m_19344_(p),prof.magnitude()))hits++;p.m_183503_().m_8767_(prof.power()==WingPowers.Power.FROST?ParticleTypes.f_175821_:prof.power()==WingPowers.Power.STORM?ParticleTypes.f_175830_:prof.power()==WingPowers.Power.FIRE?ParticleTypes.f_123744_:prof.power()==WingPowers.Power.TIDAL?ParticleTypes.f_123772_:prof.power()==WingPowers.Power.SHADOW?ParticleTypes.f_123762_:ParticleTypes.f_123746_,e.m_20185_(),e.m_20186_()+1,e.m_20189_(),20,.35,.6,.35,.04);switch(prof.power()){case FIRE->e.m_20254_(Math.max(1,d/20));case FROST,ROOTS->effect(e,MobEffects.f_19597_,d,prof.power()==WingPowers.Power.ROOTS?2:3);case SHADOW->effect(e,MobEffects.f_19613_,d,1);case WITHER->effect(e,MobEffects.f_19615_,d,0);case STORM,TIDAL->{e.m_147240_(.8,p.m_20185_()-e.m_20185_(),p.m_20189_()-e.m_20189_());effect(e,MobEffects.f_19597_,d,1);}case PULSE->effect(e,MobEffects.f_19619_,d,0);case LEECH->{}default->throw new IllegalStateException("Unsupported offensive power "+prof.power());}}if(prof.power()==WingPowers.Power.LEECH&&hits>0)p.m_5634_(Math.min(4,hits*2));}}
        // Reached only on success. It sets the next-ready tick from activeCooldown and unpacks the
        // color as 0xRRGGBB, so 0x3366FF becomes 0.2, 0.4, 1.0. The pitch is 0.8 plus 0.12 per
        // step of ordinal modulo 5, so ordinal 7 gives 1.04.
        data(p).m_128356_(READY,now+WingPowers.activeCooldown(v));Vector3f rgb=new Vector3f(((prof.color()>>16)&255)/255f,((prof.color()>>8)&255)/255f,(prof.color()&255)/255f);p.m_183503_().m_8767_(new DustParticleOptions(rgb,1.2f),p.m_20185_(),p.m_20186_()+.5,p.m_20189_(),36,.8,.5,.8,.05);SimpleParticleType accent=switch(prof.power()){case FROST->ParticleTypes.f_175821_;case FIRE->ParticleTypes.f_123744_;case STORM->ParticleTypes.f_175830_;case TIDAL->ParticleTypes.f_123772_;case SHADOW->ParticleTypes.f_123762_;case GROWTH,HEAL,CLEANSE,ROOTS->ParticleTypes.f_123748_;case WITHER,LEECH->ParticleTypes.f_123746_;case BLINK,VEIL->ParticleTypes.f_123789_;case WARD,RUSH,RALLY,PRISM->ParticleTypes.f_123809_;default->ParticleTypes.f_123810_;};p.m_183503_().m_8767_(accent,p.m_20185_(),p.m_20186_()+.5,p.m_20189_(),12,.5,.5,.5,.08);p.m_183503_().m_5594_(null,p.m_142538_(),SoundEvents.f_144243_,SoundSource.PLAYERS,.7f,.8f+(v.ordinal()%5)*.12f);p.m_5661_(new TranslatableComponent("message.celestialwings.power_used",new TranslatableComponent("power.celestialwings."+v.id())),true);}
    private static void noTarget(ServerPlayer p){p.m_5661_(new TranslatableComponent("message.celestialwings.no_target"),true);}
    /**
     * The reach is the eye-ray hit distance less 0.7, with a floor of 0, or the full range on a
     * miss. The search then steps back by 0.5 down to 1, moving the feet position and bounding box
     * by the same offset, and teleports to the first spot passing all three checks. A hit at 10.2
     * tries 9.5, 9.0 and so on down to 1.0, while a reach under 1 returns false.
     */
    private static boolean blink(ServerPlayer p,double range){Vec3 eye=p.m_146892_();Vec3 dir=p.m_20154_();HitResult hit=p.f_19853_.m_45547_(new ClipContext(eye,eye.m_82549_(dir.m_82490_(range)),ClipContext.Block.COLLIDER,ClipContext.Fluid.ANY,p));double max=hit.m_6662_()==HitResult.Type.MISS?range:Math.max(0,eye.m_82554_(hit.m_82450_())-.7);for(double i=max;i>=1;i-=.5){Vec3 offset=dir.m_82490_(i);Vec3 to=p.m_20182_().m_82549_(offset);if(p.f_19853_.m_6857_().m_61937_(new BlockPos(to))&&p.f_19853_.m_46805_(new BlockPos(to))&&p.f_19853_.m_45756_(p,p.m_142469_().m_82383_(offset))){p.m_6021_(to.f_82479_,to.f_82480_,to.f_82481_);FlightTravel.clear(p);FlightNetwork.resetMotion(p);return true;}}return false;}
    private WingAbilities(){}
}
