/*
 * Drives one settings switch that, depending on EnablerType, toggles parental control or the
 * purchase PIN on the active profile, or biometric unlock. The constructor syncs the switch with
 * isEnabled and registers itself as its listener. onCheckedChanged decides whether a change needs
 * a credential check, either a biometric prompt or a password dialog, before
 * updateUserParentalControl applies it. Profile changes run in a main-thread coroutine that shows
 * progressBar, saves a copied profile and then resyncs the switch and fragment through
 * updateProfile. Biometric changes set both a static flag and a stored preference.
 */
package tv.mirada.iris.screens.settings.enablers

import android.app.AlertDialog
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.utility.setPopupBackground
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.cast.ChromecastHelper
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.biometrics.InspireBiometricManager
import tv.mirada.iris.screens.settings.fragments.SettingsFragment
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.inflate
import unnamed.EnablerCancelListener
import unnamed.PasswordPopupConfirmListener

class ParentalControlEnabler(
    private val settingsFragment: SettingsFragment,
    toggle: SwitchCompat,
    private val enablerType: EnablerType
) : OnCheckedChangeListener {
    /**
     * This is assigned from outside; updateProfile and updateUserParentalControl only show or hide
     * it when it is set.
     */
    var progressBar: ProgressBar? = null
    var parentalSwitch: SwitchCompat? = null
    /**
     * This is non-null only when biometricsAvailable is true. The ENABLE_BIOMETRICS paths
     * dereference it with !!, so that type requires the capability.
     */
    private var biometricManager: InspireBiometricManager? = null

    init {
        // This is created before the switch sync below because isEnabled reads it for
        // ENABLE_BIOMETRICS.
        if (CapabilityDecisions.getDefault().biometricsAvailable) {
            biometricManager = InspireBiometricManager(
                settingsFragment.requireActivity(),
                settingsFragment.requireContext()
            )
        }
        if (parentalSwitch != toggle) {
                parentalSwitch = toggle
            parentalSwitch?.let {
                    // The state is assigned before registering the listener, so the initial sync
                    // does not run onCheckedChanged.
                    it.isChecked = isEnabled
                    it.setOnCheckedChangeListener(this)
                }
            }
    }

    /**
     * With no user this is false. For the profile types, a missing active profile counts as
     * enabled because null != false is true. For example, a null profile gives true, and
     * isParentalControlEnabled = false gives false.
     */
    val isEnabled: Boolean
        get() = if (AndroidIrisInterface.getUserService().getUser() != null) {
            when (enablerType) {
                EnablerType.ENABLE_PARENTAL -> {
                    val activeProfile = UseCaseAssembler.createActiveProfileUseCase().getActiveProfile()
                    activeProfile?.isParentalControlEnabled != false
                }
                EnablerType.ENABLE_PURCHASE_PASSWORD -> {
                    val activeProfile = UseCaseAssembler.createActiveProfileUseCase().getActiveProfile()
                    activeProfile?.isPurchasePinRequired != false
                }
                EnablerType.ENABLE_BIOMETRICS -> biometricManager!!.loadBiometricEnabled()
            }
        } else {
            false
        }

    /**
     * The progress bar is hidden whatever the outcome, and an error is shown only on failure. The
     * switch is then reset from isEnabled, so it follows whatever active profile the use case
     * reports after the update.
     */
    private suspend fun updateProfile(profile: Profile) {
        val operationProfileResult = UseCaseAssembler.createUpdateProfileUseCase().updateProfile(profile)
        val showErrorMessage = !operationProfileResult.isSuccess
        progressBar?.visibility = View.GONE
        if (showErrorMessage) {
            settingsFragment.showErrorMessage(
                R.string.iris_error_settings_update,
                R.string.iris_error_settings_update_code
            )
        }
        ChromecastHelper.isParentalEnabledForChromecast()
        parentalSwitch?.isChecked = isEnabled
        settingsFragment.onResumed()
    }


    /**
     * The parameter is the requested state for whichever type this enabler handles. Profile types
     * act only when an active profile exists and its stored value differs.
     */
    fun updateUserParentalControl(isParentalEnabled: Boolean) {
        val activeProfile = UseCaseAssembler.createActiveProfileUseCase().getActiveProfile()
        if (enablerType == EnablerType.ENABLE_PARENTAL && activeProfile!=null && activeProfile.isParentalControlEnabled != isParentalEnabled) {
            // Main.immediate runs the block straight away when already on the main thread, up to
            // its first suspension. The isResumed check skips the whole update if the fragment is
            // not resumed.
            CoroutineScope(Dispatchers.Main.immediate).launch {
                if(settingsFragment.isResumed) {
                    progressBar?.visibility = View.VISIBLE
                    val  profile = activeProfile.copy(isParentalControlEnabled = isParentalEnabled)
                    updateProfile(profile)
                }
            }
            // This is called at once, without waiting for the coroutine's update to finish, and
            // only for the parental type.
            settingsFragment.handleSwitchClick(
                "parentalStatusPreference",
                isParentalEnabled
            )
            // Clearing firstOpen makes later turn-offs in onCheckedChanged skip the credential
            // check, except for biometrics.
            if (!isParentalEnabled) {
                settingsFragment.firstOpen = false
            }
        } else if (enablerType == EnablerType.ENABLE_PURCHASE_PASSWORD && activeProfile!=null && activeProfile.isPurchasePinRequired!=isParentalEnabled) {
            CoroutineScope(Dispatchers.Main.immediate).launch {
                if(settingsFragment.isResumed) {
                    progressBar?.visibility = View.VISIBLE
                    val  profile = activeProfile.copy(isPurchasePinRequired = isParentalEnabled)
                    updateProfile(profile)
                }
            }
            if (!isParentalEnabled) {
                settingsFragment.firstOpen = false
            }
        }else if(enablerType == EnablerType.ENABLE_BIOMETRICS){
            // Enabling biometrics requires a successful authentication, which then sets the static
            // flag and the preference. The failure callback resets the switch from isEnabled.
            if(isParentalEnabled)biometricManager!!.authenticate(
                {
                    InspireBiometricManager.biometricEnabled = true
                    biometricManager!!.preferences
                        .putBoolean(
                            "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                            "biometric_enabled",
                            true
                        )
                }
            ) { parentalSwitch!!.isChecked = isEnabled }
            else {
                // No authentication is done here; the password popup started in onCheckedChanged
                // gates this path.
                InspireBiometricManager.biometricEnabled = false
                biometricManager!!.preferences
                    .putBoolean(
                        "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                        "biometric_enabled",
                        false
                    )
            }
        }
    }

    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        // Example: for ENABLE_PARENTAL with parental control enabled and firstOpen true, switching
        // off leads to a biometric prompt when biometrics are available and enrolled, and
        // otherwise to the password dialog.
        if (isChecked != isEnabled) {
            if (isChecked) {
                // Turning biometrics on first asks for the password; the popup gets this enabler
                // and true, and the return prevents a direct update.
                if(enablerType== EnablerType.ENABLE_BIOMETRICS) {
                    settingsFragment.showPasswordPopup(
                        R.string.biometrics_settings_toogle,
                        null,
                        this,
                        true
                        )
                    return
                }
                // Turning parental control or the purchase PIN on needs no credential check.
                updateUserParentalControl(true)
            } else {
                if (settingsFragment.firstOpen || enablerType== EnablerType.ENABLE_BIOMETRICS) {
                    // The purchase type gets the purchases title; the parental and biometrics
                    // types both get the parental title.
                    val textResourceId: Int = if (enablerType == EnablerType.ENABLE_PURCHASE_PASSWORD) {
                        R.string.pref_logged_account_purchases_title
                    } else {
                        R.string.pref_logged_account_parental_title
                    }
                    // Use biometric authentication if available and enrolled
                    if (biometricManager != null &&
                        biometricManager!!.isAvailable() &&
                        biometricManager!!.loadBiometricEnabled()
                    ) {
                        // On success the change is applied; on failure the password popup is
                        // offered instead.
                        biometricManager!!.authenticate(
                            { updateUserParentalControl(false) },
                            { settingsFragment.showPasswordPopup(textResourceId, null, this@ParentalControlEnabler, false) }
                        )
                    } else {
                        // Fallback to password
                        val alertBuilder = AlertDialog.Builder(settingsFragment.requireContext())
                        // The fragment's root view must be a ViewGroup for this cast; the layout
                        // is inflated without being attached to it.
                        val promptsView = (settingsFragment.view as ViewGroup).inflate(
                            R.layout.preference_popup_pin,
                            false
                        )
                        val username = promptsView.findViewById<EditText>(R.id.preference_popup_label_edittext)!!
                        username.transformationMethod = PasswordTransformationMethod()

                        // Button 'ok' configuration
                        alertBuilder.setCancelable(false).setPositiveButton(
                            settingsFragment.resources.getString(R.string.pref_popup_ok),
                            PasswordPopupConfirmListener(username, settingsFragment, null, this, false)
                        ).setNegativeButton(
                            settingsFragment.resources.getString(R.string.GENERIC_CANCEL),
                            EnablerCancelListener(this)
                        )
                        alertBuilder.setView(promptsView)
                        val title = promptsView.findViewById<TextView>(R.id.preference_popup_label_title)!!
                        title.text = settingsFragment.resources.getString(textResourceId)
                        val content =
                            promptsView.findViewById<TextView>(R.id.preference_popup_label_text)!!
                        content.text = settingsFragment.resources.getString(R.string.HOUSEHOLD_PIN_TITLE)
                        val alertDialog = alertBuilder.create()
                        alertDialog.setPopupBackground()
                        alertDialog.show()
                    }
                } else {
                    // Once firstOpen is false, turning off parental control or the purchase PIN is
                    // applied without a check.
                    updateUserParentalControl(false)
                }
            }
        } else {
            // The switch already matches isEnabled, so assigning the same value does not notify
            // the listener again.
            parentalSwitch!!.isChecked = isEnabled
        }
    }

    /**
     * Selects which setting the switch controls and which branch each method takes.
     */
    enum class EnablerType {
        ENABLE_PARENTAL, ENABLE_PURCHASE_PASSWORD, ENABLE_BIOMETRICS
    }
}
