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
import tv.mirada.iris.uiframework.domain.InfoProduct
import tv.mirada.iris.uiframework.domain.Subscriptions
import tv.mirada.iris.uiframework.domain.VODS

/**
 * Contract between the extended info screen, its presenter and the navigation wireframe.
 */
interface ExtendedInfoContract {
    interface View : ConnectivityAwareContract.View {
        fun showPlayAction(content: Content, action: () -> Unit)

        fun showWatchAction(action: () -> Unit, isVisible: Boolean)

        fun showSeriesBookmark(seriesBookmark: SeriesBookmark)

        fun showUnlockAction(action: () -> Unit, isVisible: Boolean)

        /**
         * position may be null when the bookmark has no position to display.
         */
        fun showVodBookmark(bookmark: Bookmark, position: Int?)

        /**
         * Signals that the significant amount of data is being loading and UI should show the progress indicator
         */
        fun showLoading()

        /**
         * itemIndex is the entry in items to bring into view; isReversed tells the view the list
         * order has been flipped.
         */
        fun showEpisodeList(content: Content, items: List<*>, isReversed: Boolean, itemIndex: Int)

        fun showSubscriptionProducts(products: ArrayList<*>, subscriptions: Subscriptions)

        /**
         * isEmpty tells the view whether there are any recordings behind the action.
         */
        fun showRecordingsAction(action: () -> Unit, isEmpty: Boolean)

        /**
         * Signals that the UI should hide the progress indicator
         */
        fun hideLoading()

        fun showRecordAction(content: Content, action: () -> Unit)

        /**
         * isUnlocked lets the view decide whether locked related items can be shown.
         */
        fun showRelatedItems(items: ArrayList<*>, relatedList: List<*>, navigateToRelatedList: () -> Unit, isUnlocked: Boolean)

        fun showContentRating(userRating: PersonalRecommendationRepository.UserRating, onRatingChanged: (PersonalRecommendationRepository.UserRating) -> Unit)

        /**
         * Signals that the UI should hide all contents, while it will be fetching new content data
         */
        fun clearContent()

        /**
         * status is a numeric state code also used by showVodStatus and showContentCard.
         */
        fun showContentStatus(content: Content, status: Short)

        /**
         * Informs that there is no data to be shown in UI, while the error state is not triggered
         */
        fun showNoData()

        /**
         * Signals that the UI should show the content header (usually poster area)
         */
        fun showContentHeader(content: Content)

        fun showRecordedAction(action: () -> Unit, isRecorded: Boolean)

        fun showInfoPayment(paymentInfo: String, action: () -> Unit)

        /**
         * days is the remaining time before expiry; isVisible set to false hides the expiry
         * indicator.
         */
        fun showExpiry(days: Int, isVisible: Boolean)

        fun showRefreshAction(action: () -> Unit)

        fun showCloseAction(action: () -> Unit)

        /**
         * Show progress value
         */
        fun showProgress(progress: Int)

        fun showAddToListAction(action: () -> Unit, isAdded: Boolean)

        fun showFavouriteAction(action: () -> Unit, isFavourite: Boolean)

        fun showEvent(event: Event)

        fun showRetry(action: () -> Unit)

        /**
         * Signals that the UI should show main layout (i.e. top-level content)
         */
        fun showContent()

        fun showRetryDownloadButton(action: () -> Unit, isVisible: Boolean)

        /**
         * downloadState may be null when there is no download information yet; onRetry restarts a
         * failed download.
         */
        fun showDownloadState(isDownloading: Boolean, downloadState: DownloadInfo?, onRetry: () -> Unit)

        fun showVodStatus(content: Content, status: Short)

        fun showDownloadAction(action: () -> Unit, isVisible: Boolean)

        fun toggleRelatedImageVisibility(value: Boolean)

        fun showGenres(genres: ArrayList<*>, subGenres: ArrayList<*>, tags: ArrayList<*>)

        /**
         * Signals that UI should be in initial "empty" state (i.e. no layout conveying content, no status conveyed related to the content and alike)
         */
        fun showEmpty()

        fun showImages(images: Images, genre: Genre)

        fun showDeleteAction(action: () -> Unit, isVisible: Boolean)

