/*
 * Serialized form of a map. The constructor snapshots a SourceMap's entries, in iteration order,
 * into parallel key and value arrays. readResolve turns the deserialized data back into a map
 * built with ImmutableMapBuilder. It also accepts a KeySet with a matching ValueList in place of
 * the arrays, pairing them by walking both iterators together.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public final class SerializedMap implements Serializable {
    private static final long serialVersionUID = 0;
    public final Object keys;
    public final Object values;

    public SerializedMap(SourceMap sourceMap) {
        // The arrays are sized from the map's size field, so the entry iterator must yield exactly
        // that many entries.
        int size = ((AbstractMapBase) sourceMap).size;
        Object[] keyArray = new Object[size];
        Object[] valueArray = new Object[size];
        Iterator iterator = sourceMap.entrySet().elementIterator();
        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            keyArray[i] = entry.getKey();
            valueArray[i] = entry.getValue();
            i++;
        }
        this.keys = keyArray;
        this.values = valueArray;
    }

    public final Object readResolve() {
        Object obj = this.keys;
        if (obj instanceof KeySet) {
            KeySet keySet = (KeySet) obj;
            ValueList valueList = (ValueList) this.values;
            int size = keySet.size();
            ImmutableMapBuilder builder = new ImmutableMapBuilder(size);
            Iterator it = keySet.elementIterator();
            Iterator it2 = valueList.elementIterator();
            // Only the key iterator is tested, so the value list must hold at least as many
            // elements as the key set.
            while (it.hasNext()) {
                builder.put(it.next(), it2.next());
            }
            return builder.build();
        }
        Object[] keyArray = (Object[]) obj;
        Object[] valueArray = (Object[]) this.values;
        ImmutableMapBuilder builder = new ImmutableMapBuilder(keyArray.length);
        // Pair i of the arrays becomes entry i, so the builder receives entries in the original
        // iteration order.
        for (int i = 0; i < keyArray.length; i++) {
            builder.put(keyArray[i], valueArray[i]);
        }
        return builder.build();
    }
}
