// Stand-in for com.netease.nimlib.sdk.util.Entry of the NetEase IM SDK: a key/value pair, as the chat
// room queue hands them out.
package com.netease.nimlib.sdk.util;

import java.io.Serializable;

public class Entry<K, V> implements Serializable {
    public K key;
    public V value;

    public Entry(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
