// Stands in for the host (Minecraft 1.18.2): an entity: position, motion, rotation, flags and block collision.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public Level f_19853_;
    public int f_19797_;
    public float f_19789_;
    public boolean f_19794_;
    public double f_19854_, f_19855_, f_19856_;
    private final EntityType<?> type;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround, noGravity, removed, shiftKeyDown, invisible;
    private UUID uuid = UUID.randomUUID();
    private CompoundTag persistentData;
    private int remainingFireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    public abstract Packet<?> m_5654_();

    public void m_8119_() {
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        f_19797_++;
        // Fire only counts down here and never hurts; the game also deals fire damage once a
        // second while it burns.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public EntityType<?> m_6095_() { return type; }
    public UUID m_142081_() { return uuid; }
    public void m_20084_(UUID id) { uuid = id; }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_142538_() { return new BlockPos(x, y, z); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_7678_(double x, double y, double z, float yaw, float pitch) { m_6034_(x, y, z); f_19854_ = x; f_19855_ = y; f_19856_ = z; yRot = yaw; xRot = pitch; }
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yaw) { yRot = yaw; }
    public Vec3 m_20154_() { return Vec3.m_82498_(xRot, yRot); }
    public Direction m_6350_() { return Direction.m_122364_(yRot); }
    public float m_20192_() { return type.m_20679_() * 0.85F; }
    public Vec3 m_146892_() { return new Vec3(x, y + m_20192_(), z); }
    public double m_20280_(Entity other) { return m_20182_().m_82557_(other.m_20182_()); }

    public AABB m_142469_() {
        double w = type.m_20678_() / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.m_20679_(), z + w);
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    /** Moves by the given amount, stopped by the blocks in the way; landing sets onGround. */
    public void m_6478_(MoverType type, Vec3 movement) {
        Vec3 moved = f_19794_ ? movement : f_19853_.collide(m_142469_(), movement);
        m_6034_(x + moved.f_82479_, y + moved.f_82480_, z + moved.f_82481_);
        onGround = movement.f_82480_ < 0 && moved.f_82480_ != movement.f_82480_;
        // Only vertical motion is cleared on a hit; the game also zeroes the x or z motion that a
        // wall blocks.
        if (moved.f_82480_ != movement.f_82480_) deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
        // Landing clears the fall distance without any fall damage; the game first hands it to the
        // block's fall handling.
        if (onGround) f_19789_ = 0; else if (moved.f_82480_ < 0) f_19789_ -= (float) moved.f_82480_;
    }

    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    public boolean m_6047_() { return shiftKeyDown; }
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean invisible) { this.invisible = invisible; }
    /**
     * Ignored here; the game stores the pose and uses it for the entity's size.
     */
    public void m_20124_(Pose pose) {}
    public boolean m_20069_() { return inFluid(FluidTags.f_13131_); }
    public boolean m_20077_() { return inFluid(FluidTags.LAVA); }
    /**
     * Never riding here; the game reports true while the entity has a vehicle.
     */
    public boolean m_20159_() { return false; }

    private boolean inFluid(TagKey<Fluid> tag) {
        AABB box = m_142469_();
        for (int bx = (int) Math.floor(box.f_82288_); bx < box.f_82291_; bx++)
            for (int by = (int) Math.floor(box.f_82289_); by < box.f_82292_; by++)
                for (int bz = (int) Math.floor(box.f_82290_); bz < box.f_82293_; bz++)
                    if (f_19853_.m_6425_(new BlockPos(bx, by, bz)).m_205070_(tag)) return true;
        return false;
    }

    public int m_20094_() { return remainingFireTicks; }
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public void m_20095_() { remainingFireTicks = 0; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_6084_() { return !removed; }
    public boolean m_5833_() { return false; }
    public boolean m_146910_() { return removed; }
    public void m_146870_() { removed = true; }
}
