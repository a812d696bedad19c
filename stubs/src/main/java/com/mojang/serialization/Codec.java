// Stands in for the host's serialization library (DataFixerUpper, not served): a codec marker; nothing is encoded here.
package com.mojang.serialization;

public interface Codec<A> {
    static <A> Codec<A> unit() { return new Codec<>() {}; }
}
