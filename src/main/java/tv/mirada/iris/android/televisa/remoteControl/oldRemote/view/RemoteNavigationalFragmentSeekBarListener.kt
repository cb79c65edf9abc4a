/*
 * Sends the volume only when the user lifts a finger from the seek bar, so intermediate progress
 * changes are ignored; progress 70 becomes setVolume(70.0).
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.view

import android.widget.SeekBar

class RemoteNavigationalFragmentSeekBarListener(val fragment:RemoteNavigationalFragment) : SeekBar.OnSeekBarChangeListener{

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.presenter.setVolume(seekBar.progress.toDouble())
    }
}
