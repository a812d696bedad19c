/*
 * Render layer that draws the galaxy dragon wings on players wearing that item in the chest slot.
 * Each call pushes the pose, follows the transform of the model part f_102810_, advances a
 * per-player animation state, poses the wing model with it plus a glide mix, draws base, crystal
 * and glow passes, then pops. Animation states sit in a WeakHashMap keyed by player, so an entry
 * lasts only while its player object is still referenced elsewhere.
 */
package com.lorveto.celestialwings.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorveto.celestialwings.flight.FlightServer;
import com.lorveto.celestialwings.item.WingVariant;
import com.lorveto.celestialwings.registry.ModItems;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public final class GalaxyWingLayer
    extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(
        "celestialwings", "textures/entity/galaxy_dragon_wings.png"
    );
    private static final ResourceLocation GLOW = new ResourceLocation(
        "celestialwings", "textures/entity/galaxy_dragon_wings_glow.png"
    );
    /**
     * Built once from the baked layer, then reposed on every render call.
     */
    private final GalaxyWingModel wings;
    private final Map<AbstractClientPlayer, WingAnimation.State> animations = new WeakHashMap<>();

    public GalaxyWingLayer(
        RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent,
        EntityModelSet models
    ) {
        super(parent);
        this.wings = new GalaxyWingModel(models.m_171103_(GalaxyWingModel.LAYER));
    }

    @Override
    public void m_6494_(
        PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player,
        float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
        float netHeadYaw, float headPitch
    ) {
        // Nothing is drawn when m_20145_ is true or the chest item isn't GALAXY_DRAGON_WINGS.
        if (player.m_20145_() || !player.m_6844_(EquipmentSlot.CHEST)
            .m_150930_(ModItems.GALAXY_DRAGON_WINGS.get())) return;
        // Paired with the pop at the end, so the body-part transform doesn't leak into later
        // layers.
        pose.m_85836_();
        m_117386_().f_102810_.m_104299_(pose);
        // A state is created on a player's first render and reused after that.
        WingAnimation.State animation = animations.computeIfAbsent(player, ignored -> new WingAnimation.State());
        // Tick count plus partial tick gives a smoothly advancing time between ticks.
        float animationAge = player.f_19797_ + partialTick;
        // Passes an airborne flag (not m_20096_, m_20069_ or m_20159_), a flag for m_6047_ while
        // not flying, the tuck, horizontal speed from x and z velocity (0.3 and 0.4 give 0.5) and
        // vertical velocity.
        animation.update(
            animationAge, !player.m_20096_() && !player.m_20069_() && !player.m_20159_(),
            limbSwingAmount, player.m_6047_() && !FlightServer.active(player),
            FlightEffects.tuck(player, partialTick),
            (float) Math.sqrt(player.m_20184_().f_82479_ * player.m_20184_().f_82479_
                + player.m_20184_().f_82481_ * player.m_20184_().f_82481_),
            (float) player.m_20184_().f_82480_
        );
        wings.applyAnimation(
            animation.pose(WingVariant.GALAXY_DRAGON, animationAge, 0),
            WingFrame.glideMix(player.m_21255_(), player.m_21256_(), partialTick)
        );
        // Base and crystals share one render type on the main texture; the glow pass uses a second
        // type and takes no light value.
        wings.render(pose, buffers.m_6299_(
            RenderType.m_110458_(TEXTURE)
        ), light, OverlayTexture.f_118083_);
        wings.renderCrystals(pose, buffers.m_6299_(
            RenderType.m_110458_(TEXTURE)
        ), OverlayTexture.f_118083_);
        wings.renderGlow(pose, buffers.m_6299_(
            RenderType.m_110473_(GLOW)
        ), OverlayTexture.f_118083_);
        pose.m_85849_();
    }
}
