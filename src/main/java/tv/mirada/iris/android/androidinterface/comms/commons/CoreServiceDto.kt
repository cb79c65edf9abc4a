/*
 * Maps one service record from JSON through Gson, holding the packages it offers as CorePackageDto
 * entries. equals, hashCode and toString cover all six properties, including the private
 * description.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import com.google.gson.annotations.SerializedName

class CoreServiceDto {

    @SerializedName("des")
    private var description: String? = null

    @SerializedName("sid")
    var id: String? = null

    @SerializedName("nam")
    var name: String? = null

    /**
     * Compared by content in list order, with each package checked by CorePackageDto.equals.
     */
    @SerializedName("pkgs")
    var corePackages: List<CorePackageDto>? = null

    @SerializedName("hideLogo")
    var hideLogo = false

    @SerializedName("img_lnk")
    var imageLinkByTypeDto: ImageLinkByTypeDto? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreServiceDto) return false

        if (description != other.description) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (corePackages != other.corePackages) return false
        if (hideLogo != other.hideLogo) return false
        if (imageLinkByTypeDto != other.imageLinkByTypeDto) return false

        return true
    }

    /**
     * Hashing the package list calls hashCode on every package, so it throws if any package lacks
     * its id. Example: with only hideLogo true and everything else null, the chain gives 31*0+1 =
     * 1 and then 31*1+0 = 31.
     */
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (corePackages?.hashCode() ?: 0)
        result = 31 * result + (if (hideLogo) 1 else 0)
        result = 31 * result + (imageLinkByTypeDto?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CoreServiceDto(description=$description, id=$id, name=$name, " +
                "corePackages=$corePackages, hideLogo=$hideLogo, imageLinkByTypeDto=$imageLinkByTypeDto)"
    }

}
