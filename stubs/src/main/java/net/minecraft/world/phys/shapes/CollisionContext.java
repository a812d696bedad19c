// Stands in for the host (Minecraft 1.18.2): who a shape is asked for; the stand-in needs no details.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext m_82749_() { return new CollisionContext() {}; }
}
