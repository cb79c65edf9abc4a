package id.cyvobex.network.api.request

/**
 * Body of a password change. Without SerializedName, the property names are the JSON keys.
 */
class EditPasswordRequest {
    var old_password: String? = null
    var new_password: String? = null
}
