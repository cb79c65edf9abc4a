package unnamed

import android.content.DialogInterface
import android.widget.EditText
import androidx.fragment.app.Fragment
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.domain.biometrics.InspireBiometricManager
import tv.mirada.iris.screens.settings.enablers.ParentalControlEnabler
import tv.mirada.iris.screens.settings.fragments.SettingsFragment

/**
 * The OK button of the settings password popup: the typed password is checked against the one
 * stored at login. When it matches, the protected page opens (fragment) or the setting is changed
 * to enablerConditions; when it doesn't, the user is asked to type it again.
 */
class PasswordPopupConfirmListener(
    private val editText: EditText,
    private val settingsFragment: SettingsFragment,
    private val fragment: Fragment?,
    private val enabler: ParentalControlEnabler,
    private val enablerConditions: Boolean
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (isStoredPassword(editText.text?.toString())) {
            onPasswordConfirmed(settingsFragment, fragment, enabler, enablerConditions)
        } else {
            settingsFragment.showPasswordReintroducePopup(fragment, enabler)
        }
    }

    companion object {
        @JvmStatic
        fun isStoredPassword(password: String?): Boolean {
            val stored = AndroidIrisInterface.secureDataStorage.retrieve(InspireBiometricManager.PASS)
            return !password.isNullOrEmpty() && password == stored
        }

        @JvmStatic
        fun onPasswordConfirmed(
            settingsFragment: SettingsFragment,
            fragment: Fragment?,
            enabler: ParentalControlEnabler,
            value: Boolean
        ) {
            if (fragment != null) {
                settingsFragment.fragmentToOpen = fragment
                settingsFragment.showPinRequired()
            } else {
                enabler.updateUserParentalControl(value)
            }
        }
    }
}
