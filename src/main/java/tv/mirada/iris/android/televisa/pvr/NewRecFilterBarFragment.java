/*
 * Shows the recorder chooser and new-recording button above the scheduled recordings list. Both
 * read the shared DeviceRepository. onCreateView hides the filter bar and button when there is no
 * recorder or an NPVR, and lists known recorders in a selector when there are several.
 * onOptionSelected makes the picked recorder active and refreshes the button.
 */
package tv.mirada.iris.android.televisa.pvr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.mirada.iris.android.androidcomponents.common.FilterBar;
import tv.mirada.iris.android.androidcomponents.common.SelectorView;

import tv.mirada.iris.android.androidinterface.model.NPVR;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;

import unnamed.PositionalClickListener;
import unnamed.SelectorOptionListener;

public class NewRecFilterBarFragment extends Fragment implements SelectorOptionListener {
    public View rootView;
    /**
     * Maps a recorder's serialNumber to its PVR; keys holds the serial numbers in list order.
     */
    public HashMap optionsByKey;
    public ArrayList keys;
    public FilterBar filterBar;
    /**
     * The recorder shown as selected, set by onOptionsLoaded and onOptionSelected.
     */
    public PVR currentOption;
    public SelectorView selectorView;
    public View loadingView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.scheduled_filter_layout, container, false);
        View findViewById = this.rootView.findViewById(R.id.filterBar);
        if (findViewById instanceof FilterBar) {
            this.filterBar = (FilterBar) findViewById;
            this.filterBar.setTitle(R.string.selector_title_stb);
            this.filterBar.setOnClickListener(new PositionalClickListener(this, 0));
        }
        // deviceService must be a DeviceRepository, or the cast throws; it holds the shared
        // recorder selection.
        DeviceRepository playbackState = (DeviceRepository) AndroidIrisInterface.deviceService;
        PVR mediaSet = playbackState.getPvr();
        // With no real source (null or NPVR) the filter bar is hidden. findViewById is used
        // even if it is not a FilterBar, and it is null when the id is missing.
        if (mediaSet == null || (mediaSet instanceof NPVR)) {
            findViewById.setVisibility(View.GONE);
        } else {
            findViewById.setVisibility(View.VISIBLE);
        }
        this.selectorView = (SelectorView) this.rootView.findViewById(R.id.stbSelector);
        if (this.selectorView != null) {
            this.selectorView.optionListener = this;
        }
        // Must come after rootView is inflated, since updateNewRecordingButton looks the button up
        // in it.
        this.updateNewRecordingButton();
        // Empty collections are set first so that the fields stay usable if onOptionsLoaded below
        // returns early for a null current recorder.
        this.optionsByKey = new HashMap();
        this.keys = new ArrayList();
        DeviceRepository devices = (DeviceRepository) AndroidIrisInterface.deviceService;
        // A null recorder list is replaced by an empty list.
        this.onOptionsLoaded(devices.getPvrs() != null ? devices.getPvrs().getData() : new ArrayList(), devices.getPvr());
        this.loadingView = this.rootView.findViewById(R.id.loadingView);
        return this.rootView;
    }

    /**
     * A null currentOption leaves every field untouched. Null entries are left out of the map and
     * keys but still count in list.size(). A repeated serial number overwrites its map entry yet
     * appears twice in keys.
     */
    public final void onOptionsLoaded(List list, PVR currentOption) {
        if (currentOption != null) {
            this.optionsByKey = new HashMap();
            this.keys = new ArrayList();
            for (PVR option : (List<PVR>) list) {
                if (option instanceof PVR) {
                    PVR purchasableItem = option;
                    optionsByKey.put(purchasableItem.serialNumber, option);
                    keys.add(purchasableItem.serialNumber);
                }
            }
            this.currentOption = currentOption;
            if (this.selectorView != null) {
                // The selector appears only for two or more entries. With one recorder it is
                // hidden, and the filter bar subtitle alone names that recorder.
                if (list.size() > 1) {
                    this.selectorView.setOptions(list.toArray());
                    this.selectorView.setOption(currentOption);
                    this.selectorView.setVisibility(View.VISIBLE);
                } else {
                    this.selectorView.setVisibility(View.GONE);
                }
            }
            FilterBar filterBar = this.filterBar;
            if (filterBar != null) {
                filterBar.setSubtitle(currentOption.serialNumber);
            }
        }
    }

    public final void updateNewRecordingButton() {
        DeviceRepository playbackState=(DeviceRepository) AndroidIrisInterface.deviceService;
        PVR mediaSet=playbackState.getPvr();
        // The exact class must be PVR; subclasses such as NPVR hide the button.
        if(mediaSet!=null && PVR.class.equals(mediaSet.getClass())){
            // The layout is expected to contain new_recording_button; without it setVisibility
            // throws.
            Button newRecordingButton=rootView.findViewById(R.id.new_recording_button);
            newRecordingButton.setVisibility(View.VISIBLE);
            newRecordingButton.setOnClickListener(new PositionalClickListener(this, 1));
        }
        else{
            Button newRecordingButton=rootView.findViewById(R.id.new_recording_button);
            newRecordingButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onOptionSelected(SelectorView selectorView, Object value) {
        // Events from other selector views are ignored.
        if (this.selectorView != null && selectorView == this.selectorView) {
            DeviceRepository playbackState = (DeviceRepository) AndroidIrisInterface.deviceService;
            // The selector's current option is read, not the passed value. A null option clears
            // currentOption without changing the active recorder.
            PVR newOption = (PVR) selectorView.getCurrentOption();
            this.currentOption = newOption;
            if (newOption instanceof PVR) {
                DeviceRepository deviceRepository = (DeviceRepository) AndroidIrisInterface.deviceService;
                this.currentOption = newOption;
                // The chosen recorder becomes the active PVR.
                deviceRepository.setActivePvr(newOption);
            }
            // The button is refreshed from the repository, so it follows the newly active
            // recorder.
            this.updateNewRecordingButton();
        }
    }
}
