/*
 * Runs one small job picked by an integer code, so a single Runnable type can be posted to
 * handlers, views or executors for many unrelated jobs: thumbnail loading, player error recovery,
 * cast start, bookmarks, menus, downloads and list screens. run switches on taskType, casts target
 * and argument to the types that code expects, and does the job on whatever thread runs it. Some
 * jobs post follow-up work: the thumbnail job posts a seek-preview task, the refresh job reposts
 * itself, and the cast and channel jobs post start or layout tasks. Shared state lives in the
 * targets, such as the thumbnail cache and its pending set, which are guarded by synchronized
 * blocks.
 */
package unnamed

import tv.mirada.iris.screens.settings.fragments.VouchersFragment
import tv.mirada.iris.android.androidinterface.service.BookmarkRepository
import tv.mirada.iris.android.player.model.DashThumbnailsTile
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.player.model.StreamingPlayerAsset
import android.util.Log
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.R

import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

import kotlin.NoWhenBranchMatchedException

import org.json.JSONException

import tv.mirada.iris.android.cast.CastMetadataBuilder
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.screens.elements.ads.AdsComponentHandheld
import tv.mirada.iris.screens.elements.matrix.MatrixHandheldComponentView
import tv.mirada.iris.screens.elements.template.TemplateHandheldComponentView
import tv.mirada.iris.screens.notifications.IrisNotificationBadge
import tv.mirada.iris.screens.toolbar.ToolbarView

