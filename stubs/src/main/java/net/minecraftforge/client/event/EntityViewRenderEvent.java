// Stands in for the host (Forge 40): lets mods turn the camera before a frame.
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

public class EntityViewRenderEvent extends Event {
    public static class CameraSetup extends EntityViewRenderEvent {
        private final Camera camera;
        private float roll;

        public CameraSetup(Camera camera, float roll) { this.camera = camera; this.roll = roll; }

        public Camera getCamera() { return camera; }
        public float getRoll() { return roll; }
        public void setRoll(float roll) { this.roll = roll; }
    }
}
