/*
 * Keeps one settings switch in step with a protected account setting and routes each user toggle
 * through the confirmation that setting needs before it changes. The constructor picks the setting
 * by type (2 purchase protection, 3 biometric login, any other value parental control), builds a
 * BiometricHelper when the device supports biometrics, and sets the switch from isEnabled before
 * listening to it. onCheckedChanged decides whether a toggle needs a biometric prompt, a PIN
 * dialog or a password popup, or can go straight to applyChange. applyChange either launches a
 * background profile update job or flips the stored biometric flag. refreshAndUpdate sends a
 * profile to the profile service, then resyncs the switch and closes the settings screen. The
 * static BiometricHelper.enabled flag is shared state that several paths reload from preferences
 * before using.
 */
package unnamed

import android.app.AlertDialog
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.cast.ChromecastHelper

class EnablerSwitchListener(
    @JvmField val settingsFragment: SettingsFragment, switch: SwitchCompat, type: Int
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Created only when CapabilityDecisions reports biometrics, and null otherwise;
     * onCheckedChanged null-checks it, while the type 3 paths in applyChange and isEnabled
     * dereference it with !!.
     */
    @JvmField
    var biometricHelper: BiometricHelper? = null
    /**
     * Not assigned in this class; when it is set, refreshAndUpdate hides it once the profile
     * update returns.
     */
    @JvmField
    var progressBar: ProgressBar? = null
    /**
     * onCheckedChanged and refreshAndUpdate write isEnabled back into this switch, so it shows the
     * stored state rather than the raw user toggle.
     */
    @JvmField
    var switchView: SwitchCompat? = null
    /**
     * In isEnabled, 2 reads purchase protection, 3 reads the biometric preference, and any other
     * value reads parental control; applyChange acts only on 1, 2 and 3.
     */
    @JvmField
    val enablerType: Int

    /**
     * Order matters here: enablerType and biometricHelper must be set before isEnabled is read
     * below, because isEnabled branches on the type and its type 3 branch dereferences
     * biometricHelper.
     */
    init {
        enablerType = type
        if (CapabilityDecisions.getDefault().isBiometricsAvailable()) {
            biometricHelper = BiometricHelper(
                settingsFragment.requireActivity(),
                settingsFragment.requireContext()
            )
        }
        // switchView is still null at this point, so this block always runs; the checked state is
        // set before the listener is attached, so that first assignment does not trigger
        // onCheckedChanged.
        if (switchView !== switch) {
            switchView = switch
            switch.isChecked = isEnabled
            switchView!!.setOnCheckedChangeListener(this)
        }
    }


    /**
     * Uses a freshly created default profile service. Whatever the outcome, it hides the progress
     * bar, resyncs the switch and closes the fragment; only a result whose isSuccess is false also
     * reports the update error.
     */
    suspend fun refreshAndUpdate(vp: ProfileSettings) {
        val profileService = ServiceLocator.createDefaultProfileService()
        val c = profileService.update(vp)
        val failed = !c.isSuccess()

        progressBar?.let {
            it.visibility = View.GONE
        }
        if (failed) {
            settingsFragment.updateProgress(
                R.string.iris_error_settings_update,
                R.string.iris_error_settings_update_code
            )
        }
        // Called after every update, successful or not; its return value is discarded.
        ChromecastHelper.isParentalEnabledForChromecast()
        // Reads isEnabled again instead of trusting the toggle, so the switch shows whatever the
        // profile store reports after the update.
        switchView?.isChecked = isEnabled
        settingsFragment.onClose()
    }

    /**
     * Does nothing beyond a resync when the new position matches the stored state. Disabling types
     * 1 and 2 applies at once when firstLaunch is false. Disabling while firstLaunch is true, or
     * disabling type 3, first needs a biometric check or a PIN. Enabling type 3 asks for the
     * password, and enabling any other type applies at once.
     */
    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        if (isChecked != isEnabled) {
            val s = settingsFragment
            if (!isChecked) {
                if (!s.firstLaunch && enablerType != 3) {
                    applyChange(false)
                } else {
                    // The PIN dialog title names purchases for type 2 and the parental setting for
                    // every other type, type 3 included.
                    val resId: Int = when (enablerType) {
                        2 -> R.string.pref_logged_account_purchases_title
                        else -> R.string.pref_logged_account_parental_title
                    }
                val biometricHelper = biometricHelper
                if (biometricHelper != null) {
                    // Reloads the shared static flag from stored preferences, keeping its current
                    // value as the default, so the stored choice decides whether to prompt.
                    BiometricHelper.enabled = biometricHelper.preferences.getBoolean(
                        "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                        "biometric_enabled",
                        BiometricHelper.enabled
                    )
                    if (BiometricHelper.enabled) {
                        if (biometricHelper.isAvailable()) {
                            // When biometrics are enabled in preferences and available on the
                            // device, the biometric prompt is used, and the return below keeps the
                            // PIN dialog from also opening.
                            biometricHelper.authenticate(
                                BiometricResultCallback(this, 0),
                                PinPromptCallback(resId, 1, this)
                            )
                            return;
                        }
                    }
                }
                // Reached when there is no helper, the biometric preference is off, or isAvailable
                // reports false.
                val pinPopupBuilder = AlertDialog.Builder(s.requireContext())
                // Inflated against the fragment's root view to get layout params but not attached;
                // the dialog takes the view through setView.
                val inflate = ViewBindings2.inflate(
                    s.view as ViewGroup, R.layout.preference_popup_pin, false
                )
                // This field is masked and handed to PinConfirmListener, which receives the typed
                // PIN.
                val textView2 = inflate.findViewById<View>(R.id.preference_popup_label_edittext) as EditText?
                textView2!!.transformationMethod = PasswordTransformationMethod()
                // Not cancelable, so back presses and outside taps cannot dismiss it; only OK or
                // Cancel closes it, each through its own listener.
                pinPopupBuilder.setCancelable(false)
                pinPopupBuilder.setPositiveButton(
                    s.resources.getString(R.string.pref_popup_ok),
                    PinConfirmListener(textView2, s, null, false, this, 0)
                )
                pinPopupBuilder.setNegativeButton(
                    s.resources.getString(R.string.GENERIC_CANCEL),
                    PinCancelListener(this, 0)
                )
                pinPopupBuilder.setView(inflate)
                val textView = inflate.findViewById<TextView>(R.id.preference_popup_label_title)
                textView.text = s.resources.getString(resId)
                val textView3 = inflate.findViewById<TextView>(R.id.preference_popup_label_text)
                textView3.text = s.resources.getString(R.string.HOUSEHOLD_PIN_TITLE)
                val create = pinPopupBuilder.create()
                // The style is applied between create and show.
                AlertDialogs.applyDialogStyle(create)
                create.show()
                }
            } else if (enablerType == 3) {
                // Turning biometrics on first asks for the password, and this listener is passed
                // as the OK handler.
                s.showPasswordPopup(
                    R.string.biometrics_settings_toogle,
                    onPinPopupDismissListener = null,
                    onPinPopupOkListener = this,
                    openKeyboard = true
                )
            } else applyChange(true)
        } else switchView!!.isChecked = isEnabled
    }

    /**
     * For types 1 and 2, nothing happens when there is no current profile or the profile already
     * holds the requested value. Otherwise an update job is launched on a scope built from the
     * main dispatcher's immediate variant, and firstLaunch is cleared, so later disables of types
     * 1 and 2 skip the PIN prompt while it stays false.
     */
    fun applyChange(value: Boolean) {
        val vp = ServiceLocator.profileStore().getCurrent()
        when {
            enablerType == 1 && vp != null && vp.parentalControlEnabled != value -> {
                CoroutineLauncher.launch(
                    AlertDialogs.scopeOf(MainDispatcherHolder.dispatcher.immediate()),
                    null,
                    null,
                    ParentalUpdateJob(this, vp, value, null),
                    3
                )
                // Only the parental branch also updates the fragment's parentalStatusPreference
                // entry, without waiting for the job.
                settingsFragment.updateParentalPreferences(
                    "parentalStatusPreference",
                    value
                )
                settingsFragment.firstLaunch = false
            }
            enablerType == 2 && vp != null && vp.purchaseProtectionEnabled != value -> {
                CoroutineLauncher.launch(
                    AlertDialogs.scopeOf(MainDispatcherHolder.dispatcher.immediate()),
                    null,
                    null,
                    PurchaseUpdateJob(this, vp, value, null),
                    3
                )
                settingsFragment.firstLaunch = false
            }
            enablerType == 3 -> {
                val biometricHelper = biometricHelper
                // Enabling goes through biometric authentication with two result callbacks.
                // Disabling needs no check and clears both the static flag and the stored
                // preference.
                if (value) biometricHelper!!.authenticate(
                    BiometricResultCallback(this, 1),
                    BiometricResultCallback(this, 2)
                ) else {
                    val helper = biometricHelper!!
                    BiometricHelper.enabled = false
                    helper.preferences.putBoolean(
                        "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                        "biometric_enabled",
                        false
                    )
                }
            }
        }
    }

    /**
     * Whether the setting behind this switch (parental control, purchase protection or
     * biometric authentication) is enabled
     *
     * @return false when no user is logged in, otherwise the current state of the setting
     */
    val isEnabled: Boolean
        get() {
            if (AppContext.userService.currentUser == null) return false
            val enabled: Boolean
            when (enablerType) {
                2 -> {
                    val settings = ServiceLocator.profileStore().getCurrent()
                    // With a logged-in user but no current profile, this reads as on; the same
                    // holds for the parental default below.
                    enabled = settings?.purchaseProtectionEnabled ?: true
                }
                3 -> {
                    val helper = biometricHelper!!
                    // Reading this property also overwrites the shared static flag with the stored
                    // preference.
                    BiometricHelper.enabled = helper.preferences.getBoolean(
                        "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                        "biometric_enabled",
                        BiometricHelper.enabled
                    )
                    enabled = BiometricHelper.enabled
                }
                else -> {
                    val settings = ServiceLocator.profileStore().getCurrent()
                    enabled = settings?.parentalControlEnabled ?: true
                }
            }
            return enabled
        }
}
