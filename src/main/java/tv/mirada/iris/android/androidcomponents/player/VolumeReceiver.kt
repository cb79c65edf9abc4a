package tv.mirada.iris.android.androidcomponents.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

/**
 * Follows volume changes of the device: the player's volume bar takes the music stream volume.
 * It also gives the language dialog its way to the player's presenter.
 */
class VolumeReceiver(@JvmField val fragment: PlayerUIFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val audioManager = fragment.audioManager ?: return
        fragment.volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
        fragment.volumeSeekBar?.progress = fragment.volume.toInt()
    }
}
