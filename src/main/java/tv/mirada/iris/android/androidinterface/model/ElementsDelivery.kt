/*
 * Holds the data for one content delivery: its broadcast, availability, visibility and catch-up
 * time windows, its stream lists, products, bookmark and recording state, and app details. The
 * object is immutable once built. Only context must be non-null, and every other property is
 * nullable or defaults to false. It acts as a ParentalControlBlockable by exposing channelId as
 * its label and the deep link from appDetails, and it reports no ordinal or block state. The
 * equals, hashCode and toString methods are written by hand over all 33 properties, so adding a
 * property means changing all three together.
 */
package tv.mirada.iris.android.androidinterface.model

import java.util.Date

/**
 * deliveryId has no default and must be passed explicitly, even if the value is null; every later
 * parameter can be left out.
 */
class ElementsDelivery(
            val context: ElementsContext,
            val deliveryId: String?,
            val broadcastStart: Date? = null,
            val broadcastEnd: Date? = null,
            val availabilityStart: Date? = null,
            val availabilityEnd: Date? = null,
            val visibilityStart: Date? = null,
            val visibilityEnd: Date? = null,
            val isLiveStream: Boolean = false,
            val visibilityCatchupStart: Date? = null,
            val visibilityCatchupEnd: Date? = null,
            val channelId: String? = null,
            val resolution: Resolution? = null,
            val streams: List<MultiRightsPlayable>? = null,
            val startOverStreams: List<MultiRightsPlayable>? = null,
            val catchupStreams: List<MultiRightsPlayable>? = null,
            val products: List<ElementsProduct>? = null,
            val bookmarkId: Int? = null,
            val bookmarkProgress: Int? = null,
            val recEventId: String? = null,
            val recParentId: String? = null,
            val recStatus: Int? = null,
            val recActive: Boolean? = null,
            val recExpiration: String? = null,
            val recLastModified: String? = null,
            val recErrorCode: String? = null,
            val recWatched: Boolean? = null,
            val recProtected: Boolean? = null,
            val recDeviceId: String? = null,
            val recType: String? =null,
            val appDetails: AppDetails? = null,
            val bookmarkLastUpdated: Date? = null,
            val advertisingId: String? = null
) : ParentalControlBlockable {

    // Always null, so code that reads ordinal through ParentalControlBlockable gets no position
    // from a delivery.
    override val ordinal: Int? get() {
        return null
    }

    // Always null rather than false, so callers have to treat "no answer" separately from "not
    // blocked".
    override val isBlocked: Boolean? get() {
        return null
    }

    // Null when appDetails is absent or when it carries no deep link.
    override val deepLinkData: DeepLinkData? get() {
        return appDetails?.deepLinkData ?: null
    }

    // The label is the channel id, so a delivery without a channel has a null label.
    override val label: String? get() {
        return channelId
    }

    // Equal only when every property matches. Dates compare by their millisecond value, and the
    // stream and product lists compare element by element in order, so the same items in a
    // different order are not equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ElementsDelivery) return false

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
        if (streams != other.streams) return false
        if (startOverStreams != other.startOverStreams) return false
        if (catchupStreams != other.catchupStreams) return false
        if (products != other.products) return false
        if (bookmarkId != other.bookmarkId) return false
        if (bookmarkProgress != other.bookmarkProgress) return false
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
        if (appDetails != other.appDetails) return false
        if (bookmarkLastUpdated != other.bookmarkLastUpdated) return false
        if (advertisingId != other.advertisingId) return false

        return true
    }

    // Folds the same properties in the same order as equals, multiplying by 31 at each step, and a
    // null property adds 0. For example, if context hashes to 1 and deliveryId is "a" (hash 97),
    // the result after the second step is 31*1+97 = 128. Int overflow simply wraps around.
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + (deliveryId?.hashCode() ?: 0)
        result = 31 * result + (broadcastStart?.hashCode() ?: 0)
        result = 31 * result + (broadcastEnd?.hashCode() ?: 0)
        result = 31 * result + (availabilityStart?.hashCode() ?: 0)
        result = 31 * result + (availabilityEnd?.hashCode() ?: 0)
        result = 31 * result + (visibilityStart?.hashCode() ?: 0)
        result = 31 * result + (visibilityEnd?.hashCode() ?: 0)
        // Adds 1 for true and 0 for false, not the 1231 and 1237 that Boolean.hashCode would give;
        // this still matches equals.
        result = 31 * result + if(isLiveStream) 1 else 0
        result = 31 * result + (visibilityCatchupStart?.hashCode() ?: 0)
        result = 31 * result + (visibilityCatchupEnd?.hashCode() ?: 0)
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (resolution?.hashCode() ?: 0)
        result = 31 * result + (streams?.hashCode() ?: 0)
        result = 31 * result + (startOverStreams?.hashCode() ?: 0)
        result = 31 * result + (catchupStreams?.hashCode() ?: 0)
        result = 31 * result + (products?.hashCode() ?: 0)
        result = 31 * result + (bookmarkId?.hashCode() ?: 0)
        result = 31 * result + (bookmarkProgress?.hashCode() ?: 0)
        result = 31 * result + (recEventId?.hashCode() ?: 0)
        result = 31 * result + (recParentId?.hashCode() ?: 0)
        result = 31 * result + (recStatus?.hashCode() ?: 0)
        result = 31 * result + (recActive?.hashCode() ?: 0)
        result = 31 * result + (recExpiration?.hashCode() ?: 0)
        result = 31 * result + (recLastModified?.hashCode() ?: 0)
        result = 31 * result + (recErrorCode?.hashCode() ?: 0)
        result = 31 * result + (recWatched?.hashCode() ?: 0)
        result = 31 * result + (recProtected?.hashCode() ?: 0)
        result = 31 * result + (recDeviceId?.hashCode() ?: 0)
        result = 31 * result + (recType?.hashCode() ?: 0)
        result = 31 * result + (appDetails?.hashCode() ?: 0)
        result = 31 * result + (bookmarkLastUpdated?.hashCode() ?: 0)
        result = 31 * result + (advertisingId?.hashCode() ?: 0)
        return result
    }

    // Lists every property in declaration order, and nested objects and lists are printed through
    // their own toString.
    override fun toString(): String {
        return "ElementsDelivery(context=$context, deliveryId=$deliveryId, broadcastStart=$broadcastStart, broadcastEnd=$broadcastEnd, availabilityStart=$availabilityStart, availabilityEnd=$availabilityEnd, visibilityStart=$visibilityStart, visibilityEnd=$visibilityEnd, isLiveStream=$isLiveStream, visibilityCatchupStart=$visibilityCatchupStart, visibilityCatchupEnd=$visibilityCatchupEnd, channelId=$channelId, resolution=$resolution, streams=$streams, startOverStreams=$startOverStreams, catchupStreams=$catchupStreams, products=$products, bookmarkId=$bookmarkId, bookmarkProgress=$bookmarkProgress, recEventId=$recEventId, recParentId=$recParentId, recStatus=$recStatus, recActive=$recActive, recExpiration=$recExpiration, recLastModified=$recLastModified, recErrorCode=$recErrorCode, recWatched=$recWatched, recProtected=$recProtected, recDeviceId=$recDeviceId, recType=$recType, appDetails=$appDetails, bookmarkLastUpdated=$bookmarkLastUpdated, advertisingId=$advertisingId)"
    }
}
