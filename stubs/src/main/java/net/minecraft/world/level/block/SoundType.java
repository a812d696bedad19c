// Stands in for the host (Minecraft 1.18.2): a block's sound set.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56724_ = new SoundType();
    public static final SoundType f_154654_ = new SoundType();
    public static final SoundType STONE = new SoundType();
}
