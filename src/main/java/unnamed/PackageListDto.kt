package unnamed

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.commons.PackageDto

/**
 * DTO que recoge un listado de paquetes comerciales con su nombre y su tipo.
 */
data class PackageListDto(
    @SerializedName("nam") val nam: String?,
    @JsonField ("typ") val typ: String?,
    @SerializedName("pks") val pks: List<PackageDto>?,
)
