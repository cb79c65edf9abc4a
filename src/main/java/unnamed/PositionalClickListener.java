/*
 * One class serves both controls, told apart by the position fixed at construction, and also acts
 * as the recorder picker's listener. Position 0 shows the picker with this object as listener, so
 * a pick returns to onPvrSelected; any other position opens the new recording screen for the
 * recorder the device service holds as active.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.recording.PVRSelectorFragment;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.televisa.navigation.ScreenFactory;
import tv.mirada.iris.android.televisa.pvr.NewRecFilterBarFragment;
import tv.mirada.iris.android.televisa.pvr.NewRecordingFragment;
import tv.mirada.iris.assembler.Assemblers;

/**
 * Click handler of the scheduled recordings filter bar: position 0 (the filter bar) lets the user
 * pick the active recorder, position 1 (the new recording button) opens a new manual recording on
 * the active recorder.
 */
public final class PositionalClickListener implements View.OnClickListener, PVRSelectorFragment.PVRSelectorInterface {
    public final NewRecFilterBarFragment fragment;
    /**
     * 0 selects the picker branch; every other value, not only 1, opens the new recording screen.
     */
    public final int position;

    public PositionalClickListener(NewRecFilterBarFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Clicks while the fragment is not on screen are dropped.
        if (!fragment.isResumed()) {
            return;
        }
        if (position == 0) {
            PVRSelectorFragment selector = new PVRSelectorFragment();
            // The picker calls back onPvrSelected on this object, which updates the active
            // recorder and the bar.
            selector.listener = this;
            selector.show(fragment.getChildFragmentManager(), "pvr-selector-fragment");
        } else {
            PVR pvr = ((DeviceRepository) AndroidIrisInterface.deviceService).getPvr();
            NewRecordingFragment content = new NewRecordingFragment();
            Bundle arguments = new Bundle();
            // With no active recorder the device id argument is stored as null rather than left
            // out.
            arguments.putString("pvr-device-id", pvr != null ? pvr.deviceId : null);
            content.setArguments(arguments);
            Assemblers.getNavigationManager().showFragment(ScreenFactory.INSTANCE.createSecondaryScreen(content,
                    fragment.getString(R.string.new_recording_fragment_title)));
        }
    }

    @Override
    public void onPvrSelected(PVR pvr) {
        ((DeviceRepository) AndroidIrisInterface.deviceService).setActivePvr(pvr);
        fragment.currentOption = pvr;
        // Without a filter bar the subtitle is skipped; the option and button still update.
        if (fragment.filterBar != null) {
            fragment.filterBar.setSubtitle(pvr.serialNumber);
        }
        fragment.updateNewRecordingButton();
    }
}
