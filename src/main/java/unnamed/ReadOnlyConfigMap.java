/*
 * A read-only Map from String keys to String values, seeded in the constructor with the two keys
 * mncWebviewBaseUrl and mncKey. Size, lookups and views all go to the backing map. Every mutating
 * Map method, including the Java 8 default ones, throws UnsupportedOperationException. A key or
 * value that is null or not a String gives false or null instead of an exception. A static array
 * of two kk4 entries describes the same two keys.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class ReadOnlyConfigMap implements Map, RangeSequence {

    /**
     * Filled once in the static block: index 0 is mncWebviewBaseUrl and index 1 is mncKey.
     */
    public static final kk4[] properties;

    public final Map map;

    static {
        // Each entry gets this class, the property name, the JVM descriptor of a getter returning
        // String, and 0.
        kk4[] propertiesVar = new kk4[2];
        propertiesVar[0] = PlaybackEnums.g(ReadOnlyConfigMap.class, "mncWebviewBaseUrl", "getMncWebviewBaseUrl()Ljava/lang/String;", 0);
        propertiesVar[1] = PlaybackEnums.g(ReadOnlyConfigMap.class, "mncKey", "getMncKey()Ljava/lang/String;", 0);
        properties = propertiesVar;
    }

    /**
     * This method and each other mutator below throw the same UnsupportedOperationException, so no
     * entry can be added, replaced or removed through these methods.
     */
    @Override
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object replace(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean replace(Object obj, Object obj2, Object obj3) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public ReadOnlyConfigMap() {
        // The backing map is the LinkedHashMap that m0 builds from these two pairs. Its iteration
        // order is the one that keySet, values and entrySet expose.
        LinkedHashMap defaults = MapBuilderKt.m0(new Pair2("mncWebviewBaseUrl", "https://supports.example"), new Pair2("mncKey", "YOUR_API_KEY"));
        this.map = defaults;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object compute(Object key, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfAbsent(Object obj, Function function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfPresent(Object obj, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean containsKey(Object obj) {
        // null and non-String keys fail instanceof and return false, so the null check below never
        // throws.
        if (!(obj instanceof String)) {
            return false;
        }
        String key = (String) obj;
        Intrinsics.checkNotNullParameter(key, "key");
        return this.map.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object obj) {
        // Values get the same treatment: a non-String or null argument returns false.
        if (!(obj instanceof String)) {
            return false;
        }
        String value = (String) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        return this.map.containsValue(value);
    }

    @Override
    public final Set entrySet() {
        // entrySet, keySet and values return the backing map's own view objects rather than
        // wrapped copies.
        return this.map.entrySet();
    }

    @Override
    public final Object get(Object obj) {
        // A non-String, null or absent key yields null.
        if (!(obj instanceof String)) {
            return null;
        }
        String key = (String) obj;
        Intrinsics.checkNotNullParameter(key, "key");
        return (String) this.map.get(key);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Set keySet() {
        return this.map.keySet();
    }

    @Override
    public final Object merge(Object obj, Object obj2, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map map2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object putIfAbsent(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void replaceAll(BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        // size and isEmpty read the backing map; with the two seeded entries, size is 2 and
        // isEmpty is false.
        return this.map.size();
    }

    @Override
    public final Collection values() {
        return this.map.values();
    }
}
