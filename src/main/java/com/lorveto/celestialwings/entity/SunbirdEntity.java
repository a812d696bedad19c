/*
 * A short-lived entity that moves in a straight line by its own motion vector, turns to face where
 * it travels, drops one sunbird feather partway through and removes itself after a fixed lifetime.
 */
package com.lorveto.celestialwings.entity;

import com.lorveto.celestialwings.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public final class SunbirdEntity extends Entity {
    private int flightAge; private boolean featherDropped;
    public SunbirdEntity(EntityType<? extends SunbirdEntity> type, Level level){ super(type, level); f_19794_ = true; m_20242_(true); }
    @Override protected void m_8097_(){}
    /**
     * Saving FeatherDropped alongside FlightAge means a reloaded bird resumes its age and cannot
     * drop a second feather.
     */
    @Override protected void m_7378_(CompoundTag tag){ flightAge=tag.m_128451_("FlightAge"); featherDropped=tag.m_128471_("FeatherDropped"); }
    @Override protected void m_7380_(CompoundTag tag){ tag.m_128405_("FlightAge",flightAge); tag.m_128379_("FeatherDropped",featherDropped); }
    @Override public Packet<?> m_5654_(){ return NetworkHooks.getEntitySpawningPacket(this); }
    /**
     * Everything after the superclass tick returns early when the level's f_46443_ flag is set;
     * otherwise, at 180 ticks (nine seconds at 20 TPS) m_146870_ ends the bird before it moves
     * again.
     */
    @Override public void m_8119_(){ super.m_8119_(); if(f_19853_.f_46443_) return; if(++flightAge >= 180){ m_146870_(); return; }
        Vec3 m = m_20184_(); m_6034_(m_20185_()+m.f_82479_,m_20186_()+m.f_82480_,m_20189_()+m.f_82481_); m_146922_((float)Math.toDegrees(Math.atan2(-m.f_82479_,m.f_82481_)));
        if(!featherDropped && flightAge>=80){ featherDropped=true; ItemEntity feather=new ItemEntity(f_19853_,m_20185_(),m_20186_()-.4,m_20189_(),new ItemStack(ModItems.MATERIALS.get("sunbird_feather").get())); feather.m_32060_(); f_19853_.m_7967_(feather); }
    }
}
