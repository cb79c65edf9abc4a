package tv.mirada.iris.android.androidcomponents.player

import android.widget.SeekBar

/**
 * The volume bar of the player sets the music stream volume; touching it restarts the auto-hide.
 */
class VolumeSeekBarChangeListener(private val fragment: PlayerUIFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            fragment.volume = progress.toFloat()
            fragment.applyVolume()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        fragment.scheduleAutoHide()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.scheduleAutoHide()
    }
}
