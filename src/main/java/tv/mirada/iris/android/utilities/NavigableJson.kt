package tv.mirada.iris.android.utilities

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

/**
 * This freestyle JSON will be parsed as follows:
 *
 * data since json has JsonObject base we provide Map<String, Any>
 * json has JsonNumber base we provide Long or Double
 * json has JsonArray base we provide List<Any>
 * json has JsonPrimitive String base we provide String
 * json has JsonPrimitive Boolean base we provide Boolean
 * json has JsonNull base we provide null value
 */
class NavigableJson(internal val data: Map<String, Any?>) : NavigableJsonInterface {

    /**
     * Not part of equals or hashCode, so two instances with the same data compare equal whatever
     * their caches hold.
     */
    internal val cache = HashMap<String, Any?>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigableJson) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "NavigableJson($data)"
    }

    companion object {
        /**
         * A shared instance, so anything written into its cache is seen by every user of EMPTY.
         */
        val EMPTY = NavigableJson(emptyMap())
    }

    class Builder(
        var map: Map<String, Any?>? = null,
        var json: String? = null
    ) {

        /**
         * json wins over map: when both are set, the parsed JSON replaces map. With neither set,
         * the result is empty.
         */
        fun build(): NavigableJson {
            json?.let {
                try {
                    // A JSON top level that is not an object, such as an array, fails here. The
                    // literal "null" yields null and so an empty map.
                    map = gson.value.fromJson(it, object : TypeToken<LinkedHashMap<String, Any>>() {}.type)
                } catch (e: JsonSyntaxException) {
                    // The Gson cause is dropped; only this message reaches the caller.
                    throw IllegalStateException("wrong JSON syntax")
                }
            }
            return NavigableJson(map ?: emptyMap())
        }

        companion object {
            private val gson = lazy {
                // LONG_OR_DOUBLE turns 3 into Long 3 and 3.5 into Double 3.5, instead of every
                // number becoming a Double.
                GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
            }
        }
    }
}
