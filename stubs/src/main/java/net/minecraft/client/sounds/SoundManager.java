// Stands in for the host (Minecraft 1.18.2): the sounds playing; tickable ones tick and leave once stopped.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    public final List<SoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) { playing.add(sound); }
    public void m_120399_(SoundInstance sound) { playing.remove(sound); }

    public void m_120389_() {
        for (SoundInstance sound : List.copyOf(playing)) if (sound instanceof TickableSoundInstance tickable) {
            tickable.m_7788_();
            if (tickable.m_7801_()) playing.remove(sound);
        }
    }
}
