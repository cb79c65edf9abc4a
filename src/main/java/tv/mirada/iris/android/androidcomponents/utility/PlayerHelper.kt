package tv.mirada.iris.android.androidcomponents.utility

import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import java.util.Collections
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.Purchase
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.cast.ChromecastHelper
import tv.mirada.iris.android.player.ITracksManager
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.android.player.utility.VideoStartTimerHelper
import tv.mirada.iris.android.shared.consumable.ConsumableModule
import tv.mirada.iris.android.shared.delivery.DeliveryOTTModule
import tv.mirada.iris.android.shared.delivery.ProductDelivery
import tv.mirada.iris.android.shared.brireria.helper.MetrixHelper
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.purchases.ConsumePurchaseTask
import tv.mirada.iris.uiframework.utils.ErrorDialogFragment
import unnamed.KeyMatcher

/**
 * Helper for playing content
 */
class PlayerHelper(@JvmField val fragment: Fragment,
                   listener: PlayerHelperListener?,
                   val extendedInfoListener: PlaybackContinuityHelper.OnExtendedInfoChangedListener?) {

    /**
     * The listener is used only through the PlayerHelperListener interface, and it may be null, in
     * which case playback is never started through it.
     */
    val listener: PlayerHelperListener? = listener

    fun playStartOver(event: Event, channelId: String, contentId: String, callback: Runnable?, isStartOver: Boolean, startPosition: Int) {
        VideoStartTimerHelper.getInstance().start("totalTime", false)

        // Both values are assigned in every branch, so they can stay val without an initial value.
        val playBack: PlaybackEventInfo.PlaybackType
        val playable: Playable?
        // A start-over request uses the multi-rights playable and is reported as RETROGRID;
        // otherwise the supported stream playable is used and reported as STARTOVER.
        if (isStartOver) {
            playable = DeliveryOTTModule.findMultiRightsPlayable(event)
            playBack = PlaybackEventInfo.PlaybackType.RETROGRID
        } else {
            playable = DeliveryOTTModule.findSupportedStreamPlayable(event)
            playBack = PlaybackEventInfo.PlaybackType.STARTOVER
        }

        val dialog = fragment.showLoadingDialogForFragment()
        // No decorated task is chained here; the result listener does all the work once the empty
        // task completes.
        val task = DecoratorResultAsyncTask(null)
        task.preExecuteAction = null
        task.resultListener = PlayerHelperStartOverResultListener(playBack, listener, dialog, callback, channelId, contentId, event, playable, fragment, isStartOver, startPosition)
        task.execute()
    }


    fun playDelivery(recording: Recording?, type: PlaybackEventInfo.PlaybackType, delivery: ContentDelivery?,
            bookmark: Bookmark?, callback: Runnable?, runnable: Runnable?,
            isStartLastBookmark: Boolean, audioLang: Bookmark?, svcId: String?, contentId: String?, isAutoPlay: Boolean) {
        VideoStartTimerHelper.getInstance().start("totalTime", false)
        // A given bookmark is wrapped in a fixed one-element list; without one, an empty list with
        // room for one is passed so GetBookmarksDecoratorTask can fill it.
        val bookmarks = if (bookmark == null) ArrayList<Bookmark>(1) else Collections.singletonList(bookmark)
        // Bookmarks are fetched only when none was supplied, so a caller-provided bookmark is
        // never overwritten by the fetched one.
        val getBookmarkDecoratorTask = if (bookmark == null) GetBookmarksDecoratorTask(recording, delivery, bookmarks, audioLang) else null
        val updateBookmark = UpdateBookmarksDecoratorTask(getBookmarkDecoratorTask, bookmarks, false)
        val task = DecoratorResultAsyncTask(updateBookmark)
        task.preExecuteAction = callback
        // The loading dialog is shown only when there is no pre-execute callback, so the caller's
        // own progress handling and this dialog never both appear.
        val dialog = if (callback == null) fragment.showLoadingDialogForFragment() else null
        task.resultListener = PlayerHelperPlayDeliveryResultListener(type, this, listener, delivery, recording, bookmarks, callback, runnable, dialog, isStartLastBookmark, fragment, extendedInfoListener, svcId, contentId, isAutoPlay)
        task.execute()
    }

    /**
     * Resumes any existing download of the content and starts the VOD playback of the delivery
     */
    fun playVod(delivery: ContentDelivery, type: String, bookmark: Bookmark?) {
        // Throws if the download manager has not been assembled yet.
        val downloadManager = Assemblers.downloadManager!!
        val downloadInfo = downloadManager.getDownloadInfo(type)
        // type is used as the content id for the download lookup, so a matching download is
        // resumed before playback starts.
        if (downloadInfo != null) {
            downloadManager.resumeDownload(downloadInfo.downloadId)
        }
        // The bookmark argument is passed in the bookmark position, so bookmarks are fetched only
        // when none was given.
        playDelivery(null, PlaybackEventInfo.PlaybackType.VOD, delivery, bookmark, null, null, false, null, null, type, false)
    }

    /**
     * if the vod has a playable and a purchase for its product, the purchase is consumed before the playback,
     * otherwise the vod is played directly
     *
     * @param programme vod to be tested and playback
     * @param delivery delivery used to start the playback
     * @return whether a playable was found for the vod
     */
    fun consumePurchaseAndPlay(programme: VODProgramme, delivery: ProductDelivery<*, *>?,
                               bookmark: Bookmark?, audioLang: Bookmark?, trackingId: String, autoPlay: Boolean): Boolean {
        val deliveryUseCase = UseCaseAssembler.createDeliveryAvailableForOTTUseCase()
        var attemptConsumePurchase = true
        // Only consumable programmes with an OTT delivery can be played here; anything else
        // returns false without starting playback.
        val hasPlayable = if (!ConsumableModule.isConsumable(programme) || !deliveryUseCase(programme)) {
            //item can't be purchased or does not have ott delivery available
            false
        } else {
            val contentId = programme.content.contentId
            val downloadInfo = if (contentId != null) Assemblers.downloadManager!!.getDownloadInfo(contentId) else null
            // A paused download takes priority: its offline playable is used instead of any
            // stream.
            val isPaused = if (downloadInfo != null) Assemblers.downloadManager!!.isPaused(downloadInfo.downloadId) else false
            val playable: Playable? = if (isPaused) {
                //play the downloaded content
                DeliveryOTTModule.toOfflinePlayable(downloadInfo!!)
            } else {
                // An event that is live or already started on a channel with a stream id yields no
                // playable, so this method returns false for it.
                if (programme is Event && ((programme.isLive || programme.hasStarted()) && programme.channel != null && programme.channel.playable != null)) {
                    null //live so cannot play OTT rather than OTM
                } else if (programme is Event) {
                    DeliveryOTTModule.findMultiRightsPlayable(programme)
                } else {
                    DeliveryOTTModule.findVodPlayable(programme)
                }
            }
            playable != null
        }

        if (hasPlayable) {
            var delivered = false
            // The delivery's product wins; the programme's first product is only a fallback when
            // the delivery has none.
            var product: Product? = delivery?.product
            //this should be a content element, if not use first available product to offer the consume
            if ((programme.products.isNotEmpty() && product == null)) {
                product = programme.products[0] as Product
            }

            // Only a product with a price text is checked for a purchase to consume; otherwise
            // playback goes straight to playDelivery.
            if (product != null && product.priceText != null) {
                //product is works for delivery so we can try to consume
                val purchaseService = AndroidIrisInterface.purchaseService as PurchaseRepository
                val purchase: Purchase? = purchaseService.findPurchaseForProduct(product)
                if (purchase != null) {
                    // Set before the asynchronous consume so the direct playback below is skipped;
                    // playback then happens only from the consume callback.
                    delivered = true
                    val consumeListener = object : ConsumePurchaseTask.PostExecuteConsumePurchaseListener {
                        override fun onPurchaseConsumed(task: ConsumePurchaseTask) {
                            // The callback may arrive after the fragment left the foreground, in
                            // which case neither the error nor playback is shown.
                            if (fragment.isAdded && fragment.isResumed) {
                                val consumed = task.consumed
                                val playbackType = PlaybackEventInfo.PlaybackType.VOD
                                // A network error is not reported as a consume failure and still
                                // falls through to playback.
                                if (!consumed && !task.networkError) {
                                    showErrorDialogWithListener(fragment.childFragmentManager, R.string.iris_error_purchase_consume, R.string.iris_error_purchase_consume_code, PurchaseConsumeClickListener(null, 0))
                                    val errorCode: String = fragment.getString(R.string.iris_error_purchase_consume_code)
                                    val errorMessage: String = fragment.getString(R.string.iris_error_purchase_consume)
                                    MetrixHelper.sendPlaybackStartBrireRiaEvents(playbackType, programme, AndroidIrisInterface.purchaseService as PurchaseRepository, errorCode, errorMessage)
                                } else {
                                    playDelivery(null, playbackType, programme, bookmark, null, null, false, audioLang, null, trackingId, autoPlay)
                                }
                            }
                        }
                    }
                    ConsumePurchaseTask(consumeListener, purchase).execute()
                }
            }

            //no purchase to consume, play directly
            if (!delivered) {
                playDelivery(null, PlaybackEventInfo.PlaybackType.VOD, programme, bookmark, null, null, false, audioLang, null, trackingId, autoPlay)
            }
        }

        // The return value reports whether a playable was found, not whether playback or
        // consumption succeeded.
        return hasPlayable
    }

    /**
     * Update an existing bookmark
     */
    fun updateBookmark(delivery: ContentDelivery?, recording: Recording?, bookmark: Bookmark, clear: Boolean, callback: Runnable?, runnable: Runnable?, trackingId: String?, isAutoPlay: Boolean) {
        //update the bookmark on the API
        val bookmarks = ArrayList<Bookmark>(1)
        bookmarks.add(bookmark)
        // No fetch task is chained, so only the given bookmark is sent, cleared first on the
        // server when clear is true.
        val task = UpdateBookmarksDecoratorTask(null, bookmarks, clear)
        val decoratorTask = DecoratorResultAsyncTask(task)
        decoratorTask.preExecuteAction = callback
        // The update runs without a result listener; playback below does not wait for it to
        // finish.
        decoratorTask.resultListener = null
        decoratorTask.execute()

        //clear the bookmark value as needed
        if (clear) {
            // The local copy is reset to the start so playback below begins from zero.
            bookmark.time = "0"
        }
        // The runnable is only run while no Chromecast session is connected.
        if (ChromecastHelper.isDisconnected() && runnable != null) {
            runnable.run()
        }

        //start the playback through the listener
        if (fragment.isResumed && listener != null) {
            val playable = DeliveryOTTModule.findPlayable(delivery, recording, true)
            listener.onPlayDelivery(delivery, recording, bookmark, playable, fragment, extendedInfoListener, trackingId, isAutoPlay)
        }
    }

    interface PlayerHelperListener {
        fun onStartOver(channelId: String, contentId: String, event: Event, playable: Playable, fragment: Fragment, isStartOver: Boolean, startPosition: Int)
        fun onPlayDelivery(delivery: ContentDelivery?, recording: Recording?, bookmark: Bookmark?, playable: Playable?, fragment: Fragment, extendedInfoListener: PlaybackContinuityHelper.OnExtendedInfoChangedListener?, trackingId: String?, isAutoPlay: Boolean)
    }

    interface PurchaseConsumeListener {
        fun onConsumeFailed()
    }

    /**
     * The purchase consume error dialog's button: tells the listener, if any, that the consume
     * failed.
     */
    class PurchaseConsumeClickListener(
        private val listener: PurchaseConsumeListener?,
        private val id: Int
    ) : ErrorDialogFragment.ErrorDialogInterface {
        override fun onRetry() {
            listener?.onConsumeFailed()
        }
    }

    companion object {

        /**
         * Find a track in some track group by a trackId.
         *
         * @param tracksManager the manager.
         * @param trackId the supposed unique ID of the track to find.
         * @param type the type of track, audio, text etc.
         * @return the track, or null if there is none with the trackId.
         */
        @JvmStatic
        fun findTrack(tracksManager: ITracksManager, trackId: String, type: Player.TrackType): Player.Track? {
            // Returns the first track matching both type and id, so duplicate ids resolve to
            // whichever the manager lists first.
            return tracksManager.getAllTracks().stream()
                .filter(KeyMatcher(type, trackId))
                .findFirst().orElse(null)
        }
    }
}
