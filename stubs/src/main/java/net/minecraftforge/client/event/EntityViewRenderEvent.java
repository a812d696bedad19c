// Stands in for the host (Forge 40): lets mods turn the camera before a frame.
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

public class EntityViewRenderEvent extends Event {
    public static class CameraSetup extends EntityViewRenderEvent {
        private final Camera camera;
        private final double partialTick;
        private float yaw, pitch, roll;

        public CameraSetup(Camera camera, double partialTick, float yaw, float pitch, float roll) { this.camera = camera; this.partialTick = partialTick; this.yaw = yaw; this.pitch = pitch; this.roll = roll; }

        public Camera getCamera() { return camera; }
        public double getPartialTicks() { return partialTick; }
        public float getYaw() { return yaw; }
        public float getPitch() { return pitch; }
        public float getRoll() { return roll; }
        public void setRoll(float roll) { this.roll = roll; }
    }
}
