/*
 * An immutable key/value pair whose parts must both be Serializable, so the pair itself can be
 * serialized.
 */
package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

public class Entry<K extends Serializable, V extends Serializable> implements Serializable {
    public final K key;
    public final V value;

    public Entry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public static <A extends Serializable, B extends Serializable> Entry<A, B> create(A a, B b) {
        return new Entry<>(a, b);
    }

    /**
     * The hash XORs the key and value hashes, with null counting as 0. equals is not overridden,
     * so two pairs compare by identity.
     */
    @Override
    public int hashCode() {
        return (key == null ? 0 : key.hashCode()) ^
                (value == null ? 0 : value.hashCode());
    }
}
