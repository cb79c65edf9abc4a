/*
 * Tracks a seek bar drag for GoogleRemoteContainerFragment: touch start sets progressLocked, and
 * release clears it and, when a presenter exists, sends the bar's progress as the volume through
 * RemoteControlStatusManager.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.views

import android.widget.SeekBar

import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class GoogleRemoteContainerFragmentOnViewCreatedClosure(val fragment: GoogleRemoteContainerFragment) :
    SeekBar.OnSeekBarChangeListener {

    /**
     * Volume is sent only on release, not on each progress step.
     */
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(bar: SeekBar?) {
        fragment.progressLocked = true
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        fragment.progressLocked = false

        if (fragment.presenter !== null) {
            // Throws NullPointerException if the bar is null.
            val progress = bar?.progress?.toDouble()!!

            val rcsMgr = RemoteControlStatusManager.getInstance()

            rcsMgr.setVolume(progress)
        }
    }
}
