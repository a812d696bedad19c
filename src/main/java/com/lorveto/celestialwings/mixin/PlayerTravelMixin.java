package com.lorveto.celestialwings.mixin;

import com.lorveto.celestialwings.flight.FlightTravel;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands the player's movement to FlightTravel at the start of travel; when it reports that it moved
 * the player, the vanilla movement for that tick is skipped.
 */
@Mixin(Player.class)
public abstract class PlayerTravelMixin {
    @Inject(method = "m_7023_", at = @At("HEAD"), cancellable = true)
    private void celestialwings$travel(Vec3 movement, CallbackInfo info) {
        if (FlightTravel.tryTravel((Player) (Object) this)) info.cancel();
    }
}
