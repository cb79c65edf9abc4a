package tv.mirada.iris.android.cast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.mediarouter.app.MediaRouteActionProvider

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.internal.cast.zzaa
import com.google.android.gms.internal.cast.zzln
import com.google.android.gms.internal.cast.zzr
import com.talletia.iptvclient.android.idmnc.R

import java.lang.ref.WeakReference
import java.util.Locale
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

import unnamed.ActionProviderMenuItem
import unnamed.ActivityConfigurator
import unnamed.AppComponents
import unnamed.BingeRepository
import unnamed.CastButtons
import unnamed.CastContextProvider
import unnamed.CastControllerActivity
import unnamed.CastImage
import unnamed.CastMediaClient
import unnamed.CastMediaInfoBuilder
import unnamed.CastMediaMetadata
import unnamed.ContentImages
import unnamed.ContentItem
import tv.mirada.iris.android.androidinterface.model.Content.Type as ContentType
import unnamed.ContextHelper
import unnamed.DefaultTaskRunner
import unnamed.DimensionUtils
import unnamed.DrawableLoader
import unnamed.FeatureConfig
import unnamed.InactivityTracker
import unnamed.LoadOptions
import unnamed.LoadOptionsBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.MediaClientCallback
import unnamed.MetrixEvents
import unnamed.Recording
import unnamed.RequestResult
import unnamed.ResultTriple
import unnamed.ScreenAttribute
import unnamed.ScreenSection
import unnamed.ScreenTracker
import unnamed.StringChecks
import com.google.android.gms.common.internal.Preconditions

class ExpandedControlsActivity : CastControllerActivity() {

    private lateinit var broadcastReceiver: BroadcastReceiver
    var next: Button? = null
    var prev: Button? = null
    private var formatter: CastTitleFormatter? = null
    var callback: MediaClientCallback? = null
    private var nextMediaInfo: MediaInfo? = null
    private var prevMediaInfo: MediaInfo? = null
    private val SAFETY_MARGIN = DimensionUtils.dpToPx(52)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formatter = DefaultCastTitleFormatter(this)
        setImageViewSizes()

