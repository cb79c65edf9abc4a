/*
 * A custom ConstraintLayout that shows the current item on the remote control: a logo, a title, a
 * channel line, an info button and a progress area. bindContent is the entry point. It first calls
 * updateLogoAndTitle, then sets the channel line and the info button, then chooses between the
 * seekable tristate bar and the plain bar from the playback mode state. The two logo helpers share
 * currentImage, so a remote image that is already shown is not requested again, while any resource
 * logo resets it. The touch listener created in init receives the latest playback status from
 * bindContent.
 */
package tv.mirada.iris.android.televisa.remoteControl.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talletia.iptvclient.android.idmnc.R

import java.util.Date

import unnamed.Channel
import unnamed.ChannelItem
import unnamed.ChannelManager
import unnamed.ConfigHolder
import unnamed.ConfigListener
import unnamed.ContentClickListener
import unnamed.ContentInfoBinding
import unnamed.ContentInfoClickListener
import unnamed.ContentItem
import unnamed.ContentTouchListener
import tv.mirada.iris.android.androidinterface.model.Content.Type as ContentType
import unnamed.DeliveryBase
import unnamed.PlayableItem
import unnamed.PlaybackStatus
import unnamed.Recording
import unnamed.RemoteContentListener
import unnamed.createImageRequest
import unnamed.formatDate
import unnamed.formatDuration
import unnamed.getDisplayTitle
import unnamed.getProductImages
import unnamed.getRecordingTitle
import unnamed.isStartOver
import unnamed.isTvodContent

class RemoteContentInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?) : ConstraintLayout(
    context, attrs, DEFAULT_VALUE, DEFAULT_VALUE
) {
    val binding: ContentInfoBinding
    var mListener: RemoteContentListener? = null
    private var currentImage: ConfigListener? = null      //Image currently shown in the logo, so the same one is not loaded again
    /**
     * Gets each non-null playback status from bindContent, so touches on the progress bar act on
     * the latest status.
     */
    private val touchListener: ContentTouchListener

    init {
        // Inflated with attachToRoot true, so the layout's views become children of this view, and
        // every other member reaches them through binding.
        binding = ContentInfoBinding.inflate(LayoutInflater.from(context), this, true)
        isClickable = true
        touchListener = ContentTouchListener(this, binding.progressBar)

        // Each button gets its own integer code, so the shared listener class can tell the buttons
        // apart.
        binding.nextEpisode.setOnClickListener(ContentClickListener(this, 0))
        binding.prevEpisode.setOnClickListener(ContentClickListener(this, 1))
        binding.info.setOnClickListener(ContentClickListener(this, 2))
        binding.progressBar.setOnTouchListener(touchListener)
    }

    fun bindContent(isRestricted: Boolean, content: ContentItem?, channel: Channel?, recording: Recording?, item: PlayableItem?,
                    status: PlaybackStatus?, isEnabled: Boolean, date: Date?) {
        // The restricted text is written after updateLogoAndTitle, which always sets the title
        // itself, so this order is what makes the restricted string win.
        if (isRestricted) {
            updateLogoAndTitle(content, channel, recording, item, status.isStartOver(), true)
            with(binding.title) {
                text = this@RemoteContentInfo.resources.getString(R.string.restricted_content_title)
                visibility = View.VISIBLE
            }
        } else {
            updateLogoAndTitle(content, channel, recording, item, status.isStartOver(), false)
        }

        val startover = status.isStartOver()
        // The channel line is hidden first and shown only when a channel exists. In start-over,
        // the start-over text replaces the channel number and name.
        with(binding.channelTitle) {
            visibility = View.GONE
            if (channel != null) {
                text = if (startover) {
                    this@RemoteContentInfo.resources.getString(R.string.remote_control_startover_text)
                }
                else "${channel.formattedNumber} ${channel.name}"
                visibility = View.VISIBLE
            }
        }

        val audioType = ContentType.AUDIO_FILE
        val pictureType = ContentType.IMAGE_FILE

        with(binding.info) {
            if (content != null) {
                // The info button is made INVISIBLE rather than GONE for local image, audio and
                // video files and for restricted content, so it keeps its space in the layout.
                if (content.type == pictureType || content.type == audioType
                    || content.type == ContentType.VIDEO_FILE || isRestricted) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                }
                setOnClickListener(ContentInfoClickListener(this@RemoteContentInfo, content, 1, item, recording))
            }
            // A disabled button is dimmed to 40% opacity. This runs even when content is null.
            if (isEnabled) {
                alpha = 1.0f
                this.isEnabled = true
            } else {
                alpha = 0.4f
                this.isEnabled = false
            }
        }

        ChannelManager.getInstance()

        val tristateProgressBar = binding.progressBar
        // While the tristate bar reports blocked, all progress views are left as they are for this
        // call.
        if(tristateProgressBar.blocked) return

        // A null status keeps the listener's previous status.
        if(status != null) touchListener.playbackStatus = status

        val endProgress = binding.endProgress
        val startProgress = binding.startProgress
        val nonSeekBar = binding.progressNonSeekable

        if(content != null) {
            // Images and audio have no timeline, so both bars are hidden, the time labels are
            // cleared and the method stops.
            if(content.type == pictureType || content.type == audioType) {
                nonSeekBar.visibility = View.GONE
                tristateProgressBar.visibility = View.GONE
                startProgress.text = ""
                endProgress.text = ""
            return
            }
        }

        // A playable item with neither content nor recording gets placeholder times and an empty
        // non-seekable bar.
        if(content == null && (item != null && recording == null)) {
            startProgress.setText(R.string.default_empty_time_text)
            endProgress.setText(R.string.default_empty_time_text)
            nonSeekBar.visibility = View.VISIBLE
            nonSeekBar.progress = 0
            tristateProgressBar.visibility = View.GONE
        } else {
            // A null status or mode counts as state 0, which matches no branch and leaves the
            // progress views unchanged.
            when(status?.mode?.state ?: 0) {
                // All values are in milliseconds relative to status.startTime. For example, start
                // 10:00, end 11:00 and date 10:15 give contentLength 3 600 000 and diff 900 000,
                // so primaryProgress sits at a quarter of max.
                2 -> {
                    tristateProgressBar.visibility = View.VISIBLE
                    nonSeekBar.visibility = View.GONE
                    val startTime = status!!.startTime.time
                    val contentLength = (status.endTime.time) - startTime
                    val diff = date!!.time - startTime
                    // Only the label is capped at contentLength when the date is past the end.
                    // primaryProgress below takes the raw diff.
                    if(diff > contentLength) startProgress.text = (contentLength).formatDuration()
                    else startProgress.text = (diff).formatDuration()

                    endProgress.text = contentLength.formatDuration()

                    // For a channel item the whole span is marked as secondary progress. Otherwise
                    // it runs up to the mode's time, measured from startTime.
                    if(item is ChannelItem) tristateProgressBar.secondaryProgress = contentLength
                    else tristateProgressBar.secondaryProgress = (status.mode!!.time.time - startTime)

                    tristateProgressBar.primaryProgress = diff
                    tristateProgressBar.max = contentLength

                }
                1 -> {
                    // Only DeliveryBase items carry start and end times here. Any other item
                    // returns and leaves the views unchanged.
                    if(item !is DeliveryBase) return
                    nonSeekBar.visibility = View.VISIBLE
                    tristateProgressBar.visibility = View.GONE
                    val currentTime = Date().time
                    val startTime = item.start.time
                    val endTime = item.end.time
                    // This is the percentage of the slot elapsed by the device clock, clamped to
                    // 0..100. For example, start 20:00, end 21:00 and now 20:45 give 2 700 000 *
                    // 100 / 3 600 000 = 75. If start equals end, the float division gives infinity
                    // or NaN, and after toInt the clamp turns that into 100 or 0.
                    var progress = ((currentTime - startTime) * 100f /
                            (endTime - startTime)).toInt()
                    if(progress > 100) progress = 100
                    else if(progress < 0) progress = 0

                    startProgress.text = item.start.formatDate()
                    endProgress.text = item.end.formatDate()
                    nonSeekBar.progress = progress
                }
            }
        }
    }

    /**
     * The logo is chosen by priority: a recording, then a channel item, then a plain channel, then
     * local content, with the generic logo when none of these is given. The title is then taken
     * from the content, else the recording, else a no-items text, and is always made visible.
     */
    fun updateLogoAndTitle(content: ContentItem?, channel: Channel?, recording: Recording?,
                           item: PlayableItem?, isStartOver: Boolean, isRestricted: Boolean) {
        //Content Logo
        when {
            recording != null -> setLogoResource(R.drawable.icon_rec)
            item is ChannelItem -> {
                val itemContent = item.contentItem
                val tvodLogo = itemContent.getProductImages(item)

                // A product image from the item comes first. TVOD content without one falls back
                // to a new ConfigHolder whose default image is the TVOD icon.
                val logo = when {
                    tvodLogo != null -> tvodLogo
                    itemContent.isTvodContent(item) -> {
                        ConfigHolder().apply { defaultImage = R.drawable.icon_tvod }
                    }
                    else -> null
                }
                // A logo with a remote listener is loaded as an image with its default as the
                // first picture. Otherwise only the default resource is shown, and no logo at all
                // hides the view.
                if(logo != null) {
                    val listener = logo.remoteListener
                    if (listener != null) setLogoImage(logo.defaultImage, listener)
                    else setLogoResource(logo.defaultImage)
                } else {
                    binding.logo.visibility = View.GONE
                }
            }
            channel != null -> {
                // Start-over takes precedence over restriction, and a restricted channel never
                // loads its own image URL.
                if(isStartOver) {
                    setLogoResource(R.drawable.icon_catchup)
                } else {
                    if(isRestricted) {
                        setLogoResource(R.drawable.generic_channel_logo)
                    } else {
                        val logoUrl = channel.imageLinkByType.url
                        if (logoUrl != null) {
                            setLogoImage(R.drawable.icon_generic_channel, logoUrl)
                        } else setLogoResource(R.drawable.icon_generic_channel)
                    }
                }
            }
            content != null -> {
                val logo = when(content.type) {
                    ContentType.IMAGE_FILE -> R.drawable.icon_picture
                    ContentType.AUDIO_FILE -> R.drawable.icon_audio
                    ContentType.VIDEO_FILE -> R.drawable.icon_video
                    else -> null
                }
                // Other content types leave the logo and currentImage as they were.
                if(logo != null) setLogoResource(logo)
            }
            else -> setLogoResource(R.drawable.generic_channel_logo)
        }

        //Title
        val title = content.getDisplayTitle(context)
        when {
            // Content with an empty display title falls through to the recording title.
            // getRecordingTitle is called again when that branch is chosen.
            content != null && !title.isNullOrEmpty() -> {
                binding.title.text = title
            }
            recording != null && !context.getRecordingTitle(recording).isNullOrEmpty() -> {
                binding.title.text = context.getRecordingTitle(recording)
            }
            else -> {
                binding.title.text = context.getString(R.string.no_items_found)
            }
        }
        binding.title.visibility = View.VISIBLE
    }

    /**
     * Clearing currentImage means a later setLogoImage with the same url requests it again,
     * because the view now shows a resource. A resource id of 0 hides the logo.
     */
    fun setLogoResource(resource: Int) {
        currentImage = null
        if(resource != 0) {
            binding.logo.visibility = View.VISIBLE
            binding.logo.setImageResource(resource)
        } else {
            binding.logo.visibility = View.GONE
        }
    }

    /**
     * The request is skipped when url equals the one last requested, so repeated binds do not
     * reload it. Otherwise the default is shown at once and url goes to the request from
     * createImageRequest, with the default as placeholder and error image.
     */
    fun setLogoImage(default: Int, url: ConfigListener) {
        binding.logo.visibility = View.VISIBLE
        if(url != currentImage) {
            currentImage = url
            with(binding.logo) {
                setImageResource(default)

                val requestBuilder = this@RemoteContentInfo.context.createImageRequest()

                requestBuilder.apply {
                    data = url
                    placeholder = default
                    error = default
                }.into(binding.logo)
            }

        }
    }

    companion object {
        /**
         * Passed as both defStyleAttr and defStyleRes, so no default style attribute or style
         * resource is applied.
         */
        private const val DEFAULT_VALUE = 0
    }
}
