/*
 * Mutable subscriber record whose fields all default to null, with the profile kept as a JSON
 * string and parsed on demand.
 */
package tv.mirada.iris.android.androidinterface.model

import org.json.JSONObject

data class Subscriber(

    var id: String? = null,

    var parentalControl: Int? = null,

    var pin: String? = null,

    var lastModified: String? = null,

    var profileStr: String? = null,

    var purchaseNeedsPIN: Boolean? = null,

    var usage: String? = null,

    var region: String? = null,

    var type: String? = null,

    var zipCode: String? = null,

    var maxOTTDevices: Int? = null,

    var cooldown: Int? = null,

    var remaining: Int? = null,

    var createProfilePinRequired: Boolean? = null
)
{
    /**
     * Builds a new JSONObject on every read, empty when profileStr is null; malformed text throws
     * JSONException.
     */
    val profileJson: JSONObject
       get() {
            return if (profileStr != null) {
                JSONObject(profileStr!!)
            } else {
                JSONObject()
            }
        }

    companion object
}
