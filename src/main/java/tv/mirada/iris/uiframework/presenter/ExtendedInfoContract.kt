/*
 * Defines the extended-info screen's contract: a View with show, hide and set calls for content,
 * recordings, downloads, purchases and buttons; a Presenter with no members beyond its
 * connectivity-aware base; a Wireframe of navigation targets; and the Scope enum that tells VOD,
 * broadcast and DVR apart. The companion builds the Bundle and Intent that open the screen,
 * writing all six extras under its constant keys. A reader must use these same keys and read the
 * scope back as a Serializable. Most button setters pair an action with an isVisible flag instead
 * of having separate show and hide calls.
 */
package tv.mirada.iris.uiframework.presenter

import android.content.Intent
import android.os.Bundle

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.android.androidinterface.model.Images
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.SeriesBookmark
import tv.mirada.iris.android.androidinterface.model.SessionSettings
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.androidinterface.service.PersonalRecommendationRepository
import tv.mirada.iris.domain.PerformVodPurchaseUseCase
import tv.mirada.iris.presenters.network.ConnectivityAwareContract
import tv.mirada.iris.uiframework.domain.InfoContent
import tv.mirada.iris.uiframework.domain.InfoEvent
import tv.mirada.iris.uiframework.domain.InfoProduct
import tv.mirada.iris.uiframework.domain.InfoSubscription
import tv.mirada.iris.uiframework.domain.Subscriptions
import tv.mirada.iris.uiframework.domain.VODS

interface ExtendedInfoContract {
    /**
     * Extends the connectivity-aware view, so implementations must also meet that contract.
     */
    interface View : ConnectivityAwareContract.View {
        fun miradaLifecycle(): MiradaLifecycle

        /**
         * Signals that the content could not be loaded
         */
        fun showLoadError()

        fun showError()

        /**
         * defaultLimits in the companion is a ready-made value of the limitParams type.
         */
        fun showMoreLikeThis(content: Content, limitParams: DeliveryLimitParams)

        fun hideMoreLikeThis()

        fun showContentLoaded()

        fun setInfoAction(action: () -> Unit)

        fun scheduleTrailerAutoplay(trailer: Playable, delayMillis: Long)

        fun setTrailerButton(action: () -> Unit, isVisible: Boolean)

        fun hideTrailer()

        fun showEpisodeInfo(content: Content, action: () -> Unit)

        fun showContentInfo(content: Content)

        fun showMetadata(images: Images?, genre: Genre?)

        fun showDescription(content: Content, genres: List<Genre>, delivery: ContentDelivery?)

        fun showActions()

        /**
         * Takes the same four parameters as showOptions, in the same order.
         */
        fun showWishlistState(isVisible: Boolean, isInWishlist: Boolean, isPending: Boolean, action: () -> Unit)

        fun showOptions(isVisible: Boolean, isInWishlist: Boolean, isPending: Boolean, action: () -> Unit)

        /**
         * userRating may be null, but onRatingChanged always receives a non-null rating.
         */
        fun showUserRating(userRating: PersonalRecommendationRepository.UserRating?, onRatingChanged: (PersonalRecommendationRepository.UserRating) -> Unit)

        fun showAffinity(match: Int, isLiked: Boolean)

        /**
         * hasSubscriptions is passed separately from the two lists, so it need not follow from
         * whether they are empty.
         */
        fun showSubscriptions(subscribed: List<InfoSubscription>, nonSubscribed: List<InfoSubscription>, hasSubscriptions: Boolean)

        fun showAllSubscriptions(subscriptions: List<InfoSubscription>)

        fun showPurchaseOptions(products: List<InfoProduct>, subscriptions: Subscriptions)

        fun showSeriesBookmark(seriesBookmark: SeriesBookmark?)

        /**
         * duration may be null when the content has none.
         */
        fun showProgress(bookmark: Bookmark?, duration: Int?)

        /**
         * max is the wishlist limit that was reached.
         */
        fun showProgress(max: Int)

        fun showAvailability(availability: VODS.Availability)

        fun showPurchased()

        fun showRental(rental: InfoProduct)

        fun showPrices(products: List<InfoProduct>)

        fun showEvent(event: Event?)

        fun showChannelNotLive()

        /**
         * subscriptions is typed ArrayList, so callers must pass that mutable class; a plain List
         * will not compile.
         */
        fun showOtherOptions(events: List<InfoEvent>, products: List<InfoProduct>, subscriptions: ArrayList<InfoSubscription>)

        fun showRecordingScope()

        fun showRecordingUnavailable()

        /**
         * Unlike in showRecordings, the recording may be null here.
         */
        fun showRecordingInfo(recording: RecordingEntity?, content: Content, scope: Scope)

        fun showRecordings(scheduled: List<RecordingEntity>, completed: List<RecordingEntity>)

        fun showEpisodesLoading()

        fun showEpisodeList(content: Content, seasons: List<Content>, hasEpisodes: Boolean, episodeOffset: Int)

        fun showVodProgramme(vodProgramme: VODProgramme, products: List<Product>, isProduct: Boolean)

