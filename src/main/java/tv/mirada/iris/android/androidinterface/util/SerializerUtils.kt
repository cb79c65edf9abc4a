/*
 * Converts nested maps, lists and simple values to and from a tagged binary form on Java data
 * streams, and reads typed fields out of untyped maps. writeMap hands its map to writeValue, which
 * writes one Type byte and then the payload, recursing into collections and maps; readMap reads
 * the byte back in readValue and rebuilds the value. The nullable and list helpers use their own
 * layout: a boolean presence flag, or an int length where -1 means null. Each read helper must be
 * called in the same order as its matching write.
 */
package tv.mirada.iris.android.androidinterface.util

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.Serializable
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap

object SerializerUtils {

    /**
     * Each tag byte is written before a value and matched by readValue, so renumbering a tag makes
     * data written with the old number unreadable.
     */
    enum class Type(val type: Byte) {
        Null(0),
        Boolean(1),
        Int(2),
        Float(3),
        Long(4),
        Double(5),
        String(6),
        List(7),
        Map(8),
        Date(9),
        ByteArray(10);
    }

    /**
     * writeValue picks the Map branch, so output starts with tag 8 followed by the entry count;
     * every key must be a String.
     */
    @JvmStatic
    fun writeMap(value: Map<*, *>, out: DataOutputStream, sanitize: Boolean) {
        writeValue(value, out, sanitize)
    }

    /**
     * Throws when map is not a Map or when the value is missing or not a Map; the key and value
     * types inside are not checked.
     */
    @JvmStatic
    fun getMap(key: String, map: Any?): Map<String, Any?> = (map as Map<*, *>)[key] as Map<String, Any?>
    /**
     * Returns null for a missing or non-map value, but still throws when map itself is not a Map.
     */
    @JvmStatic
    fun getMapOrNull(key: String, map: Any?): Map<String, Any?>? =
        (map as Map<*, *>)[key] as? Map<String, Any?>

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getList(key: String, map: Any?): List<Any?> = (map as Map<*, *>)[key] as List<Any?>
    /**
     * Element types are not checked, so a wrong element type only fails when the caller uses that
     * element.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getListOrNull(key: String, map: Any?): List<Any?>? = (map as Map<*, *>)[key] as? List<Any?>
    /** The same list, typed by the caller (e.g. getListOrNull<String>("sizes", map)). */
    @JvmStatic
    @JvmName("getTypedListOrNull")
    @Suppress("UNCHECKED_CAST")
    fun <T> getListOrNull(key: String, map: Any?): List<T>? = (map as Map<*, *>)[key] as? List<T>

    /**
     * A number stored as an Int gives null here: readValue returns Int for tag 2 and Long only for
     * tag 4.
     */
    @JvmStatic
    fun getLongOrNull(key: String, map: Any?): Long? = (map as Map<*, *>)[key] as? Long

    @JvmStatic
    fun getStringOrNull(key: String, map: Any?) = (map as Map<*, *>)[key] as? String
    @JvmStatic
    fun getString(key: String, map: Any?) = (map as Map<*, *>)[key] as String
    @JvmStatic
    fun getBooleanOrNull(key: String, map: Any?) = (map as Map<*, *>)[key] as? Boolean
    @JvmStatic
    fun getBoolean(key: String, map: Any?): Boolean = (map as Map<*, *>)[key] as Boolean
    @JvmStatic
    fun getIntOrNull(key: String, map: Any?) = (map as Map<*, *>)[key] as? Int
    @JvmStatic
    fun getInt(key: String, map: Any?): Int = (map as Map<*, *>)[key] as Int

    @JvmStatic
    fun getDateOrNull(key: String, map: Any?) = (map as Map<*, *>)[key] as? Date
    @JvmStatic
    fun getDate(key: String, map: Any?): Date = (map as Map<*, *>)[key] as Date

