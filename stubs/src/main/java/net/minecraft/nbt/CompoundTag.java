// Stands in for the host (Minecraft 1.18.2): NBT compound data; a UUID is kept as four ints, as the game does.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    /**
     * The game reads any numeric tag as any number type; here the stored type must match exactly,
     * or the fallback is returned.
     */
    private <T> T get(String key, Class<T> type, T fallback) { Object v = tags.get(key); return type.isInstance(v) ? type.cast(v) : fallback; }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public void m_128359_(String key, String v) { tags.put(key, v); }
    public String m_128461_(String key) { return get(key, String.class, ""); }
    public void m_128379_(String key, boolean v) { tags.put(key, (byte) (v ? 1 : 0)); }
    public boolean m_128471_(String key) { return get(key, Byte.class, (byte) 0) != 0; }
    public void m_128405_(String key, int v) { tags.put(key, v); }
    public int m_128451_(String key) { return get(key, Integer.class, 0); }
    public void m_128356_(String key, long v) { tags.put(key, v); }
    public long m_128454_(String key) { return get(key, Long.class, 0L); }
    public void m_128347_(String key, double v) { tags.put(key, v); }
    public double m_128459_(String key) { return get(key, Double.class, 0.0); }
    public void m_128365_(String key, CompoundTag v) { tags.put(key, v); }
    public CompoundTag m_128469_(String key) { return get(key, CompoundTag.class, new CompoundTag()); }

    public void m_128362_(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        tags.put(key, new int[] { (int) (m >> 32), (int) m, (int) (l >> 32), (int) l });
    }

    public boolean m_128403_(String key) { return tags.get(key) instanceof int[] a && a.length == 4; }

    /**
     * A missing entry gives a fallback UUID here; the game throws instead.
     */
    public UUID m_128342_(String key) {
        int[] a = get(key, int[].class, new int[4]);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    /** Copies every entry of the other compound into this one. */
    public CompoundTag m_128391_(CompoundTag other) {
        // Nested compounds are replaced whole here; the game merges a nested compound into one
        // already under that key.
        other.m_6426_().tags.forEach(tags::put);
        return this;
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof CompoundTag c ? c.m_6426_() : v instanceof int[] a ? a.clone() : v));
        return copy;
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof CompoundTag c) || !c.tags.keySet().equals(tags.keySet())) return false;
        return tags.entrySet().stream().allMatch(e -> java.util.Objects.deepEquals(e.getValue(), c.tags.get(e.getKey())));
    }

    @Override public int hashCode() { return tags.keySet().hashCode(); }
    @Override public String toString() { return tags.toString(); }
}
