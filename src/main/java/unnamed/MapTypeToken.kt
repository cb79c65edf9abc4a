/*
 * Gson type token for reading JSON into a Map<Any, Any>.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class MapTypeToken: TypeToken<Map<Any, Any>>() {
}
