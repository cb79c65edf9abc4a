package unnamed

import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.showErrorDialog
import tv.mirada.iris.android.androidcomponents.utility.showTrickplaysDisabledError

/**
 * Tells why trick play is off on the start-over player: kind 0 it is disabled for the channel or
 * content, kind 1 the asset's availability ran out.
 */
class TrickPlayAction(private val fragment: Fragment, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            showTrickplaysDisabledError(fragment)
        } else if (fragment.isResumed) {
            showErrorDialog(fragment.childFragmentManager, R.string.iris_warning_asset_expired_trick_plays_disabled,
                R.string.iris_warning_asset_expired_trick_plays_disabled_code)
        }
    }
}
