// Stands in for the host (Forge 40): config entries that start at their default and may be set.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

public final class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    public List<ConfigValue<?>> getValues() { return values; }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Ignored here, unlike Forge, which nests entries under these paths and stores the
         * comments.
         */
        public Builder push(String section) { return this; }
        public Builder pop() { return this; }
        public Builder comment(String... comment) { return this; }

        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }

        public BooleanValue define(String name, boolean value) { return add(new BooleanValue(value)); }
        /**
         * Name, min and max are ignored, so set takes any value; Forge corrects out-of-range
         * values on load.
         */
        public IntValue defineInRange(String name, int value, int min, int max) { return add(new IntValue(value)); }
        public DoubleValue defineInRange(String name, double value, double min, double max) { return add(new DoubleValue(value)); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        private T value;

        ConfigValue(T defaultValue) { this.defaultValue = defaultValue; this.value = defaultValue; }

        public T get() { return value; }
        public void set(T value) { this.value = value; }
        public T getDefault() { return defaultValue; }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean value) { super(value); } }

    public static final class IntValue extends ConfigValue<Integer> { IntValue(int value) { super(value); } }
    public static final class DoubleValue extends ConfigValue<Double> { DoubleValue(double value) { super(value); } }
}
