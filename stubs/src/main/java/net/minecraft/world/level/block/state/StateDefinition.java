// Stands in for the host (Minecraft 1.18.2): the properties a block's states carry.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;

    private StateDefinition(O owner, List<Property<?>> properties) { this.owner = owner; this.properties = List.copyOf(properties); }


    /** A state with the first value of every property. */
    @SuppressWarnings("unchecked")
    public S m_61090_() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        properties.forEach(p -> values.put(p, p.m_6908_().get(0)));
        return (S) new BlockState((Block) owner, values);
    }

    public static final class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * There are no checks here, whereas Minecraft's builder throws on a duplicate or invalid
         * name or on a property with fewer than two values.
         */
        public Builder<O, S> m_61104_(Property<?>... added) { properties.addAll(List.of(added)); return this; }
        public StateDefinition<O, S> build() { return new StateDefinition<>(owner, properties); }
    }
}
