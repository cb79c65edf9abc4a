/*
 * A remote control panel that holds a volume bar, a session transfer button and optional start
 * over, go to live, languages and share buttons, with the first three extras also offered as items
 * in a popup menu behind a more button. The init block inflates the layout, fails fast when a
 * required view is missing and builds the menu. Each bindState call takes the current playback,
 * content and recording state and recomputes which buttons and menu items are visible and enabled.
 * updateMenuButton keeps an inline button, its menu item and the more button in step. mListener
 * must be assigned before bindState or showPlaybackSettings runs.
 */
package tv.mirada.iris.android.televisa.remoteControl.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import io.sentry.util.h
import unnamed.ActionBuilder
import unnamed.ActionClickListener
import unnamed.ActionState
import unnamed.ButtonClickListener
import unnamed.ChannelItem2
import unnamed.ChannelRepository
import unnamed.ChannelService
import unnamed.ClickHandler2
import unnamed.ContentItem
import unnamed.ContentItem3
import unnamed.ContentMapper
import tv.mirada.iris.android.androidinterface.model.Content.Type as ContentType2
import unnamed.DeliveryBase
import unnamed.DeviceProvider
import unnamed.MediaRef
import unnamed.MenuClickListener
import unnamed.PlaybackStatus
import unnamed.RemoteControlFragment
import unnamed.RemoteListener
import unnamed.RemoteVolumeBinding
import unnamed.SeekBarListener
import unnamed.ServiceLocator
import unnamed.BindingUtils

class RemoteVolumeAndExtraButtons(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0, 0) {

    /**
     * Required views are held as non-null and the rest as nullable, so a layout variant may leave
     * out the more, go to live, languages, share, progress and start over views.
     */
    val binding: RemoteVolumeBinding
    /**
     * Must be set before bindState or showPlaybackSettings; they cast it to RemoteControlFragment
     * and to Fragment, so any other RemoteListener implementation fails with a ClassCastException.
     */
    lateinit var mListener: RemoteListener
    @JvmField
    val popupMenu: PopupMenu

