/*
 * Holds one delivery record as Gson maps it from JSON, pairing each short wire key with a readable
 * property through @SerializedName. Nested records for products, packages, content, localised data
 * and streams arrive as lists or objects of their own DTOs, and the default, start-over and
 * catch-up playables all share StreamDto. Every time and date is kept as the raw string from the
 * payload, and nothing here parses or checks them.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import com.google.gson.annotations.SerializedName

data class DeliveryDto(
    @SerializedName("is3d")
    val is3d: Boolean,
    @SerializedName("hd")
    val isHD: Boolean,
    @SerializedName("cpy")
    val isCopyProtected: Boolean,
    @SerializedName("imb")
    val isMirroringBlocked: Boolean,
    @SerializedName("pri")
    val price: String?,
    @SerializedName("aud")
    val availableAudios: ArrayList<String>?,
    @SerializedName("aua")
    val availableAudioLanguages: List<String>?,
    @SerializedName("aul")
    val availableAudioLanguagesAlternative: List<String>?,
    @SerializedName("sua")
    val availableSubtitles: List<String>?,
    @SerializedName("stl")
    val availableSubtitlesAlternative: List<String>?,
    @SerializedName("appDetails")
    val appDetails: AppDetailsDto?,
    @SerializedName("appReference")
    val appReference: String?,
    @SerializedName("appPkgId")
    val packageId: Map<String, String>?,
    @SerializedName("oed")
    val live2VodEnd: String?,
    @SerializedName("osd")
    val live2VodStart: String?,
    @SerializedName("osi")
    val live2VodInfo: String?,
    @SerializedName("oid")
    val onDemandID: String?,
    @SerializedName("liv")
    val isLive: Boolean,
    @SerializedName("vissta")
    val visibilityStartTime: String?,
    @SerializedName("visend")
    val visibilityEndTime: String?,
    @SerializedName("schsta")
    val scheduledStart: String?,
    @SerializedName("schend")
    val scheduledEnd: String?,
    @SerializedName("pro")
    val products: List<ProductDto>?,
    @SerializedName("urls")
    val playables: List<StreamDto>?,
    @SerializedName("con")
    val content: ContentDto?,
    @SerializedName("did")
    val deliveryId: Int?,
    @SerializedName("end")
    val endDate: String?,
    @SerializedName("est")
    val scheduledEndTime: String?,
    @SerializedName("ext")
    val scheduledExpiryTime: String?,
    @SerializedName("lan")
    val languages: List<String>,
    @SerializedName("loc")
    val localisedData: List<LocalizedDataDto>?,
    @SerializedName("new")
    val isNew: Boolean,
    @SerializedName("ppv")
    val isPPV: Boolean?,
    @SerializedName("prd")
    val privateDescriptors: List<String>?,
    @SerializedName("rep")
    val isRepeat: Boolean?,
    @SerializedName("sta")
    val startDate: String?,
    @SerializedName("vid")
    val videosDto: List<StreamLocatorDto>?,
    @SerializedName("rid")
    val recordingID: Long?,
    @SerializedName(value = "eid", alternate = ["evt"])
    val eventId: String?,
    @SerializedName("sid")
    val serviceId: String?,
    @SerializedName("pak")
    val packages: List<PackageDto>?,
    @SerializedName("soa")
    val startOverAvailable: Boolean,
    @SerializedName("sov")
    val startOverPlayables: List<StreamDto>?,
    @SerializedName("cup")
    val catchUpPlayables: List<StreamDto>?,
    @SerializedName("cas")
    val catchUpStartTime: String?,
    @SerializedName("cae")
    val catchUpEndTime: String?,
    @SerializedName("aid")
    val advertisingId: String?
)