    /**
     * A true flag comes before writeUTF's length-prefixed string; readNullableString expects this
     * exact layout.
     */
    @JvmStatic
    fun writeNullableString(out: DataOutputStream, value: String?) {
        if (value != null) {
            out.writeBoolean(true)
            out.writeUTF(value)
        } else {
            out.writeBoolean(false)
        }
    }

    /**
     * Writes -1 for a null list, otherwise the size and then each element as a nullable string; a
     * non-String element throws ClassCastException.
     */
    @JvmStatic
    fun writeStringList(list: List<*>?, out: DataOutputStream) {
        if (list == null) {
            out.writeInt(-1)
        } else {
            out.writeInt(list.size)
            for (s in list) {
                writeNullableString(out, s as String?)
            }
        }
    }

    @JvmStatic
    fun writeNullableBoolean(value: Boolean?, out: DataOutputStream) {
        if (value != null) {
            out.writeBoolean(true)
            out.writeBoolean(value)
        } else {
            out.writeBoolean(false)
        }
    }

    @JvmStatic
    fun writeNullableInt(value: Int?, out: DataOutputStream) {
        if (value != null) {
            out.writeBoolean(true)
            out.writeInt(value)
        } else {
            out.writeBoolean(false)
        }
    }

    /**
     * The writer runs once per element, so readList's parser must consume exactly the bytes that
     * writer produced.
     */
    @JvmStatic
    fun <T> writeList(list: List<T>?, out: DataOutputStream, writer: (T, DataOutputStream) -> Unit) {
        if (list == null) {
            out.writeInt(-1)
        } else {
            out.writeInt(list.size)
            for (t in list) {
                writer(t, out)
            }
        }
    }

    // Writes a type tag followed by the value; with sanitize, null elements and map entries are dropped.
    private fun writeValue(item: Any?, stream: DataOutputStream, sanitize: Boolean) {
        when (item) {
            null -> stream.writeByte(Type.Null.type.toInt())
            is Boolean -> {
                stream.writeByte(Type.Boolean.type.toInt())
                stream.writeBoolean(item)
            }
            is Int -> {
                stream.writeByte(Type.Int.type.toInt())
                stream.writeInt(item)
            }
            is Float -> {
                stream.writeByte(Type.Float.type.toInt())
                stream.writeFloat(item)
            }
            is Long -> {
                stream.writeByte(Type.Long.type.toInt())
                stream.writeLong(item)
            }
            is Double -> {
                stream.writeByte(Type.Double.type.toInt())
                stream.writeDouble(item)
            }
            is String -> {
                stream.writeByte(Type.String.type.toInt())
                stream.writeUTF(item)
            }
            is Collection<*> -> {
                // The size is taken after filtering, so it matches the elements written; with
                // sanitize, [1, null, 2] is written with size 2.
                val collection = if (sanitize) item.filterNotNull() else item
                stream.writeByte(Type.List.type.toInt())
                stream.writeInt(collection.size)
                collection.forEach { writeValue(it, stream, sanitize) }
            }
            is Map<*, *> -> {
                // Without sanitize, a null key reaches the String cast below and throws, while a
                // null value is written as tag 0.
                val map = if (sanitize) item.filter { it.key != null && it.value != null } else item
                stream.writeByte(Type.Map.type.toInt())
                stream.writeInt(map.size)
                map.forEach {
                    stream.writeUTF(it.key as String)
                    writeValue(it.value, stream, sanitize)
                }
            }
            is Date -> {
                stream.writeByte(Type.Date.type.toInt())
                // Only the epoch milliseconds are stored; readValue rebuilds the Date from them.
                stream.writeLong(item.time)
            }
            is ByteArray -> {
                stream.writeByte(Type.ByteArray.type.toInt())
                // The length prefix lets the reader size the array before reading the raw bytes.
                stream.writeInt(item.size)
                stream.write(item)
            }
            else -> throw IllegalStateException("Unknown serializable type for $item")
        }
    }

    @JvmStatic
    fun readNullableString(input: DataInputStream): String? {
        return if (input.readBoolean()) {
            input.readUTF()
        } else {
            null
        }
    }

