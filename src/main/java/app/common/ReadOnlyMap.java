/*
 * Lets callers read a map through the Map interface while blocking changes through it. Lookups go
 * straight to the wrapped map. The final Map methods size, keySet, entrySet and values route
 * through count and the three *View helpers, which read that same map. Nothing is copied, so the
 * wrapper always shows the wrapped map's current contents.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

/* Read-only view over another map: reads are delegated, every mutating call throws. */
public final class ReadOnlyMap<K, V> implements Map<K, V>, kotlin.jvm.internal.markers.KMappedMarker {
    /**
     * This is the same map object passed to the constructor, so changes made through the caller's
     * own reference show up in every read here.
     */
    public final Map<K, V> delegate;

    /**
     * The unchecked cast only widens Map<K, ? extends V> to Map<K, V> for the field's type; no V
     * is written through it here, since each writing method throws. A null inner map fails the
     * check below before the field is set.
     */
    @SuppressWarnings("unchecked")
    public ReadOnlyMap(Map<K, ? extends V> inner) {
        Intrinsics.checkNotNullParameter(inner, "inner");
        this.delegate = (Map<K, V>) inner;
    }

    /**
     * Returns the wrapped map's own entry set rather than a new set; entrySet() hands this out.
     */
    public Set<Map.Entry<K, V>> entrySetView() {
        return this.delegate.entrySet();
    }

    public Set<K> keySetView() {
        return this.delegate.keySet();
    }

    /**
     * This is the wrapped map's size at the moment of the call; size() forwards here.
     */
    public int count() {
        return this.delegate.size();
    }

    public Collection<V> valuesView() {
        return this.delegate.values();
    }

    /**
     * This throws even when the wrapped map is already empty, so callers cannot treat clear() as a
     * harmless no-op.
     */
    @Override // java.util.Map
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public V compute(K k, BiFunction<? super K, ? super V, ? extends V> biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public V computeIfAbsent(K k, Function<? super K, ? extends V> function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public V computeIfPresent(K k, BiFunction<? super K, ? super V, ? extends V> biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Reads like this one pass straight through, so null keys and values behave however the
     * wrapped map handles them.
     */
    @Override // java.util.Map
    public boolean containsKey(Object key) {
        return this.delegate.containsKey(key);
    }

    @Override // java.util.Map
    public boolean containsValue(Object value) {
        return this.delegate.containsValue(value);
    }

    @Override // java.util.Map
    public V get(Object key) {
        return this.delegate.get(key);
    }

    @Override // java.util.Map
    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override // java.util.Map
    public V merge(K key, V value, BiFunction<? super V, ? super V, ? extends V> remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public V put(K k, V v) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public void putAll(Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public V putIfAbsent(K k, V v) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public V remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public V replace(K k, V v) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public void replaceAll(BiFunction<? super K, ? super V, ? extends V> biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public boolean replace(K k, V oldValue, V newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * size, keySet, entrySet and values are final and route through count and the *View helpers,
     * so those helpers are the place to change how these reads behave.
     */
    @Override // java.util.Map
    public final int size() {
        return count();
    }

    @Override // java.util.Map
    public final Set<K> keySet() {
        return keySetView();
    }

    @Override // java.util.Map
    public final Set<Map.Entry<K, V>> entrySet() {
        return entrySetView();
    }

    @Override // java.util.Map
    public final Collection<V> values() {
        return valuesView();
    }
}
