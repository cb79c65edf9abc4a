/*
 * Maps one package record from JSON through Gson, with short wire keys bound by @SerializedName.
 * The package id is lateinit and is read without a guard by equals, hashCode and toString, so all
 * three need it to be set first. The private description and date fields are still filled by Gson
 * through reflection, and they still count in equality and hashing.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import com.google.gson.annotations.SerializedName

class CorePackageDto {

    /**
     * If the JSON lacks "pid", Gson leaves this property unset, and any read of it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("pid")
    lateinit var corePackageId: String

    @SerializedName("ctx")
    var context: String? = null

    @SerializedName("des")
    private var description: String? = null

    @SerializedName("nam")
    var name: String? = null

    @SerializedName("typ")
    var type: String? = null

    @SerializedName("lev")
    var level: Int? = null

    @SerializedName("hideLogo")
    var hideLogo = false

    @SerializedName("img_lnk")
    var imageLinkByType: ImageLinkByTypeDto? = null

    /**
     * Both dates are kept as raw strings, so equality compares their text, not the moments they
     * describe.
     */
    @SerializedName("crd")
    private var creationDate: String? = null

    @SerializedName("exd")
    private var expiryDate: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CorePackageDto) return false

        if (corePackageId != other.corePackageId) return false
        if (context != other.context) return false
        if (description != other.description) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (level != other.level) return false
        if (hideLogo != other.hideLogo) return false
        if (imageLinkByType != other.imageLinkByType) return false
        if (creationDate != other.creationDate) return false
        if (expiryDate != other.expiryDate) return false

        return true
    }

    /**
     * Starts from the id's hash with no null fallback, because the property is non-null once set.
     * Example: with only the id set, each of the remaining nine steps multiplies by 31 and adds 0.
     */
    override fun hashCode(): Int {
        var result = corePackageId.hashCode()
        result = 31 * result + (context?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (if (hideLogo) 1 else 0)
        result = 31 * result + (imageLinkByType?.hashCode() ?: 0)
        result = 31 * result + (creationDate?.hashCode() ?: 0)
        result = 31 * result + (expiryDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CorePackageDto(corePackageId=$corePackageId, context=$context, description=$description, " +
                "name=$name, type=$type, level=$level, hideLogo=$hideLogo, imageLinkByType=$imageLinkByType, " +
                "creationDate=$creationDate, expiryDate=$expiryDate)"
    }

}
