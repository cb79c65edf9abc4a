/*
 * Describes a package as deserialized by Gson: its identity, counts, products, images, validity
 * window and localized texts. Start and end dates arrive as strings, which parseIsoDate can
 * convert.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The counts are non-null Int, so keys missing from the JSON leave them at 0. The images property
 * is non-null in its type, yet Gson can leave it null when the key is absent.
 */
@Keep
data class PackageDto (
        @SerializedName("pak")
        val id: String?,
        @SerializedName("nam")
        val name: String?,
        @SerializedName("typ")
        val type: String?,
        @SerializedName("par")
        val parentalRating: Int?,
        @SerializedName("cnt")
        val contentCount: Int,
        @SerializedName("lct")
        val eventCount: Int,
        @SerializedName("oct")
        val vodCount: Int,
        @SerializedName("pro")
        val products: List<ProductDto>?,
        @SerializedName("syn")
        val synopsis: String?,
        @SerializedName("img")
        val images: ImageDto,
        @SerializedName("sta")
        val startDate: String?,
        @SerializedName("end")
        val endDate: String?,
        @SerializedName("odp")
        val vodProgrammes: List<DeliveryDto>?,
        @SerializedName("loc")
        val localizedData: List<LocalizedDataDto>?
)
