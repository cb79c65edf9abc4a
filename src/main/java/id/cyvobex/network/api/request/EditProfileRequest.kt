package id.cyvobex.network.api.request

/**
 * Body of a profile edit. Without SerializedName, the property names are the JSON keys.
 */
class EditProfileRequest {
    var name: String? = null
    var phone_number: String? = null
}