    init {
        // Inflated without attaching so the root can be added once, explicitly, on the next line.
        val root = LayoutInflater.from(context).inflate(R.layout.remote_control_full_layout_volume, this, false)
        addView(root)

        // The volume icon, the session transfer button and the volume bar must exist in every layout variant
        if ((BindingUtils.findChildViewById(R.id.full_remote_control_volume_icon_start, root) as ImageView?) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.full_remote_control_volume_icon_start)
            )
        }
        val moreButton = BindingUtils.findChildViewById(R.id.newRemoteMore, root) as ImageView?
        val sessionTransferButton = BindingUtils.findChildViewById(R.id.newRemoteSessionTransfer, root) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.newRemoteSessionTransfer)
            )
        val volumeBar = BindingUtils.findChildViewById(R.id.newRemoteVolume, root) as AppCompatSeekBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.newRemoteVolume)
            )
        val goToLiveButton = BindingUtils.findChildViewById(R.id.remoteGoToLive, root) as ImageView?
        val languagesButton = BindingUtils.findChildViewById(R.id.remoteLanguages, root) as ImageView?
        val shareButton = BindingUtils.findChildViewById(R.id.remoteShare, root) as ImageView?
        val shareProgress = BindingUtils.findChildViewById(R.id.remoteShareProgress, root) as ProgressBar?
        val startOverButton = BindingUtils.findChildViewById(R.id.remoteStartover, root) as ImageView?
        binding = RemoteVolumeBinding(
            moreButton,
            sessionTransferButton,
            volumeBar,
            goToLiveButton,
            languagesButton,
            shareButton,
            shareProgress,
            startOverButton
        )

        // Making the panel clickable lets it consume taps on its empty area instead of passing
        // them to views beneath.
        isClickable = true
        sessionTransferButton.setOnClickListener(ButtonClickListener(this, 1))
        volumeBar.setOnSeekBarChangeListener(SeekBarListener(this, 1))

        // Menu item ids 1, 2 and 3 match the start over, go to live and languages buttons
        popupMenu = PopupMenu(context, moreButton)
        popupMenu.menu.add(0, 1, 0, context.getString(R.string.player_context_menu_reload))
        popupMenu.menu.add(0, 2, 0, context.getString(R.string.player_context_menu_go_to_live))
        popupMenu.menu.add(0, 3, 0, context.getString(R.string.player_context_menu_languages))

        // The more button is optional, so the menu opener is wired only when the layout has one.
        moreButton?.setOnClickListener(ButtonClickListener(this, 2))
    }

    fun bindState(
        playbackState: PlaybackStatus?,
        contentState: ContentItem?,
        contentType: ContentItem3?,
        pvr: ActionState?,
        enable: Boolean
    ) {
        val b = binding

        val type = contentType?.type
        // Buttons are set up only for content that is neither an image nor an audio file and whose
        // playback the fragment does not report as ended; otherwise only the more button is
        // hidden, and the volume bar is still updated below.
        if (contentType != null && type != ContentType2.IMAGE_FILE && type != ContentType2.AUDIO_FILE && !(mListener as RemoteControlFragment).isPlaybackEnded(
                contentType, contentState, pvr, playbackState
            )) {
            val isDelivery = contentState is DeliveryBase
            val isChannel = contentState is ChannelItem2
            val isLive = playbackState?.source?.playMode == 1

            b.startOverButton?.setOnClickListener(ButtonClickListener(this, 0))
            // Start over shows for any channel, but for a delivery only while playMode is 1; a
            // delivery with another playMode hides both the button and menu item 1.
            val menuIsVisible = when {
                isDelivery && isLive -> true
                isChannel -> true
                else -> false
            }
            updateMenuButton(b.startOverButton, 1, menuIsVisible, enable)

            val isLivePlaying = playbackState?.source != null
            val isValidLabel = playbackState?.offset?.toDouble() == 0.0
            val isTypeLive = playbackState != null && playbackState.source?.sourceType == 2
            // Go to live needs a playback state that is behind the live point with sourceType 2.
            val goToLiveAvailable = when {
                playbackState == null -> false
                !playbackState.atLivePoint -> isTypeLive
                else -> false
            }
            // Because sourceType 2 already implies a source, a delivery with no recording
            // qualifies; otherwise the offset must equal 0.0. For example, a channel behind the
            // live point with offset 30 stays hidden.
            val goToLiveVisible = goToLiveAvailable && when {
                isDelivery && pvr == null && isLivePlaying -> true
                isValidLabel -> true
                else -> false
            }

            b.goToLiveButton?.setOnClickListener(ButtonClickListener(this, 3))
            updateMenuButton(b.goToLiveButton, 2, goToLiveVisible, enable)

            // deliveryIds starts as the same list as playables, so whatever the branches below add
            // is what gets looked up; only the channel branch points it at a different list.
            val playables = ArrayList<String>()
            var deliveryIds: List<String> = playables
            when {
                // Only the first matching branch runs; recorded playables are used only when the
                // device's recording config type is NPVR.
                pvr?.playableList?.isNotEmpty() == true && (ServiceLocator.deviceProvider as DeviceProvider).getRecordingConfig()?.recordingType == "NPVR" -> {
                    playables.addAll(pvr!!.playableList)
                }
                // The channel's playable is added only when its id appears in the list from
                // getChannelList(false); no channel, or an id missing from the list, leaves
                // nothing to transfer.
                isDelivery && playbackState != null && playbackState.source!!.sourceType == 1 -> {
                    val channel = (contentState as DeliveryBase).getChannel()
                    val isAllowed = if (channel != null) {
                        val channelService = ServiceLocator.getChannelService()
                        val channelIds = (ChannelRepository(channelService).service as ChannelService).getChannelList(false).channelIds
                        channelIds != null && channelIds.contains(channel.channelId)
                    } else {
                        false
                    }
                    if (isAllowed) {
                        playables.add(contentState.getChannel()!!.playable)
                    }
                }
                isDelivery && playbackState != null -> {
                    // The full playable id is preferred, with the preview id as fallback; content
                    // with neither adds nothing.
                    if ((contentState as DeliveryBase).isPlayable()) {
                        playables.add(ActionBuilder.getPlayableId(contentState))
                    } else if (contentState.hasPreview) {
                        playables.add(ActionBuilder.getPreviewId(contentState))
                    }
                }
                isChannel -> {
                    val videos = (contentState as ChannelItem2).videos
                    // An empty videos list asks the fragment to fetch deliveries, but nothing here
                    // waits for them, so session transfer stays hidden for this bind.
                    videos?.let { deliveryIds = it }
                    if (videos?.isEmpty() == true) {
                        (mListener as RemoteControlFragment).getDeliveries(contentState)
                    }
                }
            }

            // An empty id list skips the lookup, which hides the session transfer button.
            val deliveries: MediaRef? = when {
                deliveryIds.isNotEmpty() -> (mListener as RemoteControlFragment).getMediaRef(deliveryIds)?.value as MediaRef?
                else -> null
            }
            when {
                // A found media reference shows the button; when enable is false it stays visible
                // but dimmed to 0.4 alpha and disabled.
                deliveries != null -> {
                    b.newRemoteSessionTransfer.visibility = View.VISIBLE
                    if (enable) {
                        b.newRemoteSessionTransfer.isEnabled = true
                        b.newRemoteSessionTransfer.alpha = 1.0f
                    } else {
                        b.newRemoteSessionTransfer.alpha = 0.4f
                        b.newRemoteSessionTransfer.isEnabled = false
                    }
                }
                else -> {
                    b.newRemoteSessionTransfer.visibility = View.GONE
                }
            }

            // No playback state means no languages; either audio or subtitle tracks are enough to
            // show the button.
            val hasLanguages = playbackState?.let {
                !it.audioTracks.isNullOrEmpty() || !it.subtitleTracks.isNullOrEmpty()
            } ?: false
            updateMenuButton(b.languagesButton, 3, hasLanguages, enable)

            val menu = popupMenu
            // The listener is replaced on every bind so menu clicks act on the state passed by the
            // latest call.
            menu.setOnMenuItemClickListener(MenuClickListener(this, playbackState, contentType, contentState))
            b.languagesButton?.let { button ->
                button.setOnClickListener(ActionClickListener(this, playbackState, 2))
            }
            b.shareButton?.let { button ->
                button.setOnClickListener(ClickHandler2(1, this, contentType, contentState))
            }
            setButtonEnabled(b.shareButton, enable)
            setButtonEnabled(b.newRemoteMore, enable)
            // Checked after every updateMenuButton call above, since later calls may hide items
            // that earlier ones showed.
            if (menu.menu.hasVisibleItems()) {
                b.newRemoteMore?.visibility = View.VISIBLE
            } else {
                b.newRemoteMore?.visibility = View.GONE
            }
            (mListener as RemoteControlFragment).hideLoadingScreen()

        } else {
            b.newRemoteMore?.visibility = View.GONE
        }
        when {
            // The bar follows enable only when a volume is reported; otherwise it is disabled and
            // keeps its last progress.
            playbackState != null && playbackState.volume != null -> {
                b.newRemoteVolume.isEnabled = enable
                b.newRemoteVolume.progress = playbackState.volume!!.toInt()
            }
            else -> {
                b.newRemoteVolume.isEnabled = false
            }
        }
    }

    /**
     * A null view is ignored; disabled views are dimmed to 0.4 alpha so they read as inactive.
     */
    fun setButtonEnabled(view: View?, enabled: Boolean) {
        view?.let { b ->
            if (enabled) {
                b.alpha = 1.0f
                b.isEnabled = true
            } else {
                b.alpha = 0.4f
                b.isEnabled = false
            }
        }
    }

    /**
     * Applies one visibility and enabled state to both the inline button and the menu item with
     * the given id, then shows the more button only if some item is still visible.
     */
    fun updateMenuButton(button: ImageView?, id: Int, state: Boolean, enabled: Boolean) {
        button?.let { b ->
            if (state) {
                b.visibility = View.VISIBLE
                setButtonEnabled(b, enabled)
            } else {
                b.visibility = View.GONE
            }
        }

        val popupMenu = this.popupMenu
        // An id the menu lacks skips the item update and leaves the more button as it was.
        if (popupMenu.menu.findItem(id) != null) {
            // A disabled item stays visible, so it still counts for hasVisibleItems and keeps the
            // more button on screen.
            if (state) {
                if (enabled) {
                    popupMenu.menu.findItem(id).isEnabled = true
                    popupMenu.menu.findItem(id).isVisible = true
                } else {
                    popupMenu.menu.findItem(id).isEnabled = false
                    popupMenu.menu.findItem(id).isVisible = true
                }
            } else {
                popupMenu.menu.findItem(id).isVisible = false
            }
            // The more button is only offered while the menu has something to show
            if (!popupMenu.menu.hasVisibleItems()) {
                binding.newRemoteMore?.isEnabled = false
                binding.newRemoteMore?.visibility = View.GONE
            } else {
                binding.newRemoteMore?.isEnabled = true
                binding.newRemoteMore?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Swaps the share button for its progress indicator, then hands the content and the listener
     * as a Fragment to ContentMapper.shareContent.
     */
    fun showPlaybackSettings(contentType: ContentItem3?, contentState: ContentItem?) {
        binding.shareButton?.let { b -> b.visibility = View.GONE }
        binding.shareProgress?.let { b -> b.visibility = View.VISIBLE }

        val popupMenu = this.popupMenu
        // findItem returns null for an id the menu does not hold, so this guard avoids a failure
        // when there is no item 4.
        if (popupMenu.menu.findItem(4) != null) {
            popupMenu.menu.findItem(4).isEnabled = false
        }

        ContentMapper.shareContent(
            contentType, contentState, mListener as Fragment, h(
                this, 16
            )
        )
    }

    companion object {
        const val INITIAL_STATE = 0x00
    }
}
