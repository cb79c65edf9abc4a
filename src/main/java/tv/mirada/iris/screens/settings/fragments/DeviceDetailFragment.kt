/*
 * Shows one device's details as preferences and lets the user stop its playback or disconnect it
 * through confirmation dialogs. A DeviceDetailPresenter built when the view is created performs
 * the deletes and reports back through onDeviceUpdated. The current device is stored in a field
 * and replaced on each refresh. Close and click handling depend on a SettingsFragment bound
 * through bindPreferenceFragment.
 */
package tv.mirada.iris.screens.settings.fragments

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.talletia.iptvclient.android.idmnc.R

import java.lang.ref.WeakReference

import tv.mirada.iris.android.androidcomponents.utility.setPopupBackground
import tv.mirada.iris.android.androidinterface.model.DeviceModel
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.DeviceProvisionUseCase
import tv.mirada.iris.presenters.DeviceDetailContract
import tv.mirada.iris.presenters.DeviceDetailPresenter
import tv.mirada.iris.screens.settings.interfaces.SettingsSubFragment
import tv.mirada.iris.screens.settings.views.IrisPreference


class DeviceDetailFragment(private var device: DeviceModel) : PreferenceFragmentCompat(), DeviceDetailContract.View,
    SettingsSubFragment {

    companion object {
        const val defaultIndex = 0
    }
    private var presenter: DeviceDetailPresenter? = null
    /**
     * Held weakly and empty until bound. Until then close() does nothing and clicks are swallowed.
     */
    private var settingsFragment = WeakReference<PreferenceFragment>(null)

    override fun onDeviceUpdated(refreshDevice: DeviceModel) {
        refreshPreferences(refreshDevice)
    }

    override fun close() {
        settingsFragment.get()?.closeSettingsPage()
    }

    override fun bindPreferenceFragment(settingsFragment: PreferenceFragment) {
        // Only a SettingsFragment is accepted; any other PreferenceFragment throws
        // ClassCastException here.
        this.settingsFragment = WeakReference(settingsFragment as SettingsFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is null until this point, so dialog actions before the view exists are
        // dropped by the ?. calls.
        presenter = DeviceDetailPresenter(
            viewLifecycleOwner.lifecycleScope,
            this,
            DeviceProvisionUseCase(AndroidIrisInterface.getDeviceRepository()),
            UseCaseAssembler.createPlaybackConcurrencyUseCase(),
            device)
        // null keeps the current device and only re-applies visibility, enabled state and the
        // settings reference.
        refreshPreferences(null)
    }


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preference_device_detail, rootKey)
        refreshPreferences(null)
    }

    /**
     * A non-null device replaces the stored one before every preference is re-evaluated against
     * it.
     */
    private fun refreshPreferences(device: DeviceModel?) {
        device?.let {
            this.device = it
        }

        for (i in defaultIndex until preferenceScreen.preferenceCount) {
            val preference = preferenceScreen.getPreference(i)

            if (preference is IrisPreference) {
                // Passes the same weak reference on, so IrisPreference items never hold the
                // settings page strongly.
                preference.settingsFragmentRef = settingsFragment
            }

            val key = preference.key

            if (key == "pref_pause") {
                // Pause is shown only while the device is playing.
                preference.isVisible = this.device.isPlaying

                this.device.run {
                    requireNotNull(timeLeft)
                }
            }

            if (key == "pref_disconnect") {
                // Disconnect is enabled only when no time is left: timeLeft 0 or -5 enables it, 30
                // disables it.
                preference.isEnabled = this.device.timeLeft <= 0
            }

        }
    }

    override fun onPreferenceTreeClick(preference: Preference) : Boolean {
        // Without a bound settings page the click is consumed and no dialog opens.
        settingsFragment.get() ?: return true
        if (preference.key == "pref_pause") {
            // The OK handler reads device when tapped, so a device updated while the dialog is
            // open is the one sent.
            val popup = AlertDialog.Builder(requireContext())
                .setTitle(R.string.SETTINGS_MANAGE_DEVICES_STOP_PLAYBACK)
                .setMessage(R.string.SETTINGS_MANAGE_DEVICES_STOP_PLAYBACK_LABEL)
                .setPositiveButton(R.string.popup_ok) { _, _ -> presenter?.deleteReservation(device) }
                .setNegativeButton(R.string.GENERIC_CANCEL, null)
                .create()

            popup.setPopupBackground()
            popup.show()
        } else {
            val popup = AlertDialog.Builder(requireContext())
                .setTitle(R.string.SETTINGS_MANAGE_DEVICES_UNPROVISION)
                .setMessage(R.string.SETTINGS_MANAGE_DEVICES_UNPROVISION_LABEL)
                .setPositiveButton(R.string.GENERIC_DISCONNECT) { _, _ -> presenter?.unprovisionDevice(device) }
                .setNegativeButton(R.string.GENERIC_CANCEL, null)
                .create()

            popup.setPopupBackground()
            popup.show()
        }
        // true marks every click as handled.
        return true
    }
}
