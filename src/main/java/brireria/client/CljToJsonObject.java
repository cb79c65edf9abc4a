package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IPersistentCollection;
import clojure.lang.ISeq;
import clojure.lang.Named;
import clojure.lang.RT;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * brireria.client.util/clj->JSONObject: recursively turns Clojure values into org.json values.
 * Maps become JSONObjects, sets/vectors/lists become JSONArrays, keywords and symbols become their
 * names; keys are encoded the same way (a keyword key by its name, any other key by str).
 */
public final class CljToJsonObject extends AFunction {
    @Override
    public Object invoke(Object x) {
        try {
            return convert(x);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object convert(Object x) throws JSONException {
        if (x instanceof Map) {
            JSONObject object = new JSONObject();
            for (Object o : ((Map<?, ?>) x).entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                // A nil value leaves the key out, as JSONObject.put does with null.
                object.put(key(entry.getKey()), convert(entry.getValue()));
            }
            return object;
        }
        if (x instanceof IPersistentCollection) {
            JSONArray array = new JSONArray();
            for (ISeq item = RT.seq(x); item != null; item = item.next()) {
                array.put(convert(item.first()));
            }
            return array;
        }
        if (x instanceof Named) {
            return ((Named) x).getName();
        }
        return x;
    }

    private static String key(Object k) {
        return k instanceof Named ? ((Named) k).getName() : String.valueOf(k);
    }
}