        /**
         * Signals that the UI should show error state of the UI component, in case the request has failed
         */
        fun showError()

        fun showHeader()

        fun showRentAction(action: () -> Unit, isVisible: Boolean)

        /**
         * Lifecycle of the view, available so work tied to the screen can follow it.
         */
        val miradaLifecycle: MiradaLifecycle

        fun showFooter()

        /**
         * Signals that the UI should present the details related to the content (vs. header at the top)
         */
        fun showContentDetails(content: Content)

        fun showTrailerAction(action: () -> Unit)

        fun setFavourite(isFavourite: Boolean)

        /**
         * isUnlocked tells the view whether episodes can be played or must stay locked.
         */
        fun showVodProgramme(vodProgramme: VODProgramme, episodes: ArrayList<*>, isUnlocked: Boolean)

        fun showDeliveries(content: Content, limits: DeliveryLimitParams)

        fun hideDetails()

        fun hideContent()

        /**
         * Shown when a purchase attempt fails; error carries the reason from the purchase use
         * case.
         */
        fun showPurchaseErrorMessage(vodProgramme: VODProgramme, product: Product, error: PerformVodPurchaseUseCase.PurchaseError)

        fun showPurchaseConfirm(vodProgramme: VODProgramme, product: Product)

        fun showResumePoint(playable: Playable, position: Long)

        /**
         * scope tells the view whether the recording is treated as VOD, broadcast or DVR content.
         */
        fun showRecording(recording: RecordingEntity, content: Content, scope: Scope)

        fun onSetAutoPlayActive()

        fun showProduct(item: InfoProduct)

        fun showRelatedList(list: ArrayList<*>)

        fun setBookmarked(isSet: Boolean)

        fun showAvailability(availability: VODS.Availability)

        fun showContentCard(content: Content, status: Short)

        /**
         * Signals that descriptive details for the content should be shown in the UI
         */
        fun showContentMeta(content: Content)

        fun showBuyAction(action: () -> Unit)

        /**
         * onToggle is invoked when the user flips episode order or the recording view.
         */
        fun showToggles(isReversed: Boolean, isVOD: Boolean, isMultiRecorded: Boolean, onToggle: () -> Unit)

        fun showSeasonPurchase(secure: Boolean, isAvailable: Boolean, action: () -> Unit)

        fun showContentInfo(itemInfoList: List<*>, contentInfo: InfoContent)

        fun showBookmarkAction(action: () -> Unit, isBookmarked: Boolean)

        fun showSeasons(seasons: List<*>, episodes: List<*>, isReversed: Boolean)

        fun showTrailer(trailer: Content, action: () -> Unit)

        fun onSetAutoPlayInactive()

        fun showContentCategories(categories: List<*>)

        fun showContentStrip(content: Content)

        fun showCredits(cast: ArrayList<*>, crew: ArrayList<*>)

        fun showSeasonList(content: Content)

        fun onDefaultArchiveStatus()

        fun showContentAge()

        fun showPlayableList(content: Content, playables: List<*>, preferredDelivery: ContentDelivery)

        fun showReminderAction(action: () -> Unit, isSet: Boolean)

        fun hideHeader()

        fun showPinUnpinAction(action: () -> Unit, isPinned: Boolean)

        fun hideFooter()

        /**
         * The action takes four arguments whose types are not fixed here.
         */
        fun showEventAction(playable: Playable, action: Function4<*, *, *, *, Unit>)

        fun showDownloadPrompt(content: Content)

        fun hideActions()

        fun showVoucher(voucher: Voucher, action: () -> Unit)

        /**
         * title and products are optional; callers may pass only the subscription type.
         */
        fun showSubscriptions(type: SubscriptionType, title: String? = null, products: List<*>? = null)

        fun showRestartAction(action: () -> Unit, isVisible: Boolean)

        fun hideRetry()
    }

    interface Presenter : ConnectivityAwareContract.Presenter

    /**
     * Where the content comes from; passed through the bundle to choose how extended info is
     * loaded.
     */
    enum class Scope {
        VOD,
        BROADCAST,
        DVR
    }

