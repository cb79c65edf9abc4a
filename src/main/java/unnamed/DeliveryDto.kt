/*
 * Describes one delivery as read from JSON with Gson. Each property carries a @SerializedName that
 * maps a short wire key to a readable name, so a property can be renamed freely but changing a key
 * string breaks parsing. The class holds only plain values and lists, with no behaviour. Dates and
 * times such as scheduledStart or catchUpEndTime stay as unparsed strings. Three Playable lists
 * hold separate sources for normal playback (urls), start-over (sov) and catch-up (cup).
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.AppDetails
import tv.mirada.iris.android.androidinterface.model.Playable
import com.google.gson.annotations.SerializedName

/**
 * In the constructor only languages has no default and is non-null, so direct callers must pass
 * it; every other property defaults to false or null. isPPV and isRepeat are nullable Boolean,
 * unlike the other flags, so a missing value stays null rather than becoming false. eventId is
 * filled from either the eid or the evt key. videosDto is typed List<Any>, so its element shape is
 * not checked.
 */
data class DeliveryDto(
    @SerializedName("is3d") val is3d: Boolean = false,
    @SerializedName("hd") val isHD: Boolean = false,
    @SerializedName("cpy") val isCopyProtected: Boolean = false,
    @SerializedName("imb") val isMirroringBlocked: Boolean = false,
    @SerializedName("pri") val price: String? = null,
    @SerializedName("aud") val availableAudios: ArrayList<String>? = null,
    @SerializedName("aua") val availableAudioLanguages: List<String>? = null,
    @SerializedName("aul") val availableAudioLanguagesAlternative: List<String>? = null,
    @SerializedName("sua") val availableSubtitles: List<String>? = null,
    @SerializedName("stl") val availableSubtitlesAlternative: List<String>? = null,
    @SerializedName("appDetails") val appDetails: AppDetails? = null,
    @SerializedName("appReference") val appReference: String? = null,
    @SerializedName("appPkgId") val packageId: Map<String, String>? = null,
    @SerializedName("oed") val live2VodEnd: String? = null,
    @SerializedName("osd") val live2VodStart: String? = null,
    @SerializedName("osi") val live2VodInfo: String? = null,
    @SerializedName("oid") val onDemandID: String? = null,
    @SerializedName("liv") val isLive: Boolean = false,
    @SerializedName("vissta") val visibilityStartTime: String? = null,
    @SerializedName("visend") val visibilityEndTime: String? = null,
    @SerializedName("schsta") val scheduledStart: String? = null,
    @SerializedName("schend") val scheduledEnd: String? = null,
    @SerializedName("pro") val products: List<Product>? = null,
    @SerializedName("urls") val playables: List<Playable>? = null,
    @SerializedName("con") val content: Content? = null,
    @SerializedName("did") val deliveryId: Int? = null,
    @SerializedName("end") val endDate: String? = null,
    @SerializedName("est") val scheduledEndTime: String? = null,
    @SerializedName("ext") val scheduledExpiryTime: String? = null,
    @SerializedName("lan") val languages: List<String>,
    @SerializedName("loc") val localisedData: List<LocalisedData>? = null,
    @SerializedName("new") val isNew: Boolean = false,
    @SerializedName("ppv") val isPPV: Boolean? = null,
    @SerializedName("prd") val privateDescriptors: List<String>? = null,
    @SerializedName("rep") val isRepeat: Boolean? = null,
    @SerializedName("sta") val startDate: String? = null,
    @SerializedName("vid") val videosDto: List<Any>? = null,
    @SerializedName("rid") val recordingID: Long? = null,
    @SerializedName(value = "eid", alternate = ["evt"]) val eventId: String? = null,
    @SerializedName("sid") val serviceId: String? = null,
    @SerializedName("pak") val packages: List<Package>? = null,
    @SerializedName("soa") val startOverAvailable: Boolean = false,
    @SerializedName("sov") val startOverPlayables: List<Playable>? = null,
    @SerializedName("cup") val catchUpPlayables: List<Playable>? = null,
    @SerializedName("cas") val catchUpStartTime: String? = null,
    @SerializedName("cae") val catchUpEndTime: String? = null,
    @SerializedName("aid") val advertisingId: String? = null,
)
