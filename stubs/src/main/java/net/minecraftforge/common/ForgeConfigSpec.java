// Stands in for the host (Forge 40): config entries that start at their default and may be set.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

public final class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    public List<ConfigValue<?>> getValues() { return values; }

    public static final class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public Builder comment(String... comment) { return this; }

        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
        private String key(String name) { return path.isEmpty() ? name : String.join(".", path) + "." + name; }

        public BooleanValue define(String name, boolean value) { return add(new BooleanValue(key(name), value)); }
        public IntValue defineInRange(String name, int value, int min, int max) { return add(new IntValue(key(name), value, min, max)); }
        public DoubleValue defineInRange(String name, double value, double min, double max) { return add(new DoubleValue(key(name), value, min, max)); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private T value;

        ConfigValue(String path, T defaultValue) { this.path = path; this.defaultValue = defaultValue; this.value = defaultValue; }

        public T get() { return value; }
        public void set(T value) { this.value = value; }
        public T getDefault() { return defaultValue; }
        public String getPath() { return path; }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> { BooleanValue(String path, boolean value) { super(path, value); } }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int value, int min, int max) { super(path, value); }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double value, double min, double max) { super(path, value); }
    }
}
