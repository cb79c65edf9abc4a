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

import unnamed.EmptyHolder;
import unnamed.IrisRuntime;
import unnamed.MediaSource;
import unnamed.MultiModeHandler;
import unnamed.OptionsLoadedListener;
import unnamed.PlaybackState;
import unnamed.PositionalClickListener;
import unnamed.PurchasableItem;
import unnamed.PurchaseItem;
import unnamed.SelectorOptionListener;

/**
 * Filter bar for scheduled recordings with a source selector and a new-recording button.
 */
public class NewRecFilterBarFragment extends Fragment implements SelectorOptionListener, OptionsLoadedListener {
    public View rootView;
    public HashMap optionsByKey;
    public ArrayList keys;
    public FilterBar filterBar;
    public PurchasableItem currentOption;
    public SelectorView selectorView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.scheduled_filter_layout, container, false);
        View findViewById = this.rootView.findViewById(R.id.filterBar);
        if (findViewById instanceof FilterBar) {
            this.filterBar = (FilterBar) findViewById;
            this.filterBar.setTitle(R.string.selector_title_stb);
            this.filterBar.setOnClickListener(new PositionalClickListener(this, 0));
        }
        // liveTvService must be a PlaybackState, or the cast throws; it holds the shared source
        // selection.
        PlaybackState playbackState = (PlaybackState) IrisRuntime.liveTvService;
        MediaSource mediaSet = playbackState.getSelectedSource();
        // With no real source (null or EmptyHolder) the filter bar is hidden. findViewById is used
        // even if it is not a FilterBar, and it is null when the id is missing.
        if (mediaSet == null || (mediaSet instanceof EmptyHolder)) {
            findViewById.setVisibility(View.GONE);
        } else {
            findViewById.setVisibility(View.VISIBLE);
        }
        this.selectorView = (SelectorView) this.rootView.findViewById(R.id.stbSelector);
        SelectorView selectorView2 = this.selectorView;
        if (selectorView2 != null) {
            selectorView2.optionListener = this;
        }
        // This must run after rootView is inflated, because the method looks up the button in it.
        this.updateNewRecordingButton();
        this.optionsByKey = new HashMap();
        this.keys = new ArrayList();
        // Starts option loading, which calls back into onOptionsLoaded.
        MultiModeHandler multiModeHandler = new MultiModeHandler(this);
        multiModeHandler.active = true;
        multiModeHandler.pushPendingData();
        return this.rootView;
    }

    @Override
    public final void onOptionsLoaded(List list, PurchasableItem currentOption) {
        // A null current option leaves the earlier maps and views as they were.
        if (currentOption != null) {
            this.optionsByKey = new HashMap();
            this.keys = new ArrayList();
            for (PurchaseItem option : (List<PurchaseItem>) list) {
                if (option instanceof PurchasableItem) {
                    PurchasableItem purchasableItem = (PurchasableItem) option;
                    optionsByKey.put(purchasableItem.key, option);
                    keys.add(purchasableItem.key);
                }
            }
            this.currentOption = currentOption;
            if (this.selectorView != null) {
                // The selector is shown only when there is more than one option to choose from.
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
                filterBar.setSubtitle(currentOption.key);
            }
        }
    }

    public final void updateNewRecordingButton() {
        PlaybackState playbackState=(PlaybackState) IrisRuntime.liveTvService;
        MediaSource mediaSet=playbackState.getSelectedSource();
        // The exact class must be MediaSource; subclasses such as EmptyHolder hide the button.
        if(mediaSet!=null && MediaSource.class.equals(mediaSet.getClass())){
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
        // Ignores changes from any other selector instance.
        if (this.selectorView != null && selectorView == this.selectorView) {
            PlaybackState playbackState = (PlaybackState) IrisRuntime.liveTvService;
            PurchasableItem newOption = (PurchasableItem) selectorView.getCurrentOption();
            playbackState.setCurrentOption(newOption);
            this.currentOption = newOption;
            if (newOption instanceof PurchasableItem) {
                PlaybackState playbackState2 = (PlaybackState) IrisRuntime.liveTvService;
                playbackState2.setCurrentOption(newOption);
                this.currentOption = newOption;
                // The chosen option must also be a MediaSource, or this cast throws.
                playbackState2.setCurrentSource((MediaSource) newOption);
            }
            // Run again because the button depends on the newly selected source.
            this.updateNewRecordingButton();
        }
    }
}
