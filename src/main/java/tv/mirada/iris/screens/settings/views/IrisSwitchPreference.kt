package tv.mirada.iris.screens.settings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import unnamed.AgeGroup
import unnamed.AppContext
import unnamed.EnablerSwitchListener
import unnamed.LocaleSettings
import unnamed.MobileDataListener
import unnamed.PinSwitchListener
import unnamed.PreferenceChangeListener
import unnamed.PreferenceToggleListener
import unnamed.ProfileEnabler
import unnamed.SettingsFragment
import unnamed.SettingsSwitchListener
import unnamed.SettingsView
import unnamed.SslErrorSwitch
import unnamed.ServiceLocator
import unnamed.TimeFormatBinder

class IrisSwitchPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : SwitchPreference(context, attrs, defStyleAttr, defStyleRes) {

  /**
   * Held weakly so a preference that outlives its fragment never keeps the fragment alive; it must
   * be assigned before the first bind or the get below throws.
   */
  lateinit var settingsFragmentRef: WeakReference<SettingsView>
  var switchWidget: SwitchCompat? = null
  var settingsState:LocaleSettings? = null
  var preferenceListener: PreferenceChangeListener? = null

  init {
    layoutResource = R.layout.preference_header_switch_item
  }

  override fun onBindViewHolder(holder:PreferenceViewHolder) {
    super.onBindViewHolder(holder)

    // Once the settings view is gone, nothing is bound and the switch keeps whatever state the
    // recycled view had.
    val settingsView = settingsFragmentRef.get() ?: return

    // Both ids must exist in preference_header_switch_item; a missing view makes this cast throw.
    switchWidget = holder.findViewById(R.id.preferenceHeaderSwitchWidget) as SwitchCompat
    val progressBarWidget =
    holder.findViewById(R.id.preferenceHeaderProgressBarWidget) as ProgressBar

    // Drop the listener of an earlier binding before the switch state is restored
    switchWidget?.setOnCheckedChangeListener(null)

    when(key) {
      "ignoreSSLErrorsPreference" -> {
        SslErrorSwitch(
          switchWidget!!
        )
      }
      "biometricStatusPreference" -> {
        val sfg = settingsView as SettingsFragment
        val sw = switchWidget!!
        EnablerSwitchListener(sfg, sw, 3).progressBar = progressBarWidget
      }
      "parentalStatusPreference" -> {
        val sfg = settingsView as SettingsFragment
        val sw = switchWidget!!
        EnablerSwitchListener(sfg, sw, 1).progressBar = progressBarWidget
      }
      "parentalPassToPurchasesPreference" -> {
        val sfg = settingsView as SettingsFragment
        val sw = switchWidget!!
        EnablerSwitchListener(sfg, sw, 2).progressBar = progressBarWidget
      }
      "pinToAddProfilesPreference" -> {
        val sfg = settingsView as SettingsFragment
        sfg.syncPinToggle()
        switchWidget?.setOnCheckedChangeListener(
          PinSwitchListener(this, settingsView, 1)
        )
      }
      "houseHoldPINToPurchaseSelector" -> {
        // With no settingsState loaded, the switch falls back to unchecked.
        switchWidget?.isChecked = settingsState?.hasHouseholdPin ?: false
        switchWidget?.setOnCheckedChangeListener(
          PinSwitchListener(this, settingsView, 0)
        )
      }
      "personalPinSelector" -> {
        switchWidget?.isChecked = settingsState?.hasPersonalPin ?: false
        switchWidget?.setOnCheckedChangeListener(
          SettingsSwitchListener(this, 1)
        )
      }
      "minorProfileSelector" -> {
        // A null settingsState reads as not minor, so the switch shows unchecked.
        switchWidget?.isChecked = settingsState?.ageGroup == AgeGroup.MINOR
        switchWidget?.setOnCheckedChangeListener(
          SettingsSwitchListener(this, 0)
        )
      }
      "enableProfilePreference" -> {
        // The switch is passed along nullable here, unlike the enabler cases above, which force it
        // non-null.
        ProfileEnabler(
          settingsView as SettingsFragment,
          switchWidget
        )
      }
      "debugPlayerInfoPreference" -> {
        // The listener is attached before isChecked is set, so restoring the state runs it once
        // with the stored value.
        switchWidget?.setOnCheckedChangeListener(
          PreferenceToggleListener(0)
        )
        switchWidget?.isChecked = ApplicationActivity.castHelper.debugPlayerInfo
      }
      "fakeAdInsertionPreference" -> {
        switchWidget?.setOnCheckedChangeListener(
          PreferenceToggleListener(1)
        )
        // This key lives in the "iris-client-prefs" store and is off until it is written.
        switchWidget?.isChecked = AppContext.preferences
          .getBoolean("iris-client-prefs", "fakeAdInsertion", false)
      }
      "useMobileDataPreference" -> {
        val clientPreferences = ServiceLocator.getContextPreferences()
        switchWidget?.setOnCheckedChangeListener(
          MobileDataListener(
            clientPreferences,
            3
          )
        )
        // Mobile data use is off unless the "dnpSharedPreferences" store says otherwise.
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
        // Any active context other than "Default" makes the stored flag default to true when it
        // was never written.
        val defAccount = if (acx.context == "Default") false else true
        switchWidget?.isChecked = AppContext.preferences
          .getBoolean(
            "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
            "useDevMetrixAccount",
            defAccount
          )
      }
      "timeFormatModePreference" -> {
        TimeFormatBinder(switchWidget)
      }
    }
  }
}
