/*
 * Converts a String-to-MapRecord map to and from data streams. On write, c50.f2 turns each record
 * into an inner map and ContextUtilsKt writes the outer map; on read, ContextUtilsKt returns the
 * outer map and c50.X1 rebuilds each record. LinkedHashMap keeps key order both ways.
 */
package unnamed

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

class NestedMapSerializer protected constructor() :
    BaseSerializer<Map<String, MapRecord>>(null) {

    @Throws(IOException::class)
    override fun e(ds: DataInputStream): Map<String, MapRecord> {
        val metaParent = ContextUtilsKt.readMap(ds)
        val map = LinkedHashMap<String, MapRecord>(
            dha.N(metaParent.size)
        )
        for ((key, value) in metaParent) {
            // A stored value that is not a map throws ClassCastException here.
            val inner = value as Map<*, *>
            map[key] = c50.X1(inner)
        }
        return map
    }

    @Throws(IOException::class)
    override fun f(data: Map<String, MapRecord>, ds: DataOutputStream) {
        val metaMap: MutableMap<String, Any?> =
            LinkedHashMap(
                dha.N(data.size)
            )
        for ((key, value) in data) {
            val innerMap = c50.f2(value)
            metaMap[key] = innerMap
        }
        ContextUtilsKt.writeMap(metaMap, ds, true)
    }

}
