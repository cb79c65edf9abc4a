/*
 * Holds one delivery record as Gson reads it from JSON: its time windows as raw strings, its
 * stream lists, products, bookmark progress, recording state and app details. Each JSON key is
 * bound to a property through @SerializedName, and several land under another name, such as
 * "reference" to deliveryId or "ltvReference" to recEventId. Every property except isLiveStream is
 * nullable. The hand-written equals, hashCode and toString each walk all 35 properties in the same
 * declared order, so a property added to the constructor must be added to all three to keep equal
 * objects hashing alike.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.commons.AppDetailsDto
import tv.mirada.iris.android.androidinterface.comms.commons.StreamDto

/**
 * Time fields stay as the strings sent, and no date parsing happens in this class. The
 * rec-prefixed properties come from unprefixed keys such as "status", "active" and "type".
 */
data class ElementsDeliveryDto(
  @SerializedName("context") val context: String?,
  @SerializedName("reference") val deliveryId: String?,
  @SerializedName("broadcastStart") val broadcastStart: String?,
  @SerializedName("broadcastEnd") val broadcastEnd: String?,
  @SerializedName("availabilityStart") val availabilityStart: String?,
  @SerializedName("availabilityEnd") val availabilityEnd: String?,
  @SerializedName("visibilityStart") val visibilityStart: String?,
  @SerializedName("visibilityEnd") val visibilityEnd: String?,
  @SerializedName("isLiveStream") val isLiveStream: Boolean,
  @SerializedName("visibilityCatchupStart") val visibilityCatchupStart: String?,
  @SerializedName("visibilityCatchupEnd") val visibilityCatchupEnd: String?,
  @SerializedName("channelServiceId") val channelId: String?,
  @SerializedName("resolution") val resolution: String?,
  @SerializedName("streams") val streams: List<StreamDto>?,
  @SerializedName("startOverStreams") val startOverStreams: List<StreamDto>?,
  @SerializedName("catchupStreams") val catchupStreams: List<StreamDto>?,
  @SerializedName("products") val products: List<ElementsProductDto>?,
  @SerializedName("progress") val progress: Int?,
  @SerializedName("bookmarkId") val bookmarkId: Int?,
  @SerializedName("ltvReference") val recEventId: String?,
  @SerializedName("parentReference") val recParentId: String?,
  @SerializedName("status") val recStatus: Int?,
  @SerializedName("active") val recActive: Boolean?,
  @SerializedName("expiration") val recExpiration: String?,
  @SerializedName("lastModified") val recLastModified: String?,
  @SerializedName("errorCode") val recErrorCode: String?,
  @SerializedName("watched") val recWatched: Boolean?,
  @SerializedName("protected") val recProtected: Boolean?,
  @SerializedName("deviceId") val recDeviceId: String?,
  @SerializedName("type") val recType: String?,
  @SerializedName("appReference") val appReference: String?,
  @SerializedName("appFriendlyName") val appFriendlyName: String?,
  @SerializedName("appDetails") val appDetails: AppDetailsDto?,
    /**
     * Indicates the datetime of the last update made to the bookmark.
     */
  @SerializedName("bookmarkLastUpdated") val bookmarkLastUpdated: String?,
    /**
     * Optional. Advertising ID of the device
     */
  @SerializedName("advertisingId") val advertisingId: String?) {

  // Compares property by property and returns false at the first mismatch. On nullable values !=
  // is null-safe, so two nulls count as equal and null against a value counts as unequal.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    // The is check also rejects null, since null is never an ElementsDeliveryDto.
    if (other !is ElementsDeliveryDto) return false

    if (context != other.context) return false
    if (deliveryId != other.deliveryId) return false
    if (broadcastStart != other.broadcastStart) return false
    if (broadcastEnd != other.broadcastEnd) return false
    if (availabilityStart != other.availabilityStart) return false
    if (availabilityEnd != other.availabilityEnd) return false
    if (visibilityStart != other.visibilityStart) return false
    if (visibilityEnd != other.visibilityEnd) return false
    if (isLiveStream != other.isLiveStream) return false
    if (visibilityCatchupStart != other.visibilityCatchupStart) return false
    if (visibilityCatchupEnd != other.visibilityCatchupEnd) return false
    if (channelId != other.channelId) return false
    if (resolution != other.resolution) return false
    // Lists compare by size, order and each element's own equals, so the same streams in another
    // order make the objects unequal. A null list and an empty list also differ.
    if (streams != other.streams) return false
    if (startOverStreams != other.startOverStreams) return false
    if (catchupStreams != other.catchupStreams) return false
    if (products != other.products) return false
    if (progress != other.progress) return false
    if (bookmarkId != other.bookmarkId) return false
    if (recEventId != other.recEventId) return false
    if (recParentId != other.recParentId) return false
    if (recStatus != other.recStatus) return false
    if (recActive != other.recActive) return false
    if (recExpiration != other.recExpiration) return false
    if (recLastModified != other.recLastModified) return false
    if (recErrorCode != other.recErrorCode) return false
    if (recWatched != other.recWatched) return false
    if (recProtected != other.recProtected) return false
    if (recDeviceId != other.recDeviceId) return false
    if (recType != other.recType) return false
    if (appReference != other.appReference) return false
    if (appFriendlyName != other.appFriendlyName) return false
    if (appDetails != other.appDetails) return false
    if (bookmarkLastUpdated != other.bookmarkLastUpdated) return false
    if (advertisingId != other.advertisingId) return false

    // Reached only when all 35 properties matched.
    return true
  }

  // Folds each property into the running result as 31 * result + hash, in the same order that
  // equals checks them, so objects equal under equals get the same hash. Int arithmetic wraps on
  // overflow without error.
  override fun hashCode(): Int {
    // A null property adds 0. For example, if every property is null or false except
    // advertisingId, all earlier steps leave result at 0 and the final hash is just
    // advertisingId's hash.
    var result = context?.hashCode() ?: 0
    result = 31 * result + (deliveryId?.hashCode() ?: 0)
    result = 31 * result + (broadcastStart?.hashCode() ?: 0)
    result = 31 * result + (broadcastEnd?.hashCode() ?: 0)
    result = 31 * result + (availabilityStart?.hashCode() ?: 0)
    result = 31 * result + (availabilityEnd?.hashCode() ?: 0)
    result = 31 * result + (visibilityStart?.hashCode() ?: 0)
    result = 31 * result + (visibilityEnd?.hashCode() ?: 0)
    // The non-null isLiveStream adds 1 or 0. The nullable Booleans below instead add their own
    // hashCode, which is 1231 for true and 1237 for false.
    result = 31 * result + (if (isLiveStream) 1 else 0)
    result = 31 * result + (visibilityCatchupStart?.hashCode() ?: 0)
    result = 31 * result + (visibilityCatchupEnd?.hashCode() ?: 0)
    result = 31 * result + (channelId?.hashCode() ?: 0)
    result = 31 * result + (resolution?.hashCode() ?: 0)
    result = 31 * result + (streams?.hashCode() ?: 0)
    result = 31 * result + (startOverStreams?.hashCode() ?: 0)
    result = 31 * result + (catchupStreams?.hashCode() ?: 0)
    result = 31 * result + (products?.hashCode() ?: 0)
    // Nullable Ints add their value directly, since an Int's hash is itself; a progress of 5 adds
    // 5 before the next multiply.
    result = 31 * result + (progress ?: 0)
    result = 31 * result + (bookmarkId ?: 0)
    result = 31 * result + (recEventId?.hashCode() ?: 0)
    result = 31 * result + (recParentId?.hashCode() ?: 0)
    result = 31 * result + (recStatus ?: 0)
    result = 31 * result + (recActive?.hashCode() ?: 0)
    result = 31 * result + (recExpiration?.hashCode() ?: 0)
    result = 31 * result + (recLastModified?.hashCode() ?: 0)
    result = 31 * result + (recErrorCode?.hashCode() ?: 0)
    result = 31 * result + (recWatched?.hashCode() ?: 0)
    result = 31 * result + (recProtected?.hashCode() ?: 0)
    result = 31 * result + (recDeviceId?.hashCode() ?: 0)
    result = 31 * result + (recType?.hashCode() ?: 0)
    result = 31 * result + (appReference?.hashCode() ?: 0)
    result = 31 * result + (appFriendlyName?.hashCode() ?: 0)
    result = 31 * result + (appDetails?.hashCode() ?: 0)
    result = 31 * result + (bookmarkLastUpdated?.hashCode() ?: 0)
    result = 31 * result + (advertisingId?.hashCode() ?: 0)
    return result
  }

  // Prints every property under its Kotlin name rather than its JSON key, for example deliveryId
  // rather than reference. Nested lists and appDetails are rendered by their own toString.
  override fun toString(): String {
    return "ElementsDeliveryDto(context=$context, deliveryId=$deliveryId, broadcastStart=$broadcastStart, broadcastEnd=$broadcastEnd, availabilityStart=$availabilityStart, availabilityEnd=$availabilityEnd, visibilityStart=$visibilityStart, visibilityEnd=$visibilityEnd, isLiveStream=$isLiveStream, visibilityCatchupStart=$visibilityCatchupStart, visibilityCatchupEnd=$visibilityCatchupEnd, channelId=$channelId, resolution=$resolution, streams=$streams, startOverStreams=$startOverStreams, catchupStreams=$catchupStreams, products=$products, progress=$progress, bookmarkId=$bookmarkId, recEventId=$recEventId, recParentId=$recParentId, recStatus=$recStatus, recActive=$recActive, recExpiration=$recExpiration, recLastModified=$recLastModified, recErrorCode=$recErrorCode, recWatched=$recWatched, recProtected=$recProtected, recDeviceId=$recDeviceId, recType=$recType, appReference=$appReference, appFriendlyName=$appFriendlyName, appDetails=$appDetails, bookmarkLastUpdated=$bookmarkLastUpdated, advertisingId=$advertisingId)"
  }

}