        /**
         * As in showOtherOptions, products must be an ArrayList.
         */
        fun showRelatedItems(products: ArrayList<InfoProduct>, vouchers: List<Voucher>, action: () -> Unit, isVisible: Boolean)

        fun resetPlayButtons()

        fun setButtonsEnabled(isEnabled: Boolean)

        fun setWatchButton(isVisible: Boolean, isLive: Boolean, action: () -> Unit)

        /**
         * vouchers may be null here, unlike in showRelatedItems.
         */
        fun setRentButton(products: List<InfoProduct>, vouchers: List<Voucher>?, action: () -> Unit, isVisible: Boolean)

        fun setRemotePlayButton(action: () -> Unit, isVisible: Boolean)

        fun setSubscribeButton(action: () -> Unit, isVisible: Boolean)

        fun setRecordButton(action: () -> Unit, isVisible: Boolean)

        /**
         * action is nullable on this setter and the next two, so implementations must accept a
         * null action whatever isVisible says.
         */
        fun setStopRecordingButton(action: (() -> Unit)?, isVisible: Boolean)

        fun setDeactivateRecordingButton(action: (() -> Unit)?, isVisible: Boolean)

        fun setActivateRecordingButton(action: (() -> Unit)?, isVisible: Boolean)

        fun setDeleteRecordingButton(action: () -> Unit, isVisible: Boolean)

        fun setVodVersionButton(action: () -> Unit, isVisible: Boolean)

        fun setStartOverButton(action: () -> Unit, isVisible: Boolean)

        fun setCatchupButton(action: () -> Unit, isVisible: Boolean)

        fun setDownloadButton(action: () -> Unit, isVisible: Boolean)

        fun setPlayDownloadButton(action: () -> Unit, isVisible: Boolean)

        fun setRemoveDownloadButton(action: () -> Unit, isVisible: Boolean)

        fun showDownloadPaused(isPaused: Boolean)

        fun showDownloaded(isCompleted: Boolean)

        /**
         * downloadInfo must not be null when isVisible is true; action cancels the download.
         */
        fun showDownloadProgress(isVisible: Boolean, downloadInfo: DownloadInfo?, action: () -> Unit)

        fun showNotifyAction(action: () -> Unit, isVisible: Boolean)

        fun showAdultContentDisabled()

        fun requestParentalPin(action: () -> Unit)

        fun showContent()

        fun setBookmarked(isSet: Boolean)

        /**
         * Signals that the pending request has finished and the progress indicator can go.
         */
        fun clearContent()

        /**
         * Signals that the pending request has failed.
         */
        fun hideLoading()

        fun hideSpinner()

        fun showFooter()

        /**
         * id and products are optional; callers may pass only the subscription type.
         */
        fun showSubscriptionType(type: SubscriptionType, id: String?, products: List<Product>? = null)

        /**
         * The default argument is declared in the interface. Overriding implementations inherit it
         * and may not declare their own, so a call without titles passes null.
         */
        fun showSubscriptionTypeDefaults(type: SubscriptionType, titles: List<String>? = null)

        fun showRetry()

        /** Offers a retry action that runs action when chosen. */
        fun showRetryAction(action: () -> Unit)

        /** Clears the screen before another screen opens over it. */
        fun showEmpty()

        fun showSetup()

        fun showHeader()

        /**
         * Overloads showContentInfo(content) and is chosen by its parameter list.
         */
        fun showContentInfo(deliveries: List<ContentDelivery>, contentInfo: InfoContent)

        fun showContentMeta(content: Content)

        fun showContentHeader(content: Content)

        fun showContentDetails(content: Content)

        fun showOfflineAction(action: () -> Unit)

        fun showShareAction(content: Content, action: () -> Unit)

        fun showMessage(title: String, action: () -> Unit)

        /**
         * action is nullable, so a voucher can be shown with no action attached.
         */
        fun showVoucher(voucher: Voucher, action: (() -> Unit)?)

        fun showPurchaseConfirm(vodProgramme: VODProgramme, product: Product)

        fun showPurchaseError(vodProgramme: VODProgramme, product: Product, error: PerformVodPurchaseUseCase.PurchaseError)

        fun showReminderAction(action: () -> Unit)

        fun showContentShort(content: Content)

        /**
         * The callback takes the variant, the maximum quality, the packaging and the DRM.
         */
        fun showPlayable(playable: Playable, callback: (String, String, String, Playable.DRM) -> Unit)

        fun showDownloadPrompt(content: Content, action: () -> Unit)

        fun showTrailer(content: Content)

        /**
         * remaining is the limit total reported with the result.
         */
        fun showContentStatus(content: Content, remaining: Short)

        /**
         * Takes the same parameters as showContentStatus.
         */
        fun showContentRating(content: Content, remaining: Short)

        fun showContentAge(content: Content, remaining: Short)
    }

    /**
     * Adds no members; everything comes from ConnectivityAwareContract.Presenter.
     */
    interface Presenter : ConnectivityAwareContract.Presenter

    /**
     * Passed through bundles by Java serialization, which records enum constants by name, so
     * renaming a constant breaks reading any value stored under the old name.
     */
    enum class Scope {
        VOD,
        BROADCAST,
        DVR
    }

