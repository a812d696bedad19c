// Stands in for the host (Minecraft 1.18.2): a key binding; key presses reach every binding made for that key.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name, category;
    private final int key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name; this.key = key; this.category = category;
        ALL.add(this);
    }

    public String m_90860_() { return name; }
    public String m_90858_() { return category; }
    public int key() { return key; }
    public boolean m_90857_() { return isDown; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** A key going down counts a click and holds the bindings down; going up releases them. */
    public static void set(int key, boolean down) {
        for (KeyMapping mapping : ALL) if (mapping.key == key) {
            if (down) mapping.clickCount++;
            mapping.isDown = down;
        }
    }
}