    interface Wireframe {
        fun navigateToBookmarks(allVod: List<VODProgramme>, bookmarkToPlay: Bookmark? = null, autoPlay: Boolean = false)
        fun navigateToRecording(recording: Recording?, playbackSettings: SessionSettings?, deliveryType: String?)
        fun navigateToLinkedRecording(linkedRecordingParent: LinkedRecordingParent?)
        /**
         * delivery and mode may be null; deselectRunnable runs once the info screen is requested.
         */
        fun navigateToContentAction(content: Content, delivery: ContentDelivery?, mode: Scope?, deselectRunnable: Runnable?)
        fun navigateToVodPlayer(content: Content, vodProgramme: VODProgramme?, playable: Playable)
        fun navigateToEventInfo(event: Event)
        fun navigateToEventDetails(event: Event)
        fun navigateToEvent(event: Event)
        fun navigateToEventPlayer(event: Event, playbackSettings: SessionSettings?)
        fun navigateToDvrRecording(recording: Recording)
        fun navigateToRecordingInfo(recording: Recording)
        fun navigateToContent(content: Content, deliveryToSuggest: ContentDelivery?)
        fun navigateToInfo(contentId: String?, title: String?, mode: Scope?)
        /**
         * becomeSessionOwner is passed on with the watch-on-TV request for the delivery.
         */
        fun navigateToDelivery(contentDelivery: ContentDelivery, playbackSettings: SessionSettings?, deliveryType: String?, becomeSessionOwner: Boolean)
    }

    companion object {
        /**
         * Shared limits for delivery lists, each of the three values set to 20.
         */
        val defaultLimits = DeliveryLimitParams.create(20, 20, 20)

        /**
         * Every key is always written, with a null label and autoplay off, so readers never find a
         * key missing.
         */
        fun createExtendedInfoBundle(id: String?, deliveryId: String?, name: String?, scope: Scope?): Bundle {
            val args = Bundle()
            args.putString(EXTENDED_INFO_CONTENT_EXTRA, id)
            args.putString(EXTENDED_INFO_DELIVERY_ID_EXTRA, deliveryId)
            // The scope enum is stored as Serializable and must be read back the same way; null
            // scope is allowed.
            args.putSerializable(EXTENDED_INFO_SCOPE_EXTRA, scope)
            args.putString(EXTENDED_INFO_NAME_EXTRA, name)
            args.putString(EXTENDED_INFO_LABEL_EXTRA, null)
            args.putBoolean(EXTENDED_INFO_AUTOPLAY_EXTRA, false)
            return args
        }

        fun createExtendedInfoIntent(id: String?, deliveryId: String?, name: String?, scope: Scope?): Intent {
            // The intent carries only an action string, so a component registered for that action
            // must handle it.
            val intent = Intent("EXTENDED_INFO_SCREEN_TAG")
            intent.putExtras(createExtendedInfoBundle(id, deliveryId, name, scope))
            return intent
        }

        fun createDeliveryIntent(delivery: ContentDelivery, name: String?): Intent {
            // Scope is left null for deliveries, so the receiving screen must pick its own
            // default.
            return createExtendedInfoIntent(delivery.content.contentId, delivery.deliveryId, name, null)
        }

        fun createRecordingIntent(recording: Recording, name: String?): Intent {
            // The recording's genre and stream id take the content id and delivery id slots in the
            // bundle.
            return createExtendedInfoIntent(recording.genre, recording.streamId, name, Scope.DVR)
        }

        const val EXTENDED_INFO_CONTENT_EXTRA = "EXTENDED_INFO_CONTENT_EXTRA"
        const val EXTENDED_INFO_DELIVERY_ID_EXTRA = "EXTENDED_INFO_DELIVERY_ID_EXTRA"
        const val EXTENDED_INFO_SCOPE_EXTRA = "EXTENDED_INFO_SCOPE_EXTRA"
        const val EXTENDED_INFO_NAME_EXTRA = "EXTENDED_INFO_NAME_EXTRA"
        const val EXTENDED_INFO_LABEL_EXTRA = "EXTENDED_INFO_LABEL_EXTRA"
        const val EXTENDED_INFO_AUTOPLAY_EXTRA = "EXTENDED_INFO_AUTOPLAY_EXTRA"
    }
}