    interface Wireframe {
        /**
         * The defaults let callers pass just the programmes, with no bookmark to play and autoPlay
         * false.
         */
        fun navigateToBookmarks(allVod: List<VODProgramme>, bookmarkToPlay: Bookmark? = null, autoPlay: Boolean = false)
        fun navigateToRecording(recording: Recording?, playbackSettings: SessionSettings?, deliveryType: String?)
        fun navigateToLinkedRecording(linkedRecordingParent: LinkedRecordingParent?)
        /**
         * delivery and mode may be null; deselectRunnable runs once the info screen is requested.
         */
        fun navigateToContentAction(content: Content, delivery: ContentDelivery?, mode: Scope?, deselectRunnable: Runnable? = null)
        fun navigateToVodPlayer(content: Content, vodProgramme: VODProgramme?, playable: Playable)
        fun navigateToEventInfo(event: Event)
        fun navigateToEventDetails(event: Event)
        fun navigateToEvent(event: Event)
        fun navigateToEventPlayer(event: Event, playbackSettings: SessionSettings?)
        fun navigateToDvrRecording(recording: Recording)
        fun navigateToRecordingInfo(recording: Recording)
        fun navigateToContent(content: Content, deliveryToSuggest: ContentDelivery?)
        /**
         * Takes the same nullable id, title and scope that createExtendedInfoIntent accepts.
         */
        fun navigateToInfo(contentId: String?, title: String?, mode: Scope?)
        /**
         * becomeSessionOwner is passed on with the watch-on-TV request for the delivery.
         */
        fun navigateToDelivery(contentDelivery: ContentDelivery, playbackSettings: SessionSettings?, deliveryType: String?, becomeSessionOwner: Boolean)
    }

    companion object {
        /**
         * Built once with the companion, so every use shares this single DeliveryLimitParams
         * instance.
         */
        val defaultLimits = DeliveryLimitParams.create(20, 20, 20)

        /**
         * Writes all six keys every time, even for null values, so each key is present in the
         * result; the label is always null and autoplay is always false. Example:
         * createExtendedInfoBundle("c1", null, "Title", Scope.VOD) holds content c1, a null
         * delivery id, name Title, scope VOD, a null label and autoplay false.
         */
        fun createExtendedInfoBundle(id: String?, deliveryId: String?, name: String?, scope: Scope?): Bundle {
            val args = Bundle()
            args.putString(EXTENDED_INFO_CONTENT_EXTRA, id)
            args.putString(EXTENDED_INFO_DELIVERY_ID_EXTRA, deliveryId)
            // Stored as a Serializable, so readers must fetch it with getSerializable and cast it
            // back to Scope; a null scope is stored as null.
            args.putSerializable(EXTENDED_INFO_SCOPE_EXTRA, scope)
            args.putString(EXTENDED_INFO_NAME_EXTRA, name)
            args.putString(EXTENDED_INFO_LABEL_EXTRA, null)
            args.putBoolean(EXTENDED_INFO_AUTOPLAY_EXTRA, false)
            return args
        }

        fun createExtendedInfoIntent(id: String?, deliveryId: String?, name: String?, scope: Scope?): Intent {
            // Sets only an action string and no component, so the intent is resolved by matching
            // that action.
            val intent = Intent("EXTENDED_INFO_SCREEN_TAG")
            intent.putExtras(createExtendedInfoBundle(id, deliveryId, name, scope))
            return intent
        }

        /**
         * Uses the delivery's content id and delivery id; the scope is always null here.
         */
        fun createDeliveryIntent(delivery: ContentDelivery, name: String?): Intent {
            return createExtendedInfoIntent(delivery.content.contentId, delivery.deliveryId, name, null)
        }

        /**
         * Fills the content extra with the recording's genre and the delivery extra with its
         * streamId, always with scope DVR.
         */
        fun createRecordingIntent(recording: Recording, name: String?): Intent {
            return createExtendedInfoIntent(recording.genre, recording.streamId, name, Scope.DVR)
        }

        /**
         * Each key's value equals its name. Writers and readers of the bundle must share these
         * constants.
         */
        const val EXTENDED_INFO_CONTENT_EXTRA = "EXTENDED_INFO_CONTENT_EXTRA"
        const val EXTENDED_INFO_DELIVERY_ID_EXTRA = "EXTENDED_INFO_DELIVERY_ID_EXTRA"
        const val EXTENDED_INFO_SCOPE_EXTRA = "EXTENDED_INFO_SCOPE_EXTRA"
        const val EXTENDED_INFO_NAME_EXTRA = "EXTENDED_INFO_NAME_EXTRA"
        /**
         * createExtendedInfoBundle only ever writes null under this key.
         */
        const val EXTENDED_INFO_LABEL_EXTRA = "EXTENDED_INFO_LABEL_EXTRA"
        /**
         * createExtendedInfoBundle only ever writes false under this key.
         */
        const val EXTENDED_INFO_AUTOPLAY_EXTRA = "EXTENDED_INFO_AUTOPLAY_EXTRA"
    }
}
