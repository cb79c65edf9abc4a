/*
 * Drives the full-screen Cast controller while media plays on a receiver. It resizes the stock
 * control slots and dims or hides the caption, rewind, forward and seek views to match the current
 * MediaInfo. When binge watching is enabled it also adds previous and next episode buttons. In
 * onCreate it registers a status callback on the RemoteMediaClient that re-runs refreshMediaInfo
 * on every update, plus a local receiver that closes the screen on "CAST_ERROR_EVENT". Episode
 * lookup goes through the executor: getNextPrevEpisode sends the ids, contentsLoaded builds a
 * MediaInfo per sibling and shows its button, and a tap loads it and starts a new lookup.
 */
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

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.google.android.gms.common.images.WebImage
import com.talletia.iptvclient.android.idmnc.R

import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode
import tv.mirada.iris.android.androidcomponents.utility.setScreenOrientation
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Content.Type as ContentType
import tv.mirada.iris.android.androidinterface.model.Images
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import unnamed.DimensionUtils
import unnamed.MediaClientCallback
import unnamed.RequestResult
import tv.mirada.iris.assembler.Assemblers
import unnamed.SessionTracker
import unnamed.StringChecks
import com.google.android.gms.common.internal.Preconditions

class ExpandedControlsActivity : ExpandedControllerActivity() {

    /**
     * Created in onCreate and unregistered in onDestroy, so onDestroy depends on onCreate having
     * reached the assignment.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver
    /**
     * Both episode buttons stay null unless setBingeWatch runs, and every use of them goes through
     * a null check or a null-safe call.
     */
    var next: Button? = null
    var prev: Button? = null
    /**
     * Set in onCreate. setData dereferences it with !!, so titles can only be built after
     * onCreate.
     */
    private var formatter: CastTitleFormatter? = null
    var callback: MediaClientCallback? = null
    /**
     * The MediaInfo loaded when next is tapped. contentsLoaded fills it from a lookup, and it
     * keeps its earlier value when a lookup returns no episode for that side.
     */
    private var nextMediaInfo: MediaInfo? = null
    private var prevMediaInfo: MediaInfo? = null
    val SAFETY_MARGIN = DimensionUtils.dpToPx(52)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first because setData, reached later through the episode lookup, uses it with !!.
        formatter = DefaultCastTitleFormatter(this)
        setImageViewSizes()

        callback = createCallback()
        // Applies the current media's caption, seek and seek bar state at once, instead of waiting
        // for the first status update from the callback.
        refreshMediaInfo()