        // The callback has to exist before any status update can arrive, and refreshMediaInfo
        // applies the current state once right away.
        callback = createCallback()
        refreshMediaInfo()

        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.getStringExtra("message")
                finish()
            }
        }

        ActivityConfigurator.configure(this, 1)

        // The receiver is registered on the local broadcast manager and unregistered in onDestroy.
        // Any "CAST_ERROR_EVENT" closes this screen.
        val myBroadcastReceiver = broadcastReceiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
            myBroadcastReceiver, IntentFilter("CAST_ERROR_EVENT")
        )

        // The callback is registered only if a client exists at creation time. onDestroy removes
        // it under the same condition.
        val pn = this.uiMediaController.getMediaClient()
        if (pn != null) {
                val mediaListener = callback!!
                    pn.addCallback(
                        mediaListener
                    )
            if (FeatureConfig.getInstance().isBingeWatchEnabled()) {
                setBingeWatch(pn)
            }
        }

        findViewById<ImageView>(R.id.background_image_view).scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private fun setBingeWatch(pn: CastMediaClient) {
        val resources: Resources = this.resources
        next = createButtons(
            "next",
            R.string.playback_continuity_next_episode_option,
            DrawableLoader.load(resources, R.drawable.icon_right_arrow, null),
        )
        prev = createButtons(
            "prev",
            R.string.playback_continuity_prev_episode_button,
            DrawableLoader.load(
                resources, R.drawable.icon_left_arrow, null
            )
        )

        // Sibling lookup starts only when an item is already loaded. Otherwise both buttons stay
        // GONE.
        if (getMediaInfo() != null) {
            this.getNextPrevEpisode(getMediaInfo()!!.w)
        }

        // Both listeners keep the client passed in at creation time and read nextMediaInfo or
        // prevMediaInfo only when clicked, so they always load the latest result.
        val nextButton = next
        if (nextButton != null) {
            nextButton.setOnClickListener {
                loadNextEpisode(nextMediaInfo, pn)
            }
        }
        val prevButton = prev
        if (prevButton != null) {
            prevButton.setOnClickListener {
                loadNextEpisode(prevMediaInfo, pn)
            }
        }
    }

    /**
     * Each missing key is logged and left null, so a partial custom data object still triggers the
     * lookup. The sibling request runs off the main thread through the task runner, and its result
     * is handled in handleContentResult.
     */
    private fun getNextPrevEpisode(customData: JSONObject?) {
       if (customData != null) {
           var contentId: String?
           var seriesId: String?
           var recordingId: String? = null
           try {
               contentId = customData.getString("contentId")
           } catch (e: JSONException) {
               contentId = null
               e.printStackTrace()
           }
           try {
               seriesId = customData.getString("seriesId")
           } catch (e2: JSONException) {
               seriesId = null
               e2.printStackTrace()
           }
           try {
               recordingId = customData.getString("recordingId")
           } catch (e3: JSONException) {
               e3.printStackTrace()
           }

           val content = ContentItem()
           content.id = contentId
           content.seriesId = seriesId
           if (recordingId != null) {
               Recording().id = java.lang.Long.valueOf(java.lang.Long.parseLong(recordingId))
           }
           (AppComponents.getTaskRunner() as DefaultTaskRunner).runAsync(
               { true },
               { doBingeRequest(content) },
               { handleContentResult(it) }
           )
       }
    }

    private fun loadNextEpisode(mediaInfo: MediaInfo?, uIMediaController: CastMediaClient?) {
        // 8 is View.GONE. Both buttons are hidden before anything else so they cannot be tapped
        // twice while the next lookup runs. getNextPrevEpisode shows them again once the siblings
        // arrive.
        this.next?.setVisibility(8)
        prev?.setVisibility(8)
        // With no target item, no custom data or no client, the buttons stay hidden and nothing
        // loads.
        if (mediaInfo == null || mediaInfo.w == null || uIMediaController == null) {
            return
        }
        // The current item's custom data is replaced before loading, so reads of the current item
        // see the new episode's custom data.
        if (getMediaInfo() != null) {
            val castMediaTrackData = getMediaInfo()!!.x
            val currentMediaInfo = castMediaTrackData.info as MediaInfo
            currentMediaInfo.w = mediaInfo.w
        }
        uIMediaController.loadMedia(
            mediaInfo,
            buildMediaLoadOptions(mediaInfo.w)
        )

        // After the switch, siblings are looked up again for the episode just loaded.
        this.getNextPrevEpisode(mediaInfo.w)
    }

    private fun buildMediaData(title: String, subtitle: String?, image: String?): CastMediaMetadata {
        val metadata = CastMediaMetadata(1)
        val bundle = metadata.bundle
        if (subtitle != null) {
            CastMediaMetadata.checkKeyType(1, "com.google.android.gms.cast.metadata.SUBTITLE")
            bundle.putString("com.google.android.gms.cast.metadata.SUBTITLE", subtitle)
        }
        CastMediaMetadata.checkKeyType(1, "com.google.android.gms.cast.metadata.TITLE")
        bundle.putString("com.google.android.gms.cast.metadata.TITLE", title)
        if (StringChecks.hasText(image)) {
            val castImage = CastImage(0, 0, Uri.parse(image))
            metadata.images.add(castImage)
        }
        return metadata
    }

    private fun buildMediaInfo(title: String, subtitle: String, image: String, customData: JSONObject): MediaInfo {
        val tracks = ArrayList<MediaTrack>()
        // The content id is derived from the custom data, so the same episode always gets the same id
        val contentId = UUID.nameUUIDFromBytes(customData.toString().toByteArray()).toString()
        val builder = CastMediaInfoBuilder(contentId)
        builder.customDataText = customData.toString()
        builder.metadata = buildMediaData(title, subtitle, image)
        builder.tracks = tracks
        return builder.build()
    }

    private fun buildMediaLoadOptions(customData: JSONObject?): LoadOptions {
        LoadOptionsBuilder()
        // Autoplay is on and the start position is 0 ms, so a binge-loaded episode always starts
        // from the beginning. The custom data goes with the load request as well.
        return LoadOptions(true, 0L, customData)
    }


    private fun setData(
        nextCustomData: JSONObject?,
        contentId: String?,
        recordingId: Long?,
        content: ContentItem,
        deliveryId: String?
    ): MediaInfo? {
        // Returns null when there is no base custom data. The put calls write into the JSON object
        // passed in, so callers pass a copy.
        if (nextCustomData == null) {
            return null
        }
        try {
            nextCustomData.put("contentId", contentId)
            nextCustomData.put("recordingId", recordingId)
            nextCustomData.put("deliveryId", deliveryId)
        } catch (e: JSONException) {
            //ignore
        }
        // The type is forced to EPISODE before formatting, so the title formatter always treats
        // the item as an episode.
        content.contentType = ContentType.EPISODE
        val images: ContentImages = content.images
        val title = formatter!!.formatTitle(content)
        val castDeviceName = ChromecastHelper.extractCastDeviceName()
        val imagePosterFor = CastMetadataBuilder.getImagePosterFor(images)
        val buildMediaInfo = buildMediaInfo(
            title,
            castDeviceName,
            imagePosterFor,
            nextCustomData
        )
        return buildMediaInfo
    }

    private fun createCallback(): MediaClientCallback {
        return object : MediaClientCallback() {
            override fun onStatusUpdated() {
                refreshMediaInfo()
            }
        }
    }

    /**
     * Button slots 1 and 2 skip back and forward by 10,000 ms, which is ten seconds.
     */
    private fun changeSeekTime() {
        val controller = this.uiMediaController
        controller.bindRewindView(
            this.getButtonImageViewAt(1),
            10_000,
        )
        controller.bindForwardView(
            this.getButtonImageViewAt(2),
            10_000,
        )
    }

    private fun refreshMediaInfo() {
        val mediaInfo = getMediaInfo()
        if (mediaInfo == null) {
            return
        }
        val trackData = mediaInfo.x
        val hasAudio = moreThan1AudioAvailable(mediaInfo)
        val hasSubtitles = subtitleIsAvailable(mediaInfo)
        // The caption button stays full opacity when there is a choice to make: more than one
        // audio track or at least one text track. Otherwise it is dimmed to a quarter opacity.
        this.setCaptionButtonActivated(hasAudio || hasSubtitles)
        try {
            this.setSeek10ButtonsVisible(ChromecastHelper.contentIsLive(mediaInfo))
            if (ChromecastHelper.contentIsStartOver(mediaInfo)) {
                // For start-over content the stream is turned into a buffered stream whose length
                // is the content duration plus ten minutes. For example, a duration of "3600"
                // seconds gives 3,600,000 + 600,000 = 4,200,000 ms. A missing
                // "metrix.params.content.duration" path throws JSONException, which the outer
                // catch only logs.
                mediaInfo.w?.run {
                    val duration = getJSONObject("metrix")
                        .getJSONObject("params")
                        .getJSONObject("content")
                        .getString("duration")
                    // toLong throws NumberFormatException on a non-numeric duration, and the catch
                    // below does not handle it.
                    val durationInMilliseconds: Long = duration.toLong() * 1000
                    val localTimePlusDVRDuration = 10 * 60 * 1000 + durationInMilliseconds
                    // After adding the ten-minute offset, the sum is negative only for durations
                    // below -600 seconds. -1 is let through as the one allowed negative value.
                    if (localTimePlusDVRDuration < 0L && localTimePlusDVRDuration != -1L) {
                        throw IllegalArgumentException("Invalid stream duration")
                    }
                    (trackData.info as MediaInfo).j = localTimePlusDVRDuration
                    (trackData.info as MediaInfo).g = MediaInfo.STREAM_TYPE_BUFFERED
                }
            }
            // Start-over content keeps its seek bar only when start-over seeking is enabled. Live
            // content never shows a seek bar.
            if (ChromecastHelper.contentIsStartOver(mediaInfo)) {
                if (!FeatureConfig.getInstance().isStartOverSeekEnabled()) {
                    hideSeekBar()
                }
            }
            if (ChromecastHelper.contentIsLive(mediaInfo)) {
                hideSeekBar()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun moreThan1AudioAvailable(mediaInfo: MediaInfo): Boolean {
        val tracks = mediaInfo.k ?: return false
        var audioTracks = 0
        for (track in tracks) {
            if (track.g == MediaTrack.TYPE_AUDIO) {
                audioTracks++
            }
        }
        return audioTracks > 1
    }

    private fun subtitleIsAvailable(mediaInfo: MediaInfo): Boolean {
        val tracks = mediaInfo.k ?: return false
        var textTracks = 0
        for (track in tracks) {
            if (track.g == MediaTrack.TYPE_TEXT) {
                textTracks++
            }
        }
        return textTracks > 0
    }

    private fun setCaptionButtonActivated(enabled: Boolean) {
        val captionButton = this.getButtonImageViewAt(3)
        captionButton.alpha = if (enabled) 1.0f else 0.25f
    }

    /**
     * Despite the name, true hides both seek buttons and false shows them. The caller passes "is
     * live", so live content has no ten-second skip. Showing them also rebinds the skip actions.
     */
    private fun setSeek10ButtonsVisible(hidden: Boolean) {
        val rewind = this.getButtonImageViewAt(1)
        if (hidden) {
            rewind.visibility = View.INVISIBLE

            val forward = this.getButtonImageViewAt(2)
            forward.visibility = View.INVISIBLE
        } else {
            rewind.visibility = View.VISIBLE

            val forward = this.getButtonImageViewAt(2)
            forward.visibility = View.VISIBLE
            changeSeekTime()
        }
    }

    /**
     * The four control slots and play/pause are all fixed at 48 dp squares. Slot icons are
     * centered inside without scaling up.
     */
    private fun setImageViewSizes() {
        getButtonImageViewAt(0).scaleType =
            ImageView.ScaleType.CENTER_INSIDE
        getButtonImageViewAt(0).layoutParams.width =
            DimensionUtils.toPixels(48, resources)
        getButtonImageViewAt(0).layoutParams.height =
            DimensionUtils.toPixels(48, resources)
        getButtonImageViewAt(1).scaleType =
            ImageView.ScaleType.CENTER_INSIDE
        getButtonImageViewAt(1).layoutParams.height =
            DimensionUtils.toPixels(48, resources)
        getButtonImageViewAt(1).layoutParams.width =
            DimensionUtils.toPixels(48, resources)
        getButtonImageViewAt(2).scaleType =
            ImageView.ScaleType.CENTER_INSIDE
        getButtonImageViewAt(2).layoutParams.width =
            DimensionUtils.toPixels(48, resources)
        getButtonImageViewAt(2).layoutParams.height =
            DimensionUtils.toPixels(48, resources)
        getButtonImageViewAt(3).scaleType =
            ImageView.ScaleType.CENTER_INSIDE
        getButtonImageViewAt(3).layoutParams.width =
            DimensionUtils.toPixels(48, resources)
        getButtonImageViewAt(3).layoutParams.height =
            DimensionUtils.toPixels(48, resources)
        val playPause = findViewById<ImageView>(R.id.button_play_pause_toggle)
        playPause.layoutParams.height =
            DimensionUtils.toPixels(48, resources)
        playPause.layoutParams.width =
            DimensionUtils.toPixels(48, resources)
    }

    /**
     * Returns null whenever there is no client. Callers check this before reading custom data.
     */
    private fun getMediaInfo(): MediaInfo? {
        var mediaInfo: MediaInfo? = null
        if (uiMediaController.getMediaClient() != null) {
            val mediaClient = uiMediaController.getMediaClient()
            if (mediaClient != null) {
                mediaInfo = mediaClient.getCurrentMediaInfo()
            }
        }
        return mediaInfo
    }

    private fun hideSeekBar() {
        findViewById<View>(R.id.cast_seek_bar).visibility = View.GONE
        findViewById<View>(R.id.start_text).visibility = View.GONE
        findViewById<View>(R.id.end_text).visibility = View.GONE
        findViewById<View>(R.id.live_indicators).visibility = View.GONE
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(
            R.menu.expanded_controller,
            menu
        )
        Preconditions.checkMainThread("Must be called from the main thread.")
        val menuItemId = R.id.media_route_menu_item
        val item: MenuItem = menu.findItem(R.id.media_route_menu_item)
            ?: throw IllegalArgumentException(
                String.format(Locale.ROOT, "menu doesn't contain a menu item whose ID is %d.", menuItemId)
            )
        // The device dialog setting decides whether the provider stays always visible, which
        // dialog factory is used, and which dialog kind is reported at the end.
        val useDeviceDialog = CastButtons.useDeviceDialog(this)
        try {
            val visibleProvider =
                (if (item is ActionProviderMenuItem) item.getActionProvider() else null) as MediaRouteActionProvider?
            if (visibleProvider != null && CastButtons.useDeviceDialog(this)) {
                visibleProvider.setAlwaysVisible(true)
            }
            val dialogFactory = if (useDeviceDialog) zzaa.zza() else null
            Preconditions.checkMainThread("Must be called from the main thread.")
            val provider =
                (if (item is ActionProviderMenuItem) item.getActionProvider() else null) as MediaRouteActionProvider?
                    ?: throw IllegalArgumentException("cannot refreshButtonSelector with null mediaRouteActionProvider")
            val castContext = CastContextProvider.getInstance(this)
            if (castContext != null) {
                val selector = castContext.getRouteSelector()
                if (selector != null) {
                    provider.setRouteSelector(selector)
                }
            }
            if (dialogFactory != null) {
                provider.setDialogFactory(dialogFactory)
            }
            // Only a weak reference is stored, so the shared list does not keep this menu item
            // alive after the activity is gone.
            CastButtons.menuItems.add(WeakReference(item))
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException(
                String.format(Locale.ROOT, "menu item with ID %d doesn't have a MediaRouteActionProvider.", menuItemId),
                e
            )
        }
        zzr.zzd(if (useDeviceDialog) zzln.CAST_SDK_DEFAULT_DEVICE_DIALOG else zzln.CAST_DEFAULT_MEDIA_ROUTER_DIALOG)
        return true
    }

    override fun onDestroy() {
        // Callback removal must happen on the main thread. The receiver is unregistered in every
        // case, matching the registration in onCreate.
        if (uiMediaController.getMediaClient() != null && callback != null) {
            val mediaClient = uiMediaController.getMediaClient()!!
            val mediaListener = callback!!
            Preconditions.checkMainThread("Must be called from the main thread.")
            mediaClient.callbacks.remove(mediaListener)
        }
        val myBroadcastReceiver = broadcastReceiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            myBroadcastReceiver
        )
        // The transition is reported before super.onDestroy, while the screen tracker still holds
        // this screen's start view.
        reportTransitionToMetrix()
        super.onDestroy()
    }


    /**
     * A transition event goes out only when leaving "ChromecastPlayer" for a known end view. With
     * no end view, the start view is reported as a plain view instead.
     */
    private fun reportTransitionToMetrix() {
        val startView = ScreenTracker.getInstance().getStartView()
        val endView = ScreenTracker.getInstance().getEndView()
        if (startView != null) {
            val startName = startView.getAttribute(ScreenAttribute.NAME).toString()
            if (endView != null) {
                if (startName == "ChromecastPlayer") {
                    val name = endView.getAttribute(ScreenAttribute.NAME).toString()
                    val section = endView.getAttribute(ScreenAttribute.SECTION)
                    var action = "APP"
                    // Leaving to an on-demand or page section, other than "VODPlayer", counts as a
                    // PAGE action. Everything else counts as APP.
                    if (name != "VODPlayer" && (section === ScreenSection.OnDemand || section === ScreenSection.Page)) {
                        action = "PAGE"
                    }
                    val builder = MetrixEvents.createTransitionEvent(
                        startName,
                        "APP",
                        startView.getAttribute(ScreenAttribute.ID) as String?,
                        name,
                        action,
                        "Back",
                        endView.getAttribute(ScreenAttribute.ID) as String?
                    )
                    MetrixEvents.getInstance().send(
                        builder
                    )
                }
            } else {
                ScreenTracker.getInstance().reportView(
                    startView
                )
            }
        }
    }

    private fun createButtons(type: String, textButton: Int, drawable: Drawable?): Button {
        val button =  Button(this)
        button.text = resources.getString(textButton)
        button.setTextColor(resources.getColor(R.color.primary_companion))
        button.background = ContextHelper.getDrawable(this, R.color.transparent_color)
        button.isAllCaps = false
        button.textSize = 18f
        button.visibility = View.GONE

        // The layout listener from ExpandedControlsActivityCreateButtonsClosure is attached before
        // the button is added to the status text view's parent. The button's position therefore
        // follows that view's layout.
        this.getStatusTextView().viewTreeObserver
            .addOnGlobalLayoutListener(ExpandedControlsActivityCreateButtonsClosure(button, this))

        if (drawable != null) {
            if(type == "next") {
                // The bounds must be set because setCompoundDrawables, unlike the
                // WithIntrinsicBounds variant, draws nothing without them.
                drawable.setBounds(0, 0, DimensionUtils.dpToPx(20), DimensionUtils.dpToPx(20))
                button.setCompoundDrawables(null, null, drawable, null)

                val paramsNext = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                paramsNext.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                paramsNext.setMargins(0, 0, DimensionUtils.dpToPx(20), 0)
                button.setLayoutParams(paramsNext)
            } else {
                drawable.setBounds(0, 0, DimensionUtils.dpToPx(20), DimensionUtils.dpToPx(20))
                button.setCompoundDrawables(drawable, null, null, null)

                val paramsPrev = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                paramsPrev.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                paramsPrev.setMargins(DimensionUtils.dpToPx(20), 0, 0, 0)
                button.setLayoutParams(paramsPrev)
            }
            button.compoundDrawablePadding = 15
        }

        // Each button gets half the screen width minus 30 dp, so prev and next fit side by side
        // with their 20 dp outer margins.
        button.setWidth(applicationContext.resources.displayMetrics.widthPixels / 2 - DimensionUtils.dpToPx(30))
        button.maxLines = 2
        button.ellipsize = TextUtils.TruncateAt.END
        (this.getStatusTextView().parent as RelativeLayout).addView(button)

        return button
    }

    /**
     * Any failure, including unchecked exceptions, is turned into an empty result rather than
     * thrown back into the task runner.
     */
    private fun doBingeRequest(episode: ContentItem): RequestResult {
        var result: RequestResult
        try {
            val contentResponse = BingeRepository.getInstance().getSiblingEpisodes(episode)
            result = RequestResult(null, contentResponse.data)
        } catch (e: Throwable) {
            result = RequestResult(null, null)
        }
        return result
    }


    private fun handleContentResult(next: RequestResult) {
        if (next.isSuccessful()) {
            val nextContent = next.data as ResultTriple?
            val prevContent = next.data as ResultTriple?
            contentsLoaded(
                if (nextContent != null ) nextContent.first as ContentItem? else null,
                if (prevContent != null) prevContent.third as ContentItem? else null
            )
        } else {
            // Only the failure path reaches here; a failed sibling lookup leaves both buttons
            // hidden, since they start GONE and only contentsLoaded shows them.
            episodesError()
        }
    }

    fun episodesError() {

    }

    /**
     * The first argument feeds the prev button and the second the next button. handleContentResult
     * passes the triple's first element as the first argument and its third element as the second.
     */
    private fun contentsLoaded(prevContent: ContentItem?, nextContent: ContentItem?) {
        if (getMediaInfo() != null && getMediaInfo()!!.w != null) {
            try {
                if (prevContent !== null) {
                    prev?.setVisibility(View.VISIBLE)
                    // The current custom data is copied through its JSON text so that setData's
                    // puts change only the copy. The custom data of the item now playing stays
                    // untouched.
                    val jsonObject = JSONObject(getMediaInfo()!!.w.toString())
                    prevMediaInfo = setData(jsonObject, prevContent.id, null, prevContent, null)
                }
                if (nextContent !== null) {
                    next?.setVisibility(View.VISIBLE)
                    val jsonObject = JSONObject(getMediaInfo()!!.w.toString())
                    nextMediaInfo = setData(jsonObject, nextContent.id, null, nextContent, null)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun recordingsLoaded(prevContent: Recording?, nextContent: Recording?) {
        if (getMediaInfo() != null && getMediaInfo()!!.w != null) {
            try {
                if (prevContent !== null) {
                    prev?.visibility = View.VISIBLE
                    val jsonObject = JSONObject(getMediaInfo()!!.w.toString())
                    prevMediaInfo =
                        setData(
                            jsonObject,
                            prevContent.contentId,
                            prevContent.id,
                            prevContent.event.content,
                            prevContent.event.deliveryId
                        )

                }
                if (nextContent !== null) {
                    next?.visibility = View.VISIBLE
                    val jsonObject = JSONObject(getMediaInfo()!!.w.toString())
                    nextMediaInfo =
                        setData(
                            jsonObject,
                            nextContent.contentId,
                            nextContent.id,
                            nextContent.event.content,
                            nextContent.event.deliveryId
                        )
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        InactivityTracker.resetTimer()
    }

    companion object {
        private const val TAG = "ExpandedControlActivity"
    }
}
