/*
 * Map wrapper that lower-cases String keys on put, and lower-cases the key's toString() on get,
 * containsKey and remove, so lookups ignore case. size, values, clear and the key and entry views
 * go straight to the wrapped map, and those views show the stored lower-case keys.
 */
package app.cache.map;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import cls.util.ArgumentChecks;

/**
 * CaseInsensitiveMap
 */
public class CaseInsensitiveMap<V> implements Map<String, V> {
    private Map<String, V> map;

    public CaseInsensitiveMap() {
        this(new HashMap<>());
    }

    /**
     * The given map itself becomes the backing store, and any entries already in it keep their
     * keys as they are, without lower-casing.
     */
    public CaseInsensitiveMap(Map<String, V> wrappedMap) {
        ArgumentChecks.checkNotNull(wrappedMap, "wrappedMap");
        this.map = wrappedMap;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        // A null key throws NullPointerException here, as it does in get, put and remove;
        // lower-casing follows the default locale.
        return map.containsKey(key.toString().toLowerCase());
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public Set<Map.Entry<String, V>> entrySet() {
        return map.entrySet();
    }

    @Override
    public V get(Object key) {
        return map.get(key.toString().toLowerCase());
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public Set<String> keySet() {
        return map.keySet();
    }

    @Override
    public V put(String key, V value) {
        return map.put(key.toLowerCase(), value);
    }

    @Override
    public void putAll(Map<? extends String, ? extends V> keyValues) {
        for (Map.Entry<? extends String, ? extends V> entry : keyValues.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public V remove(Object key) {
        return map.remove(key.toString().toLowerCase());
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public Collection<V> values() {
        return map.values();
    }
}