        // Any local broadcast with the "CAST_ERROR_EVENT" action finishes the activity, whatever
        // extras it carries.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.getStringExtra("message")
                finish()
            }
        }

        setScreenOrientation(OrientationMode.DEVICE_TYPE)

        val myBroadcastReceiver = broadcastReceiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
            myBroadcastReceiver, IntentFilter("CAST_ERROR_EVENT")
        )

        // Without a RemoteMediaClient, no status callback is registered and no episode buttons are
        // made. onDestroy checks the same condition before unregistering.
        val pn = this.uiMediaController.remoteMediaClient
        if (pn != null) {
                val mediaListener = callback!!
                    pn.registerCallback(
                        mediaListener
                    )
            if (CapabilityDecisions.getDefault().chromecastBingeWatchingEnabled) {
                setBingeWatch(pn)
            }
        }

        // The background artwork is scaled to fit entirely inside its view, keeping its aspect
        // ratio.
        findViewById<ImageView>(R.id.background_image_view)!!.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private fun setBingeWatch(pn: RemoteMediaClient) {
        val resources: Resources = this.resources
        // Both buttons are created hidden. They become visible only after contentsLoaded receives
        // a sibling for their side.
        next = createButtons(
            "next",
            R.string.playback_continuity_next_episode_option,
            ResourcesCompat.getDrawable(resources, R.drawable.icon_right_arrow, null),
        )
        prev = createButtons(
            "prev",
            R.string.playback_continuity_prev_episode_button,
            ResourcesCompat.getDrawable(
                resources, R.drawable.icon_left_arrow, null
            )
        )

        // The first lookup uses the media already playing. With no media, no lookup starts and
        // both buttons stay hidden.
        if (getMediaInfo() != null) {
            this.getNextPrevEpisode(getMediaInfo()!!.customData)
        }

        val nextButton = next
        if (nextButton != null) {
            // The listener reads nextMediaInfo at tap time, so it loads the result of the newest
            // lookup. A null value only hides both buttons in loadNextEpisode.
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
     * Each id is read separately, because getString throws JSONException for a missing key. That
     * leaves only that id null and does not stop the others. With null customData nothing is
     * requested.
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
           } catch (e: JSONException) {
               seriesId = null
               e.printStackTrace()
           }
           try {
               recordingId = customData.getString("recordingId")
           } catch (e: JSONException) {
               e.printStackTrace()
           }

           // Only contentId and seriesId go into the request. The lifecycle lambda always answers
           // true, and the result reaches handleContentResult.
           val content = Content()
           content.contentId = contentId
           content.seriesId = seriesId
           if (recordingId != null) {
               Recording().recordingId = java.lang.Long.valueOf(java.lang.Long.parseLong(recordingId))
           }
           Assemblers.getExecutor().executeRequest(
               MiradaLifecycle { true },
               MiradaRequest<Any?, Any?> { doBingeRequest(content) },
               MiradaCallback<Any?, Any?> { handleContentResult(it as RequestResult) }
           )
       }
    }

    private fun loadNextEpisode(mediaInfo: MediaInfo?, remoteMediaClient: RemoteMediaClient?) {
        // Both buttons are hidden before anything else so they cannot be tapped
        // twice while the next lookup runs. getNextPrevEpisode shows them again once the siblings
        // arrive.
        this.next?.setVisibility(View.GONE)
        prev?.setVisibility(View.GONE)
        // A null target, a target without customData, or no client ends here, after the hide. Both
        // buttons then stay hidden until a later lookup shows them.
        if (mediaInfo == null || mediaInfo.customData == null || remoteMediaClient == null) {
            return
        }
        // Writes the new customData onto the client's current MediaInfo before loading.
        // contentsLoaded copies that customData as its template, so a lookup finishing before the
        // receiver reports the new media still starts from the new episode's data.
        if (getMediaInfo() != null) {
            val castMediaTrackData = getMediaInfo()!!.writer
            castMediaTrackData.setCustomData(mediaInfo.customData)
        }
        remoteMediaClient.load(
            mediaInfo,
            buildMediaLoadOptions(mediaInfo.customData)
        )

        // Looks up the neighbours of the episode just loaded, using its own customData.
        this.getNextPrevEpisode(mediaInfo.customData)
    }

    private fun buildMediaData(title: String, subtitle: String?, image: String?): MediaMetadata {
        // The subtitle is only set when non-null. The image is added only when
        // StringChecks.hasText accepts the string, with 0 by 0 meaning its size is not given.
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        if (subtitle != null) {
            metadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle)
        }
        metadata.putString(MediaMetadata.KEY_TITLE, title)
        if (StringChecks.hasText(image)) {
            val castImage = WebImage(Uri.parse(image), 0, 0)
            metadata.addImage(castImage)
        }
        return metadata
    }

    private fun buildMediaInfo(title: String, subtitle: String, image: String, customData: JSONObject): MediaInfo {
        // The sibling MediaInfo carries an empty track list.
        val tracks = ArrayList<MediaTrack>()
        // The content id is derived from the custom data, so the same episode always gets the same id
        val contentId = UUID.nameUUIDFromBytes(customData.toString().toByteArray()).toString()
        val builder = MediaInfo.Builder(contentId)
        builder.setCustomData(customData)
        builder.setMetadata(buildMediaData(title, subtitle, image))
        builder.setMediaTracks(tracks)
        return builder.build()
    }

    private fun buildMediaLoadOptions(customData: JSONObject?): MediaLoadOptions {
        // Autoplay starts at position 0 ms, and the customData travels with the load request as
        // well as inside the MediaInfo.
        return MediaLoadOptions.Builder().setAutoplay(true).setPlayPosition(0L).setCustomData(customData).build()
    }


    private fun setData(
        nextCustomData: JSONObject?,
        contentId: String?,
        recordingId: Long?,
        content: Content,
        deliveryId: String?
    ): MediaInfo? {
        // Returns null only when no customData template is given. Otherwise it mutates the
        // template in place and wraps it in a new MediaInfo.
        if (nextCustomData == null) {
            return null
        }
        try {
            // Android's org.json removes a key when put is given a null value. contentsLoaded
            // passes null recordingId and deliveryId, so those two keys are dropped from its copy
            // while contentId is replaced.
            nextCustomData.put("contentId", contentId)
            nextCustomData.put("recordingId", recordingId)
            nextCustomData.put("deliveryId", deliveryId)
        } catch (e: JSONException) {
            //ignore
        }
        // The content is forced to EPISODE before the formatter builds the title from it.
        content.type = ContentType.EPISODE
        val images: Images? = content.images
        val title = formatter!!.formatTitle(content)
        // The subtitle slot carries the cast device name from ChromecastHelper, and the image is
        // the poster picked by CastMetadataBuilder from the content's images.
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
            /**
             * Runs on every status change from the client, so caption, seek button and seek bar
             * state follow the media after an episode switch too.
             */
            override fun onStatusUpdated() {
                refreshMediaInfo()
            }
        }
    }

    private fun changeSeekTime() {
        val controller = this.uiMediaController
        // Slot 1 rewinds and slot 2 skips forward by 10_000 ms (10 seconds).
        // setSeek10ButtonsVisible calls this on each refresh of non-live media, so the bindings
        // are renewed on every status update.
        controller.bindViewToRewind(
            this.getButtonImageViewAt(1),
            10_000L,
        )
        controller.bindViewToForward(
            this.getButtonImageViewAt(2),
            10_000L,
        )
    }

    private fun refreshMediaInfo() {
        val mediaInfo = getMediaInfo()
        if (mediaInfo == null) {
            return
        }
        // The writer edits the client's current MediaInfo object in place. The start-over branch
        // below changes its duration and stream type through it.
        val trackData = mediaInfo.writer
        val hasAudio = moreThan1AudioAvailable(mediaInfo)
        val hasSubtitles = subtitleIsAvailable(mediaInfo)
        // The caption slot is fully opaque when there are two or more audio tracks or at least one
        // text track. For example, one audio track and no text tracks gives alpha 0.25.
        this.setCaptionButtonActivated(hasAudio || hasSubtitles)
        try {
            // Live content hides rewind and forward. Any other content shows them and rebinds
            // their steps.
            this.setSeek10ButtonsVisible(ChromecastHelper.contentIsLive(mediaInfo))
            if (ChromecastHelper.contentIsStartOver(mediaInfo)) {
                mediaInfo.customData?.run {
                    // A missing key along the metrix, params, content path throws JSONException.
                    // The catch below then skips every remaining step, including the seek bar
                    // hiding.
                    val duration = getJSONObject("metrix")
                        .getJSONObject("params")
                        .getJSONObject("content")
                        .getString("duration")
                    // toLong throws NumberFormatException on a non-numeric duration, and the catch
                    // below only logs it.
                    val durationInMilliseconds: Long = duration.toLong() * 1000
                    // The duration is read as seconds and 10 minutes are added. For example,
                    // "3600" gives 3,600,000 + 600,000 = 4,200,000 ms. The check rejects a
                    // negative total unless it is exactly -1.
                    val localTimePlusDVRDuration = 10 * 60 * 1000 + durationInMilliseconds
                    if (localTimePlusDVRDuration < 0L && localTimePlusDVRDuration != -1L) {
                        throw IllegalArgumentException("Invalid stream duration")
                    }
                    trackData.setStreamDuration(localTimePlusDVRDuration)
                    // With a fixed duration and a BUFFERED stream type, the start-over stream is
                    // described like on-demand media.
                    trackData.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                }
            }
            // For start-over, the seek bar is hidden only when streamSeekableFeatureEnabled is
            // off. For live content, it is always hidden.
            if (ChromecastHelper.contentIsStartOver(mediaInfo)) {
                if (!CapabilityDecisions.getDefault().streamSeekableFeatureEnabled) {
                    hideSeekBar()
                }
            }
            if (ChromecastHelper.contentIsLive(mediaInfo)) {
                hideSeekBar()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    private fun moreThan1AudioAvailable(mediaInfo: MediaInfo): Boolean {
        // Counts audio tracks, so two or more give true and a single one gives false. With no
        // track list the answer is false.
        val tracks = mediaInfo.mediaTracks ?: return false
        var audioTracks = 0
        for (track in tracks) {
            if (track.type == MediaTrack.TYPE_AUDIO) {
                audioTracks++
            }
        }
        return audioTracks > 1
    }

    private fun subtitleIsAvailable(mediaInfo: MediaInfo): Boolean {
        // True as soon as at least one text track exists. With no track list the answer is false.
        val tracks = mediaInfo.mediaTracks ?: return false
        var textTracks = 0
        for (track in tracks) {
            if (track.type == MediaTrack.TYPE_TEXT) {
                textTracks++
            }
        }
        return textTracks > 0
    }

    private fun setCaptionButtonActivated(enabled: Boolean) {
        val captionButton = this.getButtonImageViewAt(3)
        // Only the alpha changes, 1.0 when enabled and 0.25 otherwise. The view's click handling
        // is untouched.
        captionButton.alpha = if (enabled) 1.0f else 0.25f
    }

    private fun setSeek10ButtonsVisible(hidden: Boolean) {
        val rewind = this.getButtonImageViewAt(1)
        // True makes rewind and forward INVISIBLE, so they keep their layout space. False shows
        // them and binds their 10-second steps.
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

    private fun setImageViewSizes() {
        // All four stock slots and the play/pause toggle get a fixed 48 dp square.
        // DimensionUtils.toPixels converts this with the current resources, and CENTER_INSIDE
        // never scales an icon up.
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
        val playPause = findViewById<ImageView>(R.id.button_play_pause_toggle)!!
        playPause.layoutParams.height =
            DimensionUtils.toPixels(48, resources)
        playPause.layoutParams.width =
            DimensionUtils.toPixels(48, resources)
    }

    /**
     * Null when there is no client or the client holds no media. Callers call it again rather than
     * keep the value, since it can change between calls.
     */
    private fun getMediaInfo(): MediaInfo? {
        var mediaInfo: MediaInfo? = null
        if (uiMediaController.remoteMediaClient != null) {
            val mediaClient = uiMediaController.remoteMediaClient
            if (mediaClient != null) {
                mediaInfo = mediaClient.mediaInfo
            }
        }
        return mediaInfo
    }

    private fun hideSeekBar() {
        // Each lookup uses !!, so the layout must contain all four ids or this throws
        // NullPointerException.
        findViewById<View>(R.id.cast_seek_bar)!!.visibility = View.GONE
        findViewById<View>(R.id.start_text)!!.visibility = View.GONE
        findViewById<View>(R.id.end_text)!!.visibility = View.GONE
        findViewById<View>(R.id.live_indicators)!!.visibility = View.GONE
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(
            R.menu.expanded_controller,
            menu
        )
        // The cast framework wires the route button: it sets the CastContext's route selector on
        // the item's MediaRouteActionProvider, uses the device dialog where the SDK offers it and
        // keeps the item in its list of buttons to refresh. A menu without the item throws
        // IllegalArgumentException.
        CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
        // Returning true makes the inflated menu show.
        return true
    }

    override fun onDestroy() {
        if (uiMediaController.remoteMediaClient != null && callback != null) {
            val mediaClient = uiMediaController.remoteMediaClient!!
            val mediaListener = callback!!
            // checkMainThread throws IllegalStateException off the main thread, so unregistering
            // only happens on the main thread.
            Preconditions.checkMainThread("Must be called from the main thread.")
            mediaClient.unregisterCallback(mediaListener)
        }
        val myBroadcastReceiver = broadcastReceiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            myBroadcastReceiver
        )
        // The navigation stack is updated and the transition reported before the framework's own
        // teardown in super.onDestroy.
        reportTransitionToMetrix()
        super.onDestroy()
    }


    /**
     * The screen's own navigation event (pushed when the expanded controls were opened) is taken
     * off the navigation stack. A transition event goes out only when leaving "ChromecastPlayer"
     * for a known end view. With no end view, the start view is put back on the stack.
     */
    private fun reportTransitionToMetrix() {
        val startView = NavigationStack.getInstance().pop()
        val endView = NavigationStack.getInstance().getTopEvent()
        if (startView != null) {
            val startName = startView.getAttribute(NavigationAttribute.NAME).toString()
            if (endView != null) {
                if (startName == "ChromecastPlayer") {
                    val name = endView.getAttribute(NavigationAttribute.NAME).toString()
                    val section = endView.getAttribute(NavigationAttribute.SECTION)
                    var action = "APP"
                    // For example, an end view in the Page or OnDemand section gives action
                    // "PAGE". "VODPlayer", or any other section, keeps "APP".
                    if (name != "VODPlayer" && (section === NavigationSection.OnDemand || section === NavigationSection.Page)) {
                        action = "PAGE"
                    }
                    // The start side is always reported with action "APP" and the trigger is
                    // always "Back". Both ids are read as nullable strings from the views' ID
                    // attributes.
                    val builder = MetrixServiceWrapper.buildTransitionInfo(
                        startName,
                        "APP",
                        startView.getAttribute(NavigationAttribute.ID) as String?,
                        name,
                        action,
                        "Back",
                        endView.getAttribute(NavigationAttribute.ID) as String?
                    )
                    MetrixServiceWrapper.instance.onTransition(
                        builder
                    )
                }
            } else {
                NavigationStack.getInstance().push(
                    startView
                )
            }
        }
    }

    /**
     * Builds a hidden, transparent text button with a 20 dp arrow icon. It is added to the parent
     * of the status text view, which must be a RelativeLayout or the cast throws
     * ClassCastException. The global layout listener is attached to the status text view on each
     * call.
     */
    private fun createButtons(type: String, textButton: Int, drawable: Drawable?): Button {
        val button =  Button(this)
        button.text = resources.getString(textButton)
        button.setTextColor(resources.getColor(R.color.primary_companion))
        button.background = ContextCompat.getDrawable(this, R.color.transparent_color)
        button.isAllCaps = false
        button.textSize = 18f
        button.visibility = View.GONE

        this.getStatusTextView().viewTreeObserver
            .addOnGlobalLayoutListener(ExpandedControlsActivityCreateButtonsClosure(button, this))

        if (drawable != null) {
            // Position rules are set only when a drawable exists. "next" sits at the parent's
            // right edge with 20 dp margin and the arrow after the text. Any other type mirrors
            // this on the left.
            if(type == "next") {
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
            // The padding between icon and text is 15 raw pixels, not dp.
            button.compoundDrawablePadding = 15
        }

        // Each button takes half the screen width minus 30 dp. For example, a 1080 px screen where
        // 30 dp is 90 px gives 450 px, and longer titles wrap to two lines and end in an ellipsis.
        button.setWidth(applicationContext.resources.displayMetrics.widthPixels / 2 - DimensionUtils.dpToPx(30))
        button.maxLines = 2
        button.ellipsize = TextUtils.TruncateAt.END
        (this.getStatusTextView().parent as RelativeLayout).addView(button)

        return button
    }

    private fun doBingeRequest(episode: Content): RequestResult {
        var result: RequestResult
        try {
            // Any Throwable from the use case becomes a RequestResult with null data, so failures
            // reach handleContentResult instead of escaping the request.
            val contentResponse = UseCaseAssembler.createGetPreviousNextEpisodeUseCase().load(episode)
            result = RequestResult(null, contentResponse.data)
        } catch (e: Throwable) {
            result = RequestResult(null, null)
        }
        return result
    }


    private fun handleContentResult(next: RequestResult) {
        // A successful result goes to contentsLoaded, and any other result goes to episodesError.
        if (next.isSuccessful()) {
            val nextContent = next.data as Pair<*, *>?
            val prevContent = next.data as Pair<*, *>?
            contentsLoaded(
                if (nextContent != null ) nextContent.first as Content? else null,
                if (prevContent != null) prevContent.second as Content? else null
            )
        } else {
            episodesError()
        }
    }

    fun episodesError() {

    }

    /**
     * The first argument feeds the prev button and the second the next button. handleContentResult
     * passes the pair's first element (the episode before) as the first argument and its second
     * element (the episode after) as the second.
     */
    private fun contentsLoaded(prevContent: Content?, nextContent: Content?) {
        // Each sibling gets a fresh parse of the current customData, so the two MediaInfos never
        // share one JSONObject. With no current media or customData, the buttons stay hidden and
        // the old MediaInfos remain.
        if (getMediaInfo() != null && getMediaInfo()!!.customData != null) {
            try {
                if (prevContent !== null) {
                    prev?.setVisibility(View.VISIBLE)
                    val jsonObject = JSONObject(getMediaInfo()!!.customData.toString())
                    prevMediaInfo = setData(jsonObject, prevContent.contentId, null, prevContent, null)
                }
                if (nextContent !== null) {
                    next?.setVisibility(View.VISIBLE)
                    val jsonObject = JSONObject(getMediaInfo()!!.customData.toString())
                    nextMediaInfo = setData(jsonObject, nextContent.contentId, null, nextContent, null)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same flow as contentsLoaded, but each recording's id, its event's delivery id and its
     * event's content go into setData, so those keys are set rather than removed.
     */
    private fun recordingsLoaded(prevContent: Recording?, nextContent: Recording?) {
        if (getMediaInfo() != null && getMediaInfo()!!.customData != null) {
            try {
                if (prevContent !== null) {
                    prev?.visibility = View.VISIBLE
                    val jsonObject = JSONObject(getMediaInfo()!!.customData.toString())
                    prevMediaInfo =
                        setData(
                            jsonObject,
                            prevContent.contentId,
                            prevContent.recordingId,
                            prevContent.event.content,
                            prevContent.event.deliveryId
                        )

                }
                if (nextContent !== null) {
                    next?.visibility = View.VISIBLE
                    val jsonObject = JSONObject(getMediaInfo()!!.customData.toString())
                    nextMediaInfo =
                        setData(
                            jsonObject,
                            nextContent.contentId,
                            nextContent.recordingId,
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
        // Every touch or key interaction on this screen is also passed to SessionTracker.
        SessionTracker.INSTANCE.onUserInteraction()
    }

    companion object {
        private const val TAG = "ExpandedControlActivity"
    }
}
