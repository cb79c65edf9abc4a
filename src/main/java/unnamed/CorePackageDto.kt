/*
 * Gson-bound package record in which "reference" fills id and "imgLnks" fills imgLinks; every
 * field is a var, and hideLogo is the only non-nullable one.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CorePackageDto(
    @SerializedName("reference")
    var id: String?,

    @SerializedName("name")
    var name: String?,

    @SerializedName("type")
    var type: String?,

    @SerializedName("level")
    var level: Int?,

    @SerializedName("context")
    var context: String?,

    @SerializedName("images")
    var image: ImagesDto?,

    @SerializedName("hideLogo")
    var hideLogo: Boolean,

    @SerializedName("imgLnks")
    var imgLinks: ImgLinksDto?
)
