/*
 * Static helpers over ModifiableMap objects passed as plain Object. Two helpers end by throwing,
 * one checks the read-only flag, one merges into the target or a fresh map, and one creates an
 * empty map. Map arguments are cast to ModifiableMap, so other types fail with ClassCastException.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapUtils {

    public static void fail(Object obj) {
        EnumNames.checkNullObject(obj);
        // throw null raises NullPointerException, so this method never returns normally.
        throw null;
    }

    public static void checkEmpty(Object mapObject, Object other) {
        ModifiableMap map = (ModifiableMap) mapObject;
        EnumNames.checkNullObject(other);
        // Returns normally only for an empty map; any entry leads to the throw below.
        if (!map.isEmpty()) {
            Iterator it = map.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                entry.getKey();
                entry.getValue();
                throw null;
            }
        }
    }

    public static boolean isMutable(Object obj) {
        if (!((ModifiableMap) obj).readOnly) {
            return true;
        }
        return false;
    }

    public static ModifiableMap mutableCopyWith(Object targetObject, Object sourceObject) {
        ModifiableMap result;
        ModifiableMap target = (ModifiableMap) targetObject;
        ModifiableMap source = (ModifiableMap) sourceObject;
        // An empty source returns target itself, unchanged. Otherwise a read-only target is
        // reused, while a writable one is replaced by a new map (built from target when target has
        // entries) before the source entries are put in.
        if (!source.isEmpty()) {
            if (!target.readOnly) {
                if (target.isEmpty()) {
                    result = new ModifiableMap();
                } else {
                    result = new ModifiableMap(target);
                }
            } else {
                result = target;
            }
            result.makeReadOnly();
            if (!source.isEmpty()) {
                result.putAll((Map) source);
            }
        } else {
            result = target;
        }
        return result;
    }

    public static ModifiableMap emptyMap() {
        ModifiableMap map;
        ModifiableMap template = ModifiableMap.EMPTY;
        // Builds a new instance on each call, from EMPTY only when EMPTY holds entries, so callers
        // never receive the EMPTY object itself.
        if (template.isEmpty()) {
            map = new ModifiableMap();
        } else {
            map = new ModifiableMap(template);
        }
        return map;
    }
}