    @JvmStatic
    fun readNullableBoolean(input: DataInputStream): Boolean? {
        return if (input.readBoolean()) {
            input.readBoolean()
        } else {
            null
        }
    }

    @JvmStatic
    fun readNullableInt(input: DataInputStream): Int? {
        return if (input.readBoolean()) {
            input.readInt()
        } else {
            null
        }
    }

    /**
     * A negative size gives null and 0 gives an empty list; the filled list is returned as a
     * read-only copy.
     */
    @JvmStatic
    fun <T> readList(input: DataInputStream, parser: (DataInputStream) -> T): List<T>? {
        val size = input.readInt()
        return if (size < 0) {
            null
        } else {
            val list = ArrayList<T>(size)
            (0 until size).forEach {
                list.add(parser(input))
            }
            list.toList()
        }
    }

    /**
     * Reads one tag byte and then the payload written for that tag; an unknown tag throws.
     */
    private fun readValue(stream: DataInputStream): Serializable? {
        return when (stream.readByte()) {
            Type.Null.type -> null
            Type.Boolean.type -> stream.readBoolean()
            Type.Int.type -> stream.readInt()
            Type.Float.type -> stream.readFloat()
            Type.Long.type -> stream.readLong()
            Type.Double.type -> stream.readDouble()
            Type.String.type -> stream.readUTF()
            // The element count comes first, then that many values, each decoded recursively.
            Type.List.type -> (0 until stream.readInt()).map {
                readValue(stream)
            }
            // Each entry is a UTF key followed by a value; LinkedHashMap keeps the order in which
            // entries were written.
            Type.Map.type -> (0 until stream.readInt()).map {
                stream.readUTF() to readValue(stream)
            }.toMap(LinkedHashMap())
            Type.Date.type -> Date(stream.readLong())
            Type.ByteArray.type -> {
                // A negative length throws when the array is created.
                val size = stream.readInt()
                val bytes = ByteArray(size)
                // readFully() keeps reading until the array is full.
                stream.readFully(bytes)
                bytes
            }
            else -> throw IllegalStateException("Unknown serializable type")
        } as Serializable?
    }

    /**
     * The stream must start with the Map tag; any other top-level value fails the cast.
     */
    @JvmStatic
    fun readMap(input: DataInputStream): Map<String, Any?> {
        val serializable = readValue(input)
        @Suppress("UNCHECKED_CAST")
        return serializable as Map<String, Any?>
    }

    @JvmStatic
    fun readStringList(input: DataInputStream): ArrayList<@JvmSuppressWildcards String?>? {
        val size = input.readInt()
        return if (size < 0) {
            null
        } else {
            val list = ArrayList<@JvmSuppressWildcards String?>(size)
            (0 until size).forEach {
                list.add(readNullableString(input))
            }
            list
        }
    }

    /**
     * Reads a count (negative gives null) and then pairs of nullable strings; a null key becomes
     * "", and a repeated key keeps the last value.
     */
    @JvmStatic
    fun readStringMap(input: DataInputStream): HashMap<String, String?>? {
        val size = input.readInt()
        return if (size < 0) {
            null
        } else {
            val headers = HashMap<String, String?>(size)
            (0 until size).forEach {
                val headerKey = readNullableString(input) ?: ""
                val headerValue = readNullableString(input)
                headers[headerKey] = headerValue
            }
            headers
        }
    }

    /**
     * The value must be a String; first throws NoSuchElementException when no constant has that
     * name.
     */
    @JvmStatic
    fun <T : Enum<T>> getEnum(map: Any?, key: String, enumClass: Class<T>): T {
        val name = (map as Map<*, *>)[key] as String
        return enumClass.enumConstants!!.first { it.name == name }
    }

    /**
     * A missing or non-String value matches no constant name, so the result is null.
     */
    @JvmStatic
    fun <T : Enum<T>> getEnumOrNull(map: Any?, key: String, enumClass: Class<T>): T? =
        enumClass.enumConstants?.firstOrNull { it.name == (map as Map<*, *>)[key] }
}
