/*
 * Gson TypeToken subclass whose captured type is Any, with no members.
 */
package tv.mirada.iris.android.utilities

import com.google.gson.reflect.TypeToken

class NavigableJsonCompanionFromJsonClosure : TypeToken<Any>()
