/*
 * Shows the settings screen for one Device and keeps its pause and disconnect entries in step with
 * it. M1 loads the preference XML, onViewCreated builds a DeviceDetailController on the view
 * lifecycle scope, and refreshPreferences re-applies device state whenever a newer Device arrives.
 * Clicks open confirmation dialogs only after attachSettingsFragment has supplied a live settings
 * fragment.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.preference.Preference;

import com.talletia.iptvclient.android.idmnc.R;

import java.lang.ref.WeakReference;

import tv.mirada.iris.screens.settings.views.IrisPreference;

public final class DeviceDetailPresenter extends BaseSettingsFragment implements DeviceDetailView, ChildFragmentHost {
    public DeviceDetailController deviceController;
    public Device device;
    /**
     * Held weakly so this screen does not keep the settings fragment alive; it is handed to each
     * IrisPreference during a refresh.
     */
    public WeakReference settingsFragment;

    public DeviceDetailPresenter(Device deviceInfo) {
        super();
        Intrinsics.checkNotNullParameter(deviceInfo, "device");
        this.device = deviceInfo;
        // Starts empty, so get() returns null and l1 shows no dialog until attachSettingsFragment
        // runs.
        this.settingsFragment = new WeakReference(null);
    }

    @Override
    public void attachSettingsFragment(SettingsView settingsView) {
        Intrinsics.checkNotNullParameter(settingsView, "settingsFragment");
        // The cast throws ClassCastException if the view is some other SettingsView
        // implementation.
        this.settingsFragment = new WeakReference((SettingsFragment) settingsView);
    }

    @Override
    public void M1(String str) {
        P1(R.xml.preference_device_detail, str);
        // Null keeps the stored device, so state is re-applied without new data.
        refreshPreferences(null);
    }

    public final void refreshPreferences(Device updatedDevice) {
        if (updatedDevice != null) {
            this.device = updatedDevice;
        }
        // Walks every entry of the screen by index, from 0 up to one below the count.
        int count = d.g.I();
        for (int i = 0; i < count; i++) {
            Preference preference = d.g.H(i);
            Intrinsics.checkNotNullExpressionValue(preference, "preferenceScreen.getPreference(i)");
            // IrisPreference entries get the current weak reference, so they reach the same
            // settings fragment as this screen.
            if (preference instanceof IrisPreference) {
                WeakReference weakReference = this.settingsFragment;
                Intrinsics.checkNotNullParameter(weakReference, "<set-?>");
                ((IrisPreference) preference).settingsFragmentRef = weakReference;
            }
            String str = preference.l;
            // Only the pref_pause entry receives the device's canPause flag.
            if (Intrinsics.areEqual(str, "pref_pause")) {
                preference.C(this.device.canPause);
            }
            Device current = this.device;
            int i2 = current.activeCount;
            // pref_disconnect receives true when activeCount is zero or below: 0 gives true, 2
            // gives false.
            if (Intrinsics.areEqual(str, "pref_disconnect")) {
                preference.y(this.device.activeCount <= 0);
            }
        }
    }

    @Override
    public boolean l1(Preference preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        // Without a live settings fragment the click shows nothing, yet true is still returned.
        if (((SettingsView) this.settingsFragment.get()) != null) {
            String str = preference.l;
            // pref_pause asks to stop playback with listener kind 1; any other key, null included,
            // gets the disconnect dialog with kind 0.
            if (str != null && str.equals("pref_pause")) {
                je alertDialogBuilder = new je(requireContext());
                alertDialogBuilder.a(R.string.SETTINGS_MANAGE_DEVICES_STOP_PLAYBACK);
                alertDialogBuilder.d(R.string.SETTINGS_MANAGE_DEVICES_STOP_PLAYBACK_LABEL);
                Dialog dialog = alertDialogBuilder.setPositiveButton(R.string.popup_ok, new DeviceDialogListener(this, 1)).setNegativeButton(R.string.GENERIC_CANCEL, null).create();
                c50.s(dialog);
                dialog.show();
            } else {
                je alertDialogBuilder = new je(requireContext());
                alertDialogBuilder.a(R.string.SETTINGS_MANAGE_DEVICES_UNPROVISION);
                alertDialogBuilder.d(R.string.SETTINGS_MANAGE_DEVICES_UNPROVISION_LABEL);
                Dialog dialog = alertDialogBuilder.setPositiveButton(R.string.GENERIC_DISCONNECT, new DeviceDialogListener(this, 0)).setNegativeButton(R.string.GENERIC_CANCEL, null).create();
                c50.s(dialog);
                dialog.show();
            }
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        rw4 viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Scope comes from the view lifecycle owner, so controller work follows this view rather
        // than the fragment.
        LifecycleCoroutineScopeImpl scope = gs.b0(viewLifecycleOwner);
        Device deviceInfo = this.device;
        Intrinsics.checkNotNullParameter(deviceInfo, "device");
        ServiceLocator.buildHelper.getClass();
        BaseRepository repository = IrisRuntime.liveTvService;
        Intrinsics.checkNotNullExpressionValue(repository, "getDeviceRepository()");
        DeviceService liveTvService = new DeviceService((DeviceRepository) repository, 0);
        ServiceHolder2 playbackConcurrencyService = ServiceHolder2.createPlaybackConcurrency();
        ReportingService navigationReportingService = new ReportingService(3);
        // The controller gets this screen as its view, the device, a device service over the
        // shared repository, a playback concurrency service and a reporting service built with 3.
        this.deviceController = new DeviceDetailController(scope, this, liveTvService, playbackConcurrencyService, deviceInfo, navigationReportingService);
        // Runs once the controller exists, keeping the stored device.
        refreshPreferences(null);
    }
}
