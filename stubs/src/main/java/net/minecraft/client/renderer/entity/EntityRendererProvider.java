// Stands in for the host (Minecraft 1.18.2): makes an entity renderer once models are loaded.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    /**
     * Holds only the dispatcher and models; the game's context also gives the item renderer,
     * resource manager and font.
     */
    class Context {
        private final EntityRenderDispatcher dispatcher;
        private final EntityModelSet models;

        public Context(EntityRenderDispatcher dispatcher, EntityModelSet models) { this.dispatcher = dispatcher; this.models = models; }

        public EntityRenderDispatcher m_174022_() { return dispatcher; }
        public ModelPart m_174023_(ModelLayerLocation layer) { return models.m_171103_(layer); }
    }
}
