package unnamed

import androidx.fragment.app.Fragment
import tv.mirada.iris.uiframework.utils.ErrorDialogFragment

/**
 * The OK button of the "not enough recording space" dialog shown while impulse purchases are on;
 * it holds the fragment that showed the dialog. id tells which dialog set it.
 *
 * The OK button already closes the dialog. Offering the recording quota upgrades from here
 * (SubscriptionListDialog with NPVR_QUOTA_UPGRADE over fragment) waits for that dialog to come
 * into the build, so for now nothing more happens.
 */
class SaveLabelListener(private val fragment: Fragment, @JvmField val id: Int) : ErrorDialogFragment.ErrorDialogInterface {
    override fun onRetry() {
    }
}
