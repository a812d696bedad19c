/*
 * Small bird entity model on a 64x32 texture. One body part carries the head with a beak box, the
 * tail and two wings, and rendering the body draws all of them. Each frame the wings flap in
 * opposite directions driven by age, while the body keeps a fixed slight tilt.
 */
package com.lorveto.celestialwings.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorveto.celestialwings.entity.SunbirdEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public final class SunbirdModel extends EntityModel<SunbirdEntity> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("celestialwings", "sunbird"), "main");
    private final ModelPart body, left, right;
    /**
     * The wings are looked up under body, where createLayer attaches them.
     */
    public SunbirdModel(ModelPart root) { body=root.m_171324_("body"); left=body.m_171324_("left_wing"); right=body.m_171324_("right_wing"); }
    public static LayerDefinition createLayer() {
        MeshDefinition mesh=new MeshDefinition(); PartDefinition root=mesh.m_171576_();
        PartDefinition body=root.m_171599_("body",CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-3,-3,-4,6,6,8),PartPose.f_171404_);
        body.m_171599_("head",CubeListBuilder.m_171558_().m_171514_(28,0).m_171481_(-2,-4,-8,4,4,4).m_171514_(44,0).m_171481_(-1,-2,-10,2,1,2),PartPose.f_171404_);
        body.m_171599_("tail",CubeListBuilder.m_171558_().m_171514_(0,16).m_171481_(-2,0,3,4,1,10),PartPose.f_171404_);
        body.m_171599_("left_wing",CubeListBuilder.m_171558_().m_171514_(16,16).m_171481_(0,0,-3,10,1,7).m_171514_(16,24).m_171481_(3,0,4,7,1,3),PartPose.m_171419_(3,-1,0));
        // The right wing repeats the left boxes at negative X with the texture mirrored, and
        // pivots at -3 instead of 3.
        body.m_171599_("right_wing",CubeListBuilder.m_171558_().m_171514_(16,16).m_171480_().m_171481_(-10,0,-3,10,1,7).m_171514_(16,24).m_171481_(-10,0,4,7,1,3),PartPose.m_171419_(-3,-1,0));
        return LayerDefinition.m_171565_(mesh,64,32);
    }
    /**
     * Flap of ±0.65 rad with a period of 2π/0.45 ≈ 14 age units; limb swing, yaw and pitch are not
     * used.
     */
    @Override public void m_6973_(SunbirdEntity entity,float limbSwing,float limbAmount,float age,float yaw,float pitch){float flutter=(float)Math.sin(age*.45f)*.65f;left.f_104205_=flutter;right.f_104205_=-flutter;body.f_104203_=.05f;}
    /**
     * Colour and alpha pass straight through to the body and its children.
     */
    @Override public void m_7695_(PoseStack pose,VertexConsumer buffer,int light,int overlay,float r,float g,float b,float a){body.m_104306_(pose,buffer,light,overlay,r,g,b,a);}
}
