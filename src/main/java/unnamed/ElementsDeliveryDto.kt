package unnamed

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.model.AppDetails
import tv.mirada.iris.android.androidinterface.model.Playable

//DELIVERY

data class ElementsDeliveryDto(
    @SerializedName("context") val context: String? = null,
    @SerializedName("reference") val deliveryId: String? = null,
    @SerializedName("broadcastStart") val broadcastStart: String? = null,
    @SerializedName("broadcastEnd") val broadcastEnd: String? = null,
    @SerializedName("availabilityStart") val availabilityStart: String? = null,
    @SerializedName("availabilityEnd") val availabilityEnd: String? = null,
    @SerializedName("visibilityStart") val visibilityStart: String? = null,
    @SerializedName("visibilityEnd") val visibilityEnd: String? = null,
    @SerializedName("isLiveStream") val isLiveStream: Boolean = false,
    @SerializedName("visibilityCatchupStart") val visibilityCatchupStart: String? = null,
    @SerializedName("visibilityCatchupEnd") val visibilityCatchupEnd: String? = null,
    @SerializedName("channelServiceId") val channelId: String? = null,
    @SerializedName("resolution") val resolution: String? = null,
    @SerializedName("streams") val streams: List<Playable>? = null,
    @SerializedName("startOverStreams") val startOverStreams: List<Playable>? = null,
    @SerializedName("catchupStreams") val catchupStreams: List<Playable>? = null,
    @SerializedName("products") val products: List<ElementsProductDto>? = null,
    @SerializedName("progress") val progress: Int? = null,
    @SerializedName("bookmarkId") val bookmarkId: Int? = null,
    @SerializedName("ltvReference") val recEventId: String? = null,
    @SerializedName("parentReference") val recParentId: String? = null,
    @SerializedName("status") val recStatus: Int? = null,
    @SerializedName("active") val recActive: Boolean? = null,
    @SerializedName("expiration") val recExpiration: String? = null,
    @SerializedName("lastModified") val recLastModified: String? = null,
    @SerializedName("errorCode") val recErrorCode: String? = null,
    @SerializedName("watched") val recWatched: Boolean? = null,
    @SerializedName("protected") val recProtected: Boolean? = null,
    @SerializedName("deviceId") val recDeviceId: String? = null,
    @SerializedName("type") val recType: String? = null,
    @SerializedName("appReference") val appReference: String? = null,
    @SerializedName("appFriendlyName") val appFriendlyName: String? = null,
    @SerializedName("appDetails") val appDetails: AppDetails? = null,
    @SerializedName("bookmarkLastUpdated") val bookmarkLastUpdated: String? = null,
    @SerializedName("advertisingId") val advertisingId: String? = null)
