/*
 * Static readers that pull typed values out of a map handed over as a plain Object. Every reader
 * looks its key up through value, which casts the argument to Map, and then casts the result to
 * the wanted type, so a value stored with another type fails with ClassCastException. On the
 * require path, a key mapped to null counts the same as a missing key. Enums match either as the
 * constant itself or by the exact text of the stored value.
 */
package unnamed;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Reads typed values out of the maps that the serializers write (key first, map second; the enum
 * readers take the map first). The get/opt readers give null for a missing key; the require
 * readers fail on a missing key. The wrapper-typed readers (getBoolean, getInt) keep their value
 * nullable for Java callers.
 */
public final class MapReader {

    private MapReader() {
    }

    /**
     * The cast to Map runs on each call: any other argument type throws ClassCastException here,
     * and a null map throws NullPointerException on get.
     */
    private static Object value(String key, Object map) {
        return ((Map<?, ?>) map).get(key);
    }

    public static Object require(String key, Object map) {
        Object value = value(key, map);
        // A present key whose value is null also lands here; for example {"a": null} read with key
        // "a" throws just like a missing "a".
        if (value == null) {
            throw new IllegalArgumentException("Missing value for key " + key);
        }
        return value;
    }

    public static String getString(String key, Object map) {
        return (String) value(key, map);
    }

    public static String optString(String key, Object map) {
        return (String) value(key, map);
    }

    public static String requireString(String key, Object map) {
        return (String) require(key, map);
    }

    public static String getRequiredString(String key, Object map) {
        return (String) require(key, map);
    }

    public static Boolean getBoolean(String key, Object map) {
        return (Boolean) value(key, map);
    }

    public static Boolean optBoolean(String key, Object map) {
        return (Boolean) value(key, map);
    }

    /**
     * The require call guarantees a non-null Boolean, so the unboxing to a primitive cannot throw
     * NullPointerException.
     */
    public static boolean getBooleanValue(String key, Object map) {
        return (Boolean) require(key, map);
    }

    public static Integer getInt(String key, Object map) {
        return (Integer) value(key, map);
    }

    public static Integer getInteger(String key, Object map) {
        return (Integer) value(key, map);
    }

    public static Integer optInt(String key, Object map) {
        return (Integer) value(key, map);
    }

    /**
     * Same as getBooleanValue: require rules out null before the Integer is unboxed to int.
     */
    public static int getIntValue(String key, Object map) {
        return (Integer) require(key, map);
    }

    public static Date getDate(String key, Object map) {
        return (Date) value(key, map);
    }

    public static Date optDate(String key, Object map) {
        return (Date) value(key, map);
    }

    public static Date requireDate(String key, Object map) {
        return (Date) require(key, map);
    }

    public static Date getTimestamp(String key, Object map) {
        return (Date) require(key, map);
    }

    public static List getList(String key, Object map) {
        return (List) value(key, map);
    }

    public static List optList(String key, Object map) {
        return (List) value(key, map);
    }

    public static List getRequiredList(String key, Object map) {
        return (List) require(key, map);
    }

    public static Map getMap(String key, Object map) {
        return (Map) value(key, map);
    }

    public static Map optMap(String key, Object map) {
        return (Map) value(key, map);
    }

    /** Reads an enum stored by its name (or as the constant itself); null when absent. */
    public static <T extends Enum<T>> T getEnumOrNull(Object map, String key, Class<T> enumClass) {
        Object value = value(key, map);
        if (value == null) {
            return null;
        }
        if (enumClass.isInstance(value)) {
            return enumClass.cast(value);
        }
        // Name matching is exact and case-sensitive, so stored text that names no constant throws
        // IllegalArgumentException instead of returning null.
        return Enum.valueOf(enumClass, value.toString());
    }

    public static <T extends Enum<T>> T optEnum(Object map, String key, Class<T> enumClass) {
        return getEnumOrNull(map, key, enumClass);
    }

    public static <T extends Enum<T>> T getEnum(Object map, String key, Class<T> enumClass) {
        // Checked first so that a missing key throws the missing-value error rather than giving
        // null; the map is then read a second time by getEnumOrNull.
        require(key, map);
        return getEnumOrNull(map, key, enumClass);
    }

    public static <T extends Enum<T>> T requireEnum(Object map, String key, Class<T> enumClass) {
        return getEnum(map, key, enumClass);
    }
}
