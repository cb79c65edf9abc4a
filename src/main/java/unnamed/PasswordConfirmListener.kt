package unnamed

import android.content.DialogInterface
import android.widget.EditText
import androidx.fragment.app.Fragment
import tv.mirada.iris.screens.settings.enablers.ParentalControlEnabler
import tv.mirada.iris.screens.settings.fragments.SettingsFragment

/**
 * The OK button of the "reintroduce password" popup: a matching password goes on with the change
 * the user asked for (the opposite of the stored state), another wrong one asks again.
 */
class PasswordConfirmListener(
    private val editText: EditText,
    private val settingsFragment: SettingsFragment,
    private val fragment: Fragment?,
    private val enabler: ParentalControlEnabler
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PasswordPopupConfirmListener.isStoredPassword(editText.text?.toString())) {
            PasswordPopupConfirmListener.onPasswordConfirmed(settingsFragment, fragment, enabler, !enabler.isEnabled)
        } else {
            settingsFragment.showPasswordReintroducePopup(fragment, enabler)
        }
    }
}
