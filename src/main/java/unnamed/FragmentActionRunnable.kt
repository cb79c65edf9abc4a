package unnamed

import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.player.VODPlayerUIFragment
import tv.mirada.iris.android.androidcomponents.utility.showErrorDialog
import tv.mirada.iris.android.androidcomponents.utility.showTrickplaysDisabledError

/**
 * Deferred actions of the VOD player. 0, 3 and 4 tell that trick play is off because the asset
 * (catch-up, recording) expired; 1 and 2 that trick play is disabled for the content; 5 refreshes
 * the next/previous episode buttons for the new playable; 6 resets the seek bar when the player
 * switches to another delivery.
 */
class FragmentActionRunnable(private val fragment: VODPlayerUIFragment, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0, 3, 4 -> if (fragment.isResumed) {
                showErrorDialog(fragment.childFragmentManager, R.string.iris_warning_asset_expired_trick_plays_disabled,
                    R.string.iris_warning_asset_expired_trick_plays_disabled_code)
            }
            1, 2 -> showTrickplaysDisabledError(fragment)
            5 -> fragment.updateEpisodeButtons()
            else -> fragment.seekBar?.let {
                it.max = 0
                it.progress = 0
            }
        }
    }
}
