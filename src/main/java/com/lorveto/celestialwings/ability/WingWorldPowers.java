/*
 * Holds two server-side helpers for wing powers, both built on block ray casts from the player's
 * eyes along the look direction. `target` clips a ray of the given length against blocks. It then
 * tests live, visible enemies near that ray and returns the closest one's position, or the point
 * where the ray stopped. `grow` finds a centre block by looking up to 24 blocks ahead, or failing
 * that up to 16 below the feet. It then bone-meals a disc of columns around it, honouring loaded
 * chunks, the world border, player permissions and Forge place events.
 */
package com.lorveto.celestialwings.ability;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.ForgeEventFactory;

/** Shared server-side calculations used by wing powers. */
public final class WingWorldPowers {
    private WingWorldPowers() {}

    /** Picks the nearest visible enemy along the view ray, otherwise the point where the ray stops. */
    public static Vec3 target(ServerPlayer p, double range) {
        Vec3 eye = p.m_146892_();
        Vec3 end = eye.m_82549_(p.m_20154_().m_82490_(range));
        HitResult block = p.f_19853_.m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p));
        Vec3 result = block.m_82450_();
        // Distances stay squared, which is enough for ordering. If a block is hit at 10 blocks,
        // nearest is 100, and an enemy crossed at 6 blocks (36) wins.
        double nearest = eye.m_82557_(result);
        // This copy is kept because `result` is overwritten with an enemy position inside the
        // loop, while each box test must still use the ray's true end.
        Vec3 rayEnd = result;
        // The search box spans the eye-to-end segment widened by 1 block. Each enemy's own box is
        // widened by 0.6 so near misses along the ray still count.
        for (LivingEntity enemy : p.m_183503_().m_6443_(LivingEntity.class, new AABB(eye, rayEnd).m_82400_(1.0),
                e -> e instanceof Enemy && e.m_6084_() && p.m_142582_(e))) {
            Optional<Vec3> hit = enemy.m_142469_().m_82400_(0.6).m_82371_(eye, rayEnd);
            if (hit.isPresent() && eye.m_82557_(hit.get()) < nearest) {
                nearest = eye.m_82557_(hit.get());
                // The enemy's position is returned, not the point where the ray met its box.
                result = enemy.m_20182_();
            }
        }
        return result;
    }

    /** Bone-meals plants in a radius-3 circle around the looked-at block, or the block below if nothing is in view. */
    public static boolean grow(ServerPlayer p) {
        Vec3 eye = p.m_146892_();
        HitResult hit = p.f_19853_.m_45547_(new ClipContext(eye, eye.m_82549_(p.m_20154_().m_82490_(24.0)),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p));
        // Falls back to a short downward ray from half a block above the feet, for a player
        // looking at the sky.
        if (hit.m_6662_() == HitResult.Type.MISS) {
            hit = p.f_19853_.m_45547_(new ClipContext(p.m_20182_().m_82520_(0, .5, 0),
                    p.m_20182_().m_82520_(0, -16, 0), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p));
        }
        if (hit.m_6662_() == HitResult.Type.MISS) return false;
        BlockPos centre = ((BlockHitResult) hit).m_82425_();
        int successes = 0;
        // The disc test x*x+z*z <= 9 keeps 29 of the 49 columns: 7 at x=0, 5 each at x=±1 and ±2,
        // and 1 each at x=±3.
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) if (x * x + z * z <= 9)
            for (int y = 2; y >= -3; y--) { // scan each column from the top down
                BlockPos pos = centre.m_142082_(x, y, z);
                // Skips positions that are unloaded, outside the world border, or where the player
                // may not interact.
                if (!p.f_19853_.m_46805_(pos) || !p.f_19853_.m_6857_().m_61937_(pos)
                        || !p.f_19853_.m_7966_(p, pos)) continue;
                // A fresh one-item stack per position, so bone meal used up at one spot never
                // empties the stack for the next.
                ItemStack meal = new ItemStack(Items.f_42499_);
                if (!p.m_36204_(pos, Direction.UP, meal)) continue;
                BlockState state = p.f_19853_.m_8055_(pos);
                // Convert the bare block with open air above before bone-mealing it.
                if (state.m_60713_(Blocks.f_50493_) && p.f_19853_.m_8055_(pos.m_7494_()).m_60795_()
                        && p.f_19853_.m_6425_(pos.m_7494_()).m_76178_()) {
                    BlockSnapshot snapshot = BlockSnapshot.create(p.f_19853_.m_46472_(), p.f_19853_, pos);
                    // A cancelled place event ends only this column's scan; the remaining columns
                    // are still tried.
                    if (ForgeEventFactory.onBlockPlace(p, snapshot, Direction.UP)) break;
                    // The conversion alone counts as a success, even if the bone meal that follows
                    // does nothing.
                    if (p.f_19853_.m_46597_(pos, Blocks.f_50440_.m_49966_())) successes++;
                    // Re-read so the bonemealable check below sees the newly placed block and not
                    // the old one.
                    state = p.f_19853_.m_8055_(pos);
                }
                if (state.m_60734_() instanceof BonemealableBlock) {
                    if (BoneMealItem.applyBonemeal(meal, p.f_19853_, pos, p)) {
                        p.f_19853_.m_46796_(1505, pos, 0);
                        successes++;
                    }
                    // Stops at the first bonemealable block from the top whether or not the meal
                    // worked, so each column gets at most one application.
                    break;
                }
            }
        // True when at least one conversion or application happened anywhere in the disc.
        return successes > 0;
    }
}
