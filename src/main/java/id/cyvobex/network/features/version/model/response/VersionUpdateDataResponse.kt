/*
 * Gson maps a version-check payload onto this shape: build code, version name, a force-update flag
 * and content items. Every field is nullable, so a missing JSON key becomes null instead of
 * failing.
 */
package id.cyvobex.network.features.version.model.response

import com.google.gson.annotations.SerializedName

data class VersionUpdateDataResponse(
    @SerializedName("build_code")
    val buildCode: Int?,

    @SerializedName("contents")
    val contents: List<Content>?,

    @SerializedName("is_force_update")
    val isForceUpdate: Boolean?,

    @SerializedName("version_name")
    val versionName: String?
) {
    /**
     * Each item carries a title, subtitle, description and image string.
     */
    data class Content(
        @SerializedName("desc")
        val description: String?,

        @SerializedName("image")
        val image: String?,

        @SerializedName("subtitle")
        val subtitle: String?,

        @SerializedName("title")
        val title: String?
    )
}
