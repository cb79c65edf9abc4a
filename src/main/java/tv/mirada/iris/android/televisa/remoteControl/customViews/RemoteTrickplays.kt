/*
 * A custom ConstraintLayout holding the play/pause, rewind and forward buttons of the remote
 * control, all driven by updateControls. Each call sets the play/pause icon and listener from the
 * playback speed, then decides whether the whole control row is shown, then shows or hides rewind
 * and forward, dimming disabled buttons. mListener must be set before updateControls runs, because
 * it is cast to RemoteControlFragment there.
 */
package tv.mirada.iris.android.televisa.remoteControl.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talletia.iptvclient.android.idmnc.R

import unnamed.Channel
import unnamed.ChannelItem
import unnamed.ContentItem
import tv.mirada.iris.android.androidinterface.model.Content.Type as ContentType
import unnamed.PlayableItem
import unnamed.PlaybackStatus
import unnamed.Recording
import unnamed.RemoteControlFragment
import unnamed.TrickplaysBinding
import unnamed.TrickplaysClickListener
import unnamed.TrickplaysListener
import unnamed.isStartOver

class RemoteTrickplays @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?) : ConstraintLayout(
    context, attrs, DEFAULT_VALUE, DEFAULT_VALUE
) {
    val binding: TrickplaysBinding
    lateinit var mListener: TrickplaysListener

    init {
        binding = TrickplaysBinding.inflate(LayoutInflater.from(context), this, true)
        isClickable = true

        // Codes 0 and 1 tell forward and rewind apart. Codes 2 and 3 are given to play and pause
        // in updateControls.
        binding.forward.setOnClickListener(TrickplaysClickListener(this, 0))
        binding.rewind.setOnClickListener(TrickplaysClickListener(this, 1))
    }

    fun updateControls(status: PlaybackStatus?, item: PlayableItem?, content: ContentItem?, recording: Recording?,
                       channel: Channel?, isEnabled: Boolean) {
        // A speed of exactly 0.0 shows the play icon with code 2. Any other speed, or no speed,
        // shows pause with code 3. The listener is replaced on each call so its code matches the
        // icon.
        if(status?.speed != null && status.speed == 0.0) {
            binding.playPause.setImageResource(R.drawable.icon_play)
            binding.playPause.setOnClickListener(TrickplaysClickListener(this, 2))
        } else {
            binding.playPause.setImageResource(R.drawable.icon_pause)
            binding.playPause.setOnClickListener(TrickplaysClickListener(this, 3))
        }

        when {
            // Hidden for channel playback without a playback mode or in mode 3
            channel != null && recording == null && status != null
                    && status.mode.let { mode -> mode == null || mode.mode == 3 } -> {
                binding.layout.visibility = View.INVISIBLE
            }

            // Images and audio have no timeline, so trick play is hidden.
            content != null && (content.type == ContentType.IMAGE_FILE || content.type == ContentType.AUDIO_FILE) -> {
                binding.layout.visibility = View.INVISIBLE
            }

            (mListener as RemoteControlFragment).isPlaybackEnded(content, item, recording, status) -> binding.layout.visibility = View.INVISIBLE

            else -> { binding.layout.visibility = View.VISIBLE }
        }

        // This runs after the when, so start-over, channel items and recordings force the row
        // visible even if a case above hid it.
        if (status.isStartOver() || item is ChannelItem || recording != null) {
            binding.layout.visibility = View.VISIBLE
            binding.rewind.visibility = View.VISIBLE
            binding.forward.visibility = View.VISIBLE
            setViewEnabled(binding.forward, isEnabled); setViewEnabled(binding.rewind, isEnabled)
        } else {
            binding.rewind.visibility = View.GONE
            binding.forward.visibility = View.GONE
        }

        setViewEnabled(binding.playPause, isEnabled)
    }

    /**
     * A null view is ignored. A disabled view is dimmed to 40% opacity and stops taking input.
     */
    fun setViewEnabled(view: View?, isEnabled: Boolean) {
        if (view == null) return
        if (isEnabled) {
            with(view) {
                alpha = 1.0f
                this.isEnabled = true
            }
        } else {
            with(view) {
                alpha = 0.4f
                this.isEnabled = false
            }
        }
    }

    companion object {
        /**
         * Passed as both defStyleAttr and defStyleRes, so no default style is applied.
         */
        private const val DEFAULT_VALUE = 0
    }
}