/**
 * Runs one of several small tasks, chosen by [taskType], on [target] with [argument].
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val taskType: Int
) : Runnable {
    /**
     * Each branch casts target and argument with unchecked casts, so passing the wrong pair for a
     * taskType throws ClassCastException. Any taskType outside 0 to 28, including negative values,
     * falls to the last branch and is treated as a DownloadInfoReceiver job.
     */
    override fun run() {
        when(taskType){
            0 -> {
                val thiz = target as ThumbnailCache
                val tile = argument as DashThumbnailsTile
                // The URI goes into the pending set before the network fetch starts and leaves it
                // after the fetch ends, so other code can see that a download for this tile is
                // already in progress.
                synchronized(thiz.pending) {
                    thiz.pending.add(tile.uri.toString())
                }
                var bitmap: Bitmap? = null
                val url = tile.uri.toString()
                try {
                    // The download is blocking, so this branch must run off the main thread. Only
                    // IOException is caught; any other failure leaves the URI in the pending set
                    // because the removal below is never reached.
                    with(URL(url).openConnection() as HttpURLConnection) {
                        doInput = true
                        connect()
                        bitmap = BitmapFactory.decodeStream(this.inputStream)
                    }
                } catch (e: IOException) {
                    e.stackTrace
                }
                tile.uri.toString()
                // A tile is cached only when decoding produced a bitmap. On failure nothing is
                // cached, but the pending mark is still cleared, so a later request can retry.
                if (null != bitmap) {
                    tile.bitmap = bitmap!!
                    // The map insert, the byte count and the eviction loop all run under one lock
                    // on the cache, so sizeBytes always matches the entries as other threads see
                    // them. For example, with the total at 119 MiB, adding an 8 MiB bitmap brings
                    // it to 127 MiB, and evictOldest runs until the total drops back under the
                    // limit.
                    synchronized(thiz.cache) {
                        thiz.cache[tile.uri.toString()] = tile
                        thiz.sizeBytes += tile.bitmap!!.byteCount
                        // Evict entries until the cache is back under 120 MiB.
                        while (thiz.sizeBytes > 125829120L) {
                            thiz.evictOldest()
                        }
                    }
                }
                synchronized(thiz.pending) {
                    thiz.pending.remove(tile.uri.toString())
                }
                // After the thumbnail lands, the seek preview is refreshed only while its
                // thumbnail animation is still running and a seek position is pending (not -1).
                // The refresh is posted to the view rather than done here, because this code may
                // be on a worker thread.
                thiz.listener?.let { (it as PlayerThumbnailsListener).player }?.seekPreview?.let { preview ->
                    val playerView = preview as SeekPreviewView
                    if (playerView.thumbnailView.animation != null && (!playerView.thumbnailView.animation.hasEnded()) && playerView.pendingSeekPosition != -1L) {
                        ViewTasks.postTo(playerView, SeekPreviewTask(playerView, 4))
                    }
                }
            }
            1 -> {
                val thiz = target as PlayerListener
                val player = argument as StreamingPlayer
                // Forwards the player's current status to the listener. The status is read when
                // this task runs, not when it was posted.
                thiz.onStatusChanged(player.status)
            }
            2 -> {
                val thiz = target as StreamingPlayer
                val error = argument as Exception
                thiz.errorReporter.report(error, ErrorSource.DATASOURCE)
            }
            3 ->{
                val thiz = target as ExoPlayerErrorManager
                val error = argument as PlayerError
                // Error handling only goes ahead when the underlying player's playback state
                // equals 1. If the player is absent, the elvis gives -1, so the error is dropped
                // without notice.
                if ((thiz.playerErrorHandler.player.exoPlayer?.playbackState ?: -1) == 1) {
                    Log.d("ManageExoPlayerError", "notifyError: $error")
                    val type = error.type
                    val errorLayout = thiz.playerErrorHandler
                    (
                            PlayerErrorEvent(3).apply {
                                // Maps the error type's ordinal to an event code. Any type beyond
                                // the first three ordinals throws, and a null type fails at the !!
                                // before that.
                                code = when (type!!.ordinal) {
                                    0 -> 5
                                    1 -> 3
                                    2 -> 7
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                details = error.details
                            }
                    ).also { errorEvent ->
                        val mediaPlayer = errorLayout.player
                        var isDAICustomErrorHandled = false
                        val offlineAsset = mediaPlayer.asset as? StreamingPlayerAsset
                        // Special path for a DRM error on an asset that has an offline license.
                        // The license is removed in the background, and playback is restarted at
                        // most once per asset.
                        if (offlineAsset != null && offlineAsset.hasOfflineLicense && type == PlayerErrorType.DRM) {
                            Log.d("ExoPlayer", "DRM session exception detected for an offline license session. Removing the offline license...")
                            val daiAsset = mediaPlayer.asset as StreamingPlayerAsset
                            val owner = errorLayout.player
                            CoroutineLaunchers.launch(owner, null, 0, RemoveOfflineLicenseTask(owner, daiAsset, null), 3)
                            val lastAssetId = mediaPlayer.lastDrmRetryAssetId
                            val assetId = daiAsset.assetId
                            // Restart is refused only when the last DRM retry was for this same
                            // asset. For example, a first DRM error on asset A, with
                            // lastDrmRetryAssetId null, restarts and records A. A second error on
                            // A is not restarted here and falls through to the daiUrl check below.
                            val restartAllowed = !(lastAssetId != null && assetId == lastAssetId)
                            Log.d("ExoPlayer", "Last assetId on DRM retry:  " + mediaPlayer.lastDrmRetryAssetId)
                            Log.d("ExoPlayer", "Player restart allowed? $restartAllowed")
                            if (restartAllowed) {
                                // The asset id is recorded before the restart so that an error
                                // from the restarted session sees it and does not loop.
                                mediaPlayer.lastDrmRetryAssetId = assetId
                                mediaPlayer.notifyError(errorEvent, true)
                                Log.d("ExoPlayer", "Re-starting the player")
                                // The player is released before it is started again. Autoplay is
                                // switched on only if the player was in STARTED, so a paused
                                // player comes back paused.
                                mediaPlayer.releasePlayer()
                                if (mediaPlayer.state == PlayerState.STARTED) {
                                    mediaPlayer.setAutoPlay(true)
                                }
                                mediaPlayer.startPlayback()
                                isDAICustomErrorHandled = true
                            }
                        }
                        // Reached when no offline DRM restart happened. If the asset has a daiUrl,
                        // it is cleared and the player is restarted, so the next start does not
                        // use that url. Otherwise the error is reported with false, and no restart
                        // follows.
                        if (!isDAICustomErrorHandled) {
                            val daiAsset = mediaPlayer.asset as? StreamingPlayerAsset
                            val dai = daiAsset?.daiUrl
                            if (dai != null) {
                                Log.w("ExoPlayer", "An error has occurred during DAI channel playback, re-starting the player with a non-DAI url")
                                mediaPlayer.notifyError(errorEvent, true)
                                (mediaPlayer.asset as? StreamingPlayerAsset)?.daiUrl = null
                                Log.d("ExoPlayer", "Re-starting the player")
                                mediaPlayer.releasePlayer()
                                if (mediaPlayer.state == PlayerState.STARTED) {
                                    mediaPlayer.setAutoPlay(true)
                                }
                                mediaPlayer.startPlayback()
                            } else {
                                mediaPlayer.notifyError(errorEvent, false)
                            }
                        }
                    }
                }
            }
            4 -> {
                val thiz = target as PlayerListener
                Casts.checkArgument(argument)
                val registry = PlayerListenerRegistry.listeners
                // The owning instance is missing here, so this task always fails.
                throw NullPointerException()
            }
            5 -> {
                val thiz = target as ApplicationActivity
                val msg = argument as String
                try {
                    // Only JSON and null-pointer failures from the cast receiver are caught and
                    // printed. Any other exception escapes to the caller of run.
                    thiz.castReceiverProxy.handleDisc(msg)
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
            6 -> {
                val thiz = target as NavigationHostActivity
                val args = argument as Bundle
                // The screen-tracking call and the analytics event are both sent before the
                // fragment is shown, so they are recorded even if showing the fragment fails.
                NavigationHostActivity.trackScreen("ProfileSelection", "APP", "Direct")
                val event = ValueRoleHolder(2).apply {
                    put(AnalyticsField.ACTION, AnalyticsAction.NO_ACTION)
                    put(AnalyticsField.NAME, "ProfileSelection")
                    put(AnalyticsField.VIEW, AnalyticsViewType.GENERIC)
                    setInteractive(true)
                    put(AnalyticsField.SECTION, AnalyticsSection.ProfileSelection)
                }.takeState()
                Analytics2.getInstance().track(event)
                // The back stack flag comes from the same Bundle that is passed to the fragment
                // and defaults to false when absent.
                val addToBackstack = args.getBoolean("ADD_TO_BACKSTACK", false)
                thiz.showFragment(ProfileSelectFragment.newInstance(args), addToBackstack, null)
                return
            }
            7 -> {
                val thiz = target as ChildrenRecordingsFragment
                val recordings = argument as RecordingsResult?
                val adapter = thiz.recordingsAdapter
                val context: Context = thiz.requireContext()
                // Builds the bookmark lookup by assetId, dropping bookmarks with no assetId. A
                // null result gives an empty map. If two bookmarks share an assetId, the later one
                // wins.
                adapter.bookmarksById = (recordings?.bookmarks ?: emptyList()).filter { it.assetId != null }.associateBy { it.assetId!! }
                val newItems = adapter.items.map {
                    when (it) {
                        is ResolvedRecordingItem -> it
                        is PendingRecordingItem -> adapter.createItem(it.source.id, it.position, context)
                    }
                }
            }
            8 -> {
                val block = argument as Invocable
                val thiz = target as DeferredActionFragment
                // The block runs only if the fragment is at least CREATED and has a view.
                // Otherwise it is dropped rather than deferred.
                if ((thiz.lifecycle.currentState >= LifecycleState.CREATED) && thiz.view != null) {
                    block.invoke()
                }
                return
            }
            9 -> {
                val holder = target as TaskContext
                val progress = argument as Int?
                val repo = holder.owner as BookmarkRepository
                val recording = holder.payload as Bookmark
                // A null progress clears the stored value. Otherwise the number is stored as its
                // decimal string.
                recording.progress = progress?.toString()
                // A bookmark with a local id is updated in the local store. A bookmark without one
                // is created through the remote api, and the returned id is adopted only if it is
                // non-null, so a failed create leaves localId null and the next call tries again.
                if (recording.localId != null) {
                    repo.localStore.updateBookmark(recording)
                } else {
                    val remote = repo.remoteSource
                    val newId = remote.api.createBookmark(recording, recording.metadata ?: BookmarkMetadata())
                    if (newId != null) {
                        recording.localId = newId
                    }
                }
            }
            10 -> {
                val url = target as String
                val result = argument as CastPlaybackStarter
                val client = AppContext.concurrencyClient
                // Any throwable from the reservation call is turned into a failure result by the
                // client, so the code below always gets a result object.
                val reservationResult = try {
                    client.api.reserve(url)
                } catch (e: Throwable) {
                    client.toFailure(e)
                }
                val stream = reservationResult.error
                // When the error is anything other than ConcurrencyNotRequired, including no
                // error, the value is read as a Reservation and its delay goes into the cast
                // metadata. When concurrency is not required, the delay is 0. Both outcomes mark
                // the session as checked and post the cast start task to the handler.
                if (stream !is ConcurrencyNotRequired) {
                    val reservation = reservationResult.value as Reservation
                    val session = result.session
                    session.concurrencyChecked = true
                    (session.metadataBuilder as CastMetadataBuilder).setConcurrencyDelay(reservation.delay)
                    result.handler.post(CastStartTask(result, 1))
                } else {
                    val reservationError = stream as ReservationError
                    if (reservationError !is ConcurrencyNotRequired) {
                        val fragment = result.fragment
                        if (fragment.isResumed) {
                            Checks.showErrorDialog(fragment.fragmentManager, fragment.getString(R.string.iris_error_player_concurrency), R.string.iris_error_player_concurrency_code)
                        }
                    } else {
                        val session = result.session
                        session.concurrencyChecked = true
                        (session.metadataBuilder as CastMetadataBuilder).setConcurrencyDelay(0L)
                        result.handler.post(CastStartTask(result, 1))
                    }
                }
            }
            11 ->{
                val thiz = target as RequestHolder
                val s = argument as String
                // The callback gets at most one result: it is cleared after use, so a later
                // success or failure for the same holder reaches nobody.
                thiz.callback?.onSuccess(s)
                thiz.callback = null
            }
            12 ->{
                val thiz = target as RequestHolder
                val e = argument as RequestError
                // Same single-delivery rule as the success branch: the callback is cleared after
                // onFailure.
                thiz.callback?.onFailure(e)
                thiz.callback = null
            }
            13 ->{
                val thiz = target as AdsComponentPresenter
                val channelState = argument as ChannelState
                // The view is redrawn only when the channel state differs from the one last shown,
                // so repeated identical updates do nothing.
                if (thiz.nodeList != channelState) {
                    thiz.nodeList = channelState
                    (thiz.adsView() as AdsComponentView?)?.let { (it as AdsComponentHandheld).showNodes(channelState) }
                }
                return
            }
            14 ->{
                val thiz = target as TemplateComponentPresenter
                val channelState = argument as ChannelState
                (thiz.templateView() as TemplateComponentView?)?.let {
                    val currentPage = thiz.currentPage
                    (it as TemplateHandheldComponentView).showNodePage(channelState, currentPage)
                }
            }
            15 ->{
                val thiz = target as NotificationsPresenter
                val list = argument as List<*>
                thiz.notificationsView.showNotifications(list)
            }
            16 ->{
                val block = argument as Invocable
                val thiz = target as LayoutAwareFragment
                // Outside a layout pass the block runs at once. During a layout pass it runs at
                // once only if the root is already laid out with no layout pending. Otherwise a
                // layout-change listener is added to run the block after the next layout.
                if (thiz.viewBinding().root.isInLayout) {
                    val root: View = thiz.viewBinding().root
                    if (root.isLaidOut && !root.isLayoutRequested) {
                        with(thiz.viewBinding().root) {
                            if (!isLaidOut || isLayoutRequested) {
                                addOnLayoutChangeListener(LayoutPassListener())
                            }
                        }
                        block.invoke()
                    } else {
                        root.addOnLayoutChangeListener(DeferredRunLayoutListener(thiz, block, 0))
                    }
                } else {
                    block.invoke()
                }
            }
            17 ->{
                val matrix = target as RecyclerView
                val adapter = argument as BaseListAdapter
                (0 until matrix.childCount).asSequence()
                    .map { matrix.getChildAt(it) }
                    .map { matrix.getChildViewHolder(it) }
                    .filterIsInstance<RefreshableViewHolder>()
                    .filter { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
                    .forEach { it.refresh() }
                // Refresh the visible items again in a minute.
                adapter.handler.postDelayed(DispatchRunnable(matrix, adapter, 17), 60000L)
            }
            18 ->{
                val thiz = target as MatrixHandheldComponentView
                val updatedItemIndices: IndexProgression = argument as IndexRange
                thiz.binding.apply {
                    // The error, empty and loading views are hidden and the grid is shown before
                    // the adapter is notified, so the changed items are drawn in a visible list.
                    componentsErrorPage.apply {
                        errorView.setVisible(false)
                        noResultsTextView.setVisible(false)
                    }

                    matrixGridView.setVisible(true)

                    componentsErrorPage.loadingView.setVisible(false)

                    matrixGridView.apply {
                        // A saved layout state, if any, is restored and then cleared. With no
                        // saved state, the current one is captured and restored, which leaves the
                        // scroll position unchanged. For example, after a configuration change,
                        // the grid returns to the position saved earlier.
                        thiz.savedLayoutState = thiz.savedLayoutState ?: layoutManager?.onSaveInstanceState()
                        layoutManager?.onRestoreInstanceState(thiz.savedLayoutState)
                        thiz.savedLayoutState = null
                    }

                    // Only the updated index range is rebound. For example, a range of 4 to 9
                    // calls notifyItemRangeChanged(4, 6).
                    thiz.matrixAdapter.notifyItemRangeChanged(updatedItemIndices.start, updatedItemIndices.count)
                }
            }
            19 ->{
                val island = target as SideMenuFragment
                val menuItems = argument as List<*>
                island.menuState.menuItems = menuItems
            }
            20 ->{
                val thiz = target as SideMenuFragment
                val bookmark = argument as SideMenuItem
                val presenter = thiz.menuPresenter
                // The item listener is told about the selection before any access check, so it
                // sees the selection even when the item is then blocked or needs a PIN.
                presenter.itemListener?.let { (it as SideMenuTracker).onItemSelected(bookmark) }
                val access = presenter.contentAccessChecker.accessFor(bookmark.contentType)
                val viewRef = presenter.viewRef
                // Access decides the outcome. Disabled adult content shows a message. Content that
                // needs a PIN asks for one and opens the item through OpenMenuItemAction only
                // afterward. Anything else opens at once. If the view reference is already
                // cleared, the blocked and PIN cases do nothing.
                if (access == ContentAccess.ADULT_DISABLED) {
                    (viewRef.get() as SideMenuView?)?.let { (it as SideMenuFragment).showAdultContentDisabled() }
                } else if (access.requiresPin) {
                    (viewRef.get() as SideMenuView?)?.let {
                        (it as SideMenuFragment).requestPin(OpenMenuItemAction(presenter, bookmark, 23), null)
                    }
                } else {
                    presenter.openItem(bookmark)
                }
            }
            21 ->{
                val thiz = target as DownloadsFragment
                val selectedCountryCode = argument as String
                // The fragment stops listening to the download service, and passing null to
                // removeCallbacksAndMessages drops every pending retry callback and message. This
                // must happen before downloads start, so a queued retry does not fire alongside
                // them.
                thiz.downloadService().unregister(thiz)
                thiz.retryHandler.removeCallbacksAndMessages(null)
                thiz.hideLoading()
                val deliveries = thiz.lastDeliveriesToDownload
                val info = thiz.lastInfoToDownload
                // Uses the deliveries and info remembered from the earlier request together with
                // the chosen country code.
                Checks.startDownloads(thiz.requireContext(), deliveries, DownloadStartTask(12, thiz, info, selectedCountryCode))
            }
            22 ->{
                val thiz = target as ChannelListFragment
                val channelList = argument as List<*>
                val loadingLayout: LinearLayout? = thiz.bindingOrNull()?.loadingLayout
                loadingLayout?.visibility = View.GONE

                // For an empty list the warning depends on the selected list. Favourites and
                // all-channels each get their own message. For any other list, the message depends
                // on connectivity: connected shows the no-channels warning, and disconnected shows
                // the connection error.
                if (channelList.isEmpty()) {
                    val selectedChannelList = thiz.selectedChannelList
                    val emptyState = thiz.emptyStateHelper
                    if (selectedChannelList == "favourites-channels") {
                        ((emptyState.viewRef as WeakReference<*>).get() as ChannelListView?)?.let {
                            (it as ChannelListFragment).showWarning(R.drawable.icon_favourite, R.string.iris_warning_tv_no_channels, R.string.iris_warning_tv_no_channels_code)
                        }
                    } else if (selectedChannelList == "all-channels") {
                        ((emptyState.viewRef as WeakReference<*>).get() as ChannelListView?)?.let {
                            (it as ChannelListFragment).showWarning(R.drawable.icon_generic_channel, R.string.iris_warning_grid_no_channel_list, R.string.iris_warning_grid_no_channel_list_code)
                        }
                    } else if ((emptyState.connectivity as ConnectivityMonitor).isConnected()) {
                        ((emptyState.viewRef as WeakReference<*>).get() as ChannelListView?)?.let {
                            (it as ChannelListFragment).showWarning(R.drawable.icon_generic_channel, R.string.iris_warning_tv_no_channels, R.string.iris_warning_tv_no_channels_code)
                        }
                    } else {
                        ((emptyState.viewRef as WeakReference<*>).get() as ChannelListView?)?.let {
                            (it as ChannelListFragment).showWarning(R.drawable.icon_connection_error, R.string.iris_error_control_authority_no_connection, R.string.iris_error_control_authority_no_sys_connection_code)
                        }
                    }
                }

                val channelAdapter = thiz.channelAdapter
                // The adapter is replaced and fully rebound only when the new list differs from
                // the current one, so an equal list skips both the rebind and the grid task below.
                val isAvailableDataUpdated = if (channelAdapter.channels != channelList) {
                    channelAdapter.channels = channelList
                    channelAdapter.notifyDataSetChanged()
                    true
                } else {
                    false
                }

                if (isAvailableDataUpdated) {
                    thiz.bindingOrNull()?.channelGrid?.also {
                        // If the grid is already laid out, the follow-up task is posted to run
                        // after this frame. Otherwise it waits for the next layout through a
                        // listener, so it runs once the grid has its size.
                        if (it.isLaidOut && !it.isLayoutRequested) {
                            it.post(ChannelGridTask(thiz, 10))
                        } else {
                            it.addOnLayoutChangeListener(ChannelGridLayoutListener(thiz, 3))
                        }
                    }
                }
            }
            23 ->{
                val thiz = target as ChannelListFragment
                val hktPresenterParams = argument as ScreenEvent
                // Analytics are sent only while the fragment is attached to an activity. The label
                // is resolved against that activity.
                thiz.activity?.let { activity ->
                    AnalyticsTracker.from(activity).track(
                        AnalyticsEvents.create(hktPresenterParams, Checks.resolveLabel(hktPresenterParams.labelId, activity))
                    )
                }
            }
            24 ->{
                val thiz = target as IrisNotificationBadge
                val targetText = argument as String?
                thiz.text = targetText
                // The badge is shown only when the text is non-null, notifications are enabled on
                // the system and the badge itself is enabled. Any failed check gives GONE. For
                // example, text "3" with notifications disabled sets the text but hides the badge.
                thiz.visibility = targetText?.let { string ->
                    NotificationManagerWrapper(thiz.context)
                        .takeIf { token -> NotificationChecks.areEnabled(token.manager) }
                        ?.takeIf { thiz.isEnabled }
                        ?.let { View.VISIBLE }
                } ?: View.GONE
            }
            25 ->{
                val thiz = target as VouchersFragment
                val programs = argument as List<*>
                // Loading and error views are hidden before the list is shown. The adapter then
                // gets the new vouchers and a full rebind.
                thiz.requireBinding().apply {
                    loadingScreens.root.setVisible(false)
                    errorEmptyList.setVisible(false)
                    lstVouchers.setVisible(true)
                    thiz.adapter.vouchers = programs
                    thiz.adapter.notifyDataSetChanged()
                }
            }
            26 ->{
                val theMenu = target as ToolbarView
                val menu = argument as NavigationMode
                theMenu.updateState()
                // The menu button is marked selected only in SIDEBAR mode, after updateState has
                // refreshed the rest of the toolbar.
                theMenu.binding.menuButton.setSelectedState(menu == NavigationMode.SIDEBAR)
            }
            27 ->{
                val thiz = target as ScheduleFragment
                val hktPresenterParams = argument as ScreenEvent
                // Same tracking as the channel list branch: analytics are sent only while the
                // fragment is attached to an activity.
                thiz.activity?.let { activity ->
                    AnalyticsTracker.from(activity).track(
                        AnalyticsEvents.create(hktPresenterParams, Checks.resolveLabel(hktPresenterParams.labelId, activity))
                    )
                }
            }
            28 ->{
                val activationState = target as AppInitializer
                val app = argument as Application
                // Initialization runs with the Application passed in as the argument, on whatever
                // thread runs this task.
                activationState.initialize(app)
            }
            else -> {
                val thiz = target as DownloadInfoReceiver
                val applicationProvider = argument as DownloadInfo
                // Catch-all branch: any unmatched taskType hands the DownloadInfo to the receiver.
                thiz.onInfoReady(applicationProvider)
            }
        }
    }
}
