/*
 * Binds a switch preference whose behaviour is chosen by its preference key. Each bind finds the
 * switch and progress bar in the custom layout, clears the switch's old listener and then wires it
 * for the key. Some keys hand the switch to helper objects, some seed its state from `profile` and
 * forward flips to `switchChangeListener` or a view model, and debug keys attach toggle listeners
 * and read stored preferences. `settingsFragmentRef` must be assigned before the first bind.
 */
package tv.mirada.iris.screens.settings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.presenters.profiles.ProfileDetailAction
import tv.mirada.iris.screens.profiles.view.ProfileDetailFragmentHandheld
import tv.mirada.iris.screens.settings.SettingsProfilesEnabledListener
import tv.mirada.iris.screens.settings.SettingsTimeFormatListener
import tv.mirada.iris.screens.settings.enablers.ParentalControlEnabler
import tv.mirada.iris.screens.settings.enablers.SSLCertificateDisabler
import tv.mirada.iris.screens.settings.fragments.PreferenceFragment
import tv.mirada.iris.screens.settings.fragments.SettingsFragment
import unnamed.AppContext
import unnamed.MobileDataListener
import unnamed.PreferenceToggleListener

class IrisSwitchPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : SwitchPreference(context, attrs, defStyleAttr, defStyleRes) {

  /**
   * Held weakly so the preference does not keep the fragment alive; being lateinit, a bind before
   * assignment throws UninitializedPropertyAccessException.
   */
  lateinit var settingsFragmentRef: WeakReference<PreferenceFragment>
  /**
   * Replaced on every bind by that bind's switch view.
   */
  var switchWidget: SwitchCompat? = null
  /**
   * Read only at bind time by the three profile selector keys; while null, each of those switches
   * shows unchecked.
   */
  var profile: Profile? = null
  /**
   * Receives flips only from the "personalPinSelector" and "minorProfileSelector" switches.
   */
  var switchChangeListener: OnChangedValueListener? = null

  /**
   * Told the preference key and the new state when the user flips a profile selector.
   */
  interface OnChangedValueListener {
    fun onChangedValue(key: String?, value: Boolean)
  }

  init {
    // The layout must contain both header widget ids looked up in onBindViewHolder, or the
    // non-null casts there throw.
    layoutResource = R.layout.preference_header_switch_item
  }

  override fun onBindViewHolder(holder:PreferenceViewHolder) {
    super.onBindViewHolder(holder)

    // Once the fragment has been collected, the bind ends after the base binding and
    // `switchWidget` keeps the previous view.
    val settingsView = settingsFragmentRef.get() ?: return

    switchWidget = holder.findViewById(R.id.preferenceHeaderSwitchWidget) as SwitchCompat
    val progressBarWidget =
    holder.findViewById(R.id.preferenceHeaderProgressBarWidget) as ProgressBar

    // Drop the listener of an earlier binding before the switch state is restored
    switchWidget?.setOnCheckedChangeListener(null)

    // A key not listed here leaves the switch with no listener, because the old one was cleared
    // above.
    when(key) {
      "ignoreSSLErrorsPreference" -> {
        SSLCertificateDisabler(
          switchWidget!!
        )
      }
      "biometricStatusPreference" -> {
        // The parental and biometric keys need a SettingsFragment; any other fragment type makes
        // this cast throw ClassCastException.
        val sfg = settingsView as SettingsFragment
        val sw = switchWidget!!
        ParentalControlEnabler(sfg, sw, ParentalControlEnabler.EnablerType.ENABLE_BIOMETRICS).progressBar = progressBarWidget
      }
      "parentalStatusPreference" -> {
        val sfg = settingsView as SettingsFragment
        val sw = switchWidget!!
        ParentalControlEnabler(sfg, sw, ParentalControlEnabler.EnablerType.ENABLE_PARENTAL).progressBar = progressBarWidget
      }
      "parentalPassToPurchasesPreference" -> {
        val sfg = settingsView as SettingsFragment
        val sw = switchWidget!!
        ParentalControlEnabler(sfg, sw, ParentalControlEnabler.EnablerType.ENABLE_PURCHASE_PASSWORD).progressBar = progressBarWidget
      }
      "pinToAddProfilesPreference" -> {
        val sfg = settingsView as SettingsFragment
        // Called before the listener is attached, so any checked change it makes during the sync
        // does not reach handleSwitchClick.
        sfg.syncPinSwitch()
        switchWidget?.setOnCheckedChangeListener { _, checked ->
          sfg.handleSwitchClick(key, checked)
        }
      }
      "houseHoldPINToPurchaseSelector" -> {
        // With no profile set, the switch falls back to unchecked.
        switchWidget?.isChecked = profile?.isPurchasePinRequired ?: false
        // The safe cast means flips do nothing when the fragment is not a
        // ProfileDetailFragmentHandheld.
        switchWidget?.setOnCheckedChangeListener { _, checked ->
          (settingsView as? ProfileDetailFragmentHandheld)?.irisViewModel?.dispatch(
            if (checked) ProfileDetailAction.EnablePurchasePin() else ProfileDetailAction.DisablePurchasePin()
          )
        }
      }
      "personalPinSelector" -> {
        // The state is seeded before the listener is attached, so restoring it does not report a
        // change to `switchChangeListener`.
        switchWidget?.isChecked = profile?.isPinRequired ?: false
        switchWidget?.setOnCheckedChangeListener { _, checked ->
          switchChangeListener?.onChangedValue(key, checked)
        }
      }
      "minorProfileSelector" -> {
        // A null profile reads as not minor, so the switch shows unchecked.
        switchWidget?.isChecked = profile?.type == Profile.Type.MINOR
        switchWidget?.setOnCheckedChangeListener { _, checked ->
          switchChangeListener?.onChangedValue(key, checked)
        }
      }
      "enableProfilePreference" -> {
        SettingsProfilesEnabledListener(
          settingsView as SettingsFragment,
          switchWidget
        )
      }
      "debugPlayerInfoPreference" -> {
        switchWidget?.setOnCheckedChangeListener(
          PreferenceToggleListener(0)
        )
        switchWidget?.isChecked = ApplicationActivity.applicationAssembler.debugInfoEnabled
      }
      "fakeAdInsertionPreference" -> {
        switchWidget?.setOnCheckedChangeListener(
          PreferenceToggleListener(1)
        )
        // Read from the "iris-client-prefs" store; a missing value shows unchecked.
        switchWidget?.isChecked = AppContext.preferences
          .getBoolean("iris-client-prefs", "fakeAdInsertion", false)
      }
      "useMobileDataPreference" -> {
        val clientPreferences = AppContext.preferences
        switchWidget?.setOnCheckedChangeListener(
          MobileDataListener(
            clientPreferences,
            3
          )
        )
        switchWidget?.isChecked = clientPreferences
          .getBoolean(
            "dnpSharedPreferences",
            "useMobileDataPreference",
            false
          )
      }
      "useDevMetrixAccount" -> {
        switchWidget?.setOnCheckedChangeListener(
          PreferenceToggleListener(2)
        )
        val acx = AppContext.getActiveContext()
        // The default is false only when the active context is named "Default"; for example, any
        // other context name makes a missing stored value show checked.
        val defAccount = if (acx.context == "Default") false else true
        switchWidget?.isChecked = AppContext.preferences
          .getBoolean(
            "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
            "useDevMetrixAccount",
            defAccount
          )
      }
      "timeFormatModePreference" -> {
        SettingsTimeFormatListener(switchWidget)
      }
    }
  }
}
