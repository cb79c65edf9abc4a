/*
 * Carries the generic type List<Any> to Gson, which erasure would otherwise lose.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken() : TypeToken<List<Any>>() {
}
