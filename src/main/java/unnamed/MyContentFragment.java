/*
 * Hosts the My Content screen, which switches between a recordings section, a scheduled section
 * and, when the capability allows, a rentals section. onCreate builds each section's title and
 * child fragment once. onCreateView turns them into an ordered title list and a title-to-fragment
 * map, fills a spinner or a tab layout, shows the stored section and binds the storage pie chart.
 * Tab picks go through selectSection, which may send rental analytics before calling showFragment.
 * The chosen title lives in a static field that is saved in the instance state, and section
 * lifecycle calls reach only the recordings or scheduled child.
 */
package unnamed;

import tv.mirada.iris.android.televisa.pvr.view.MyRentalsFragment;
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import tv.mirada.iris.android.androidcomponents.common.PieChart;

public class MyContentFragment extends Fragment implements SectionLifecycle, TabCallbacks, SelectionListener, TabLayout.OnTabSelectedListener {

    /**
     * Title of the section currently shown. It is static, so every instance shares it and it
     * outlives a single fragment. It is null until a section is first shown or restored from the
     * saved state.
     */
    public static String currentSection;

    /**
     * Created in onCreate. Its observer is registered in onCreateView and removed again in
     * onDestroyView.
     */
    public PlaybackHolder stateHelper;

    /**
     * Set only when the selector view is a Spinner. It displays sectionTitles itself, so clearing
     * and refilling that list and then calling notifyDataSetChanged updates the choices.
     */
    public ArrayAdapter sectionSpinnerAdapter;
    /**
     * Set only when the selector view is a TabLayout; rebuildTabs returns at once while it is
     * null.
     */
    public TabLayout tabLayout;
    public RelativeLayout tabContainer;
    public RelativeLayout storageContainer;

    /**
     * Section titles in display order. A tab's stored index and a spinner position are both
     * indexes into this list.
     */
    public final ArrayList sectionTitles = new ArrayList<>();
    /**
     * Maps a title to its child fragment. Entries are overwritten but never removed, so a title no
     * longer offered keeps its fragment here.
     */
    public final HashMap sectionFragments = new HashMap<>();

    public View rootView;

    /**
     * Title/fragment pairs for recordings and scheduled, built once in onCreate.
     */
    public ArrayList defaultSections;
    public RecordingsFragment recordingsFragment;

    public RecordingsPrefs scheduledFragment;

    /**
     * Title/fragment pair for rentals, added to the titles only while the capability is enabled.
     */
    public ArrayList rentalSections;
    /**
     * Copied into the recordings and scheduled children only when onCreate builds them.
     * setListener therefore has to run before onCreate for those children to receive it.
     */
    public ListController parentListener;
    public final FeatureFlags featureFlags;

    public MyContentFragment() {
        this.featureFlags = ServiceProvider.getFeatureFlags();
    }

    @Override
    public final void H(TabLayout.Tab tab) {
    }

    /**
     * Recreates one tab per entry of sectionTitles, in order. The fragment is taken off the
     * layout's listener list first, so selecting the first added tab does not call back into
     * selectSection. It is added back at the end only if it is absent, which prevents duplicate
     * callbacks.
     */
    public final void rebuildTabs() {
        if (this.tabLayout != null) {
            this.tabLayout.M.remove(this);
            this.tabLayout.f();
            for (String title : (ArrayList<String>) sectionTitles) {
                TabLayout parent = this.tabLayout;
                TabLayout.Tab tab = parent.e();
                // A tab without a content description uses its title, if the title is not empty,
                // as the description.
                if (TextUtils.isEmpty(tab.c) && !TextUtils.isEmpty(title)) {
                    tab.h.setContentDescription(title);
                }
                tab.b = title;
                TabLayout.TabView tabView = tab.h;
                if (tabView != null) {
                    tabView.e();
                }
                // Append the tab at the end and re-index the tabs after it
                ArrayList tabs = parent.c;
                // When this is the first tab, it is selected after its view is added, further
                // below.
                boolean wasEmpty = tabs.isEmpty();
                int position = tabs.size();
                if (tab.g != parent) {
                    throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
                }
                // The tab goes in at index size(), so the re-indexing loop below has no later tab
                // to visit. The stored position compared in that loop is therefore set to -1.
                tab.d = position;
                tabs.add(position, tab);
                int tabsCount = tabs.size();
                int selectedTabPosition = -1;
                for (int i = position + 1; i < tabsCount; i++) {
                    if (((TabLayout.Tab) tabs.get(i)).d == parent.a) {
                        selectedTabPosition = i;
                    }
                    ((TabLayout.Tab) tabs.get(i)).d = i;
                }
                parent.a = selectedTabPosition;
                TabLayout.TabView view = tab.h;
                view.setSelected(false);
                view.setActivated(false);
                int index = tab.d;
                // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height. Under the checked pair
                // of layout values the tabs share the width equally (width 0, weight 1); otherwise
                // each tab wraps its content.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -1);
                if (parent.D == 1 && parent.A == 0) {
                    lp.width = 0;
                    lp.weight = 1.0F;
                } else {
                    lp.width = -2;
                    lp.weight = 0.0F;
                }
                // The view is inserted at the tab's own index, so view order follows tab order.
                parent.e.addView(view, index, lp);
                if (wasEmpty) {
                    TabLayout owner = tab.g;
                    if (owner == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    owner.g(tab);
                }
            }
            // Listening resumes only after every tab exists, so later user picks reach m0.
            ArrayList listeners = this.tabLayout.M;
            if (!listeners.contains(this)) {
                listeners.add(this);
            }
        }
    }

    /**
     * Shows used storage as a percentage and a two-slice pie chart, or hides the storage area when
     * no storage source exists. INVISIBLE keeps the area's space in the layout.
     */
    public final void bindStorageView(View view) {
        storageContainer = (RelativeLayout) view.findViewById(R.id.my_stuff_storage_container_layout);
        StorageSource storage = ((PlaybackManager) IrisRuntime.instance).getStorageSource();
        if (storage == null) {
            storageContainer.setVisibility(View.INVISIBLE);
        } else {
            TextView percentageView = (TextView) view.findViewById(R.id.my_stuff_storage_percentage);
            long usedSpace = storage.usedSpace;
            long reservedSpace = storage.reservedSpace;
            // The percentage is (used + reserved) / (total + used + reserved) × 100, rounded. For
            // example, used 30, reserved 10 and total 60 give 40 / 100 → 40%. If all three values
            // are 0 the division gives NaN, Math.round returns 0, and the view shows 0%.
            float usedPercent = Math.round((float) (usedSpace + reservedSpace) / (storage.totalSpace + usedSpace + reservedSpace) * 100.0F);
            percentageView.setText((int) usedPercent + "%");
            PieChart chart = (PieChart) storageContainer.findViewById(R.id.my_stuff_storage_piechart);
            chart.clearSlices();
            chart.addSlice(usedPercent, R.color.focus);
            // The second slice is the remainder, so the two slices always add up to 100; 40% gives
            // slices of 40 and 60.
            chart.addSlice(100.0F - usedPercent, R.color.bg_bar);
            chart.setDrawBorder(true);
            storageContainer.setOnClickListener(new ViewClickListener(this, 7));
        }
    }

    /**
     * Compares the localized title with the static current section, and returns false while no
     * section is set.
     */
    public final boolean isRecordingsSelected() {
        return getString(R.string.pvr_actionbar_recordings).equals(currentSection);
    }

    public final boolean isScheduledSelected() {
        return getString(R.string.pvr_actionbar_scheduled).equals(currentSection);
    }

    /**
     * Shows the section at tabIndex only when the index is in range and differs from the current
     * section. initialSelection skips analytics entirely. Once the titles are non-empty,
     * currentSection must be non-null, because equals is called on it; an empty title list makes
     * the range check fail first.
     */
    public final void selectSection(int tabIndex, boolean initialSelection) {
        if (tabIndex >= 0 && tabIndex < this.sectionTitles.size() && !currentSection.equals(this.sectionTitles.get(tabIndex))) {
            if (!initialSelection) {
                // When leaving rentals, a navigation event is sent from the current event's name
                // to MYSTUFF, unless MYSTUFF is already current. A fresh MYSTUFF category event
                // with SUBSECTION false is then tracked.
                if (currentSection.equals(this.getString(R.string.pvr_actionbar_my_rentals))) {
                    AnalyticsEvent2 event = Analytics2.getInstance().getCurrentEvent();
                    if (!"MYSTUFF".equals(event.getField(EventField.NAME).toString())) {
                        NavEvent navEvent = Analytics4.buildNavEvent(event.getField(EventField.NAME).toString(), "APP", Boolean.TRUE.equals(event.getField(EventField.SUBSECTION)), null, "MYSTUFF", "APP", "Nav", false, null);
                        AnalyticsHub.getInstance().send(navEvent);
                    }

                    ServiceProvider eventBuilder = new ServiceProvider(2);
                    eventBuilder.putSetting(EventField.ACTION, EventAction.CATEGORY);
                    eventBuilder.putSetting(EventField.NAME, "MYSTUFF");
                    eventBuilder.putSetting(EventField.VIEW, EventView.GENERIC);
                    eventBuilder.setRootFlag(false);
                    eventBuilder.putSetting(EventField.SECTION, SectionType.RENTALS);
                    eventBuilder.putSetting(EventField.SUBSECTION, Boolean.FALSE);
                    AnalyticsEvent2 newEvent = eventBuilder.takeState();
                    Analytics2.getInstance().track(newEvent);
                } else if (((String) this.sectionTitles.get(tabIndex)).equals(this.getString(R.string.pvr_actionbar_my_rentals))) {
                    AnalyticsEvent2 event = Analytics2.getInstance().getCurrentEvent();
                    if (!"RENTALS".equals(event.getField(EventField.NAME).toString())) {
                        NavEvent navEvent = Analytics4.buildNavEvent(event.getField(EventField.NAME).toString(), "APP", Boolean.TRUE.equals(event.getField(EventField.SUBSECTION)), null, "RENTALS", "APP", "Nav", true, null);
                        AnalyticsHub.getInstance().send(navEvent);
                    }

                    ServiceProvider eventBuilder = new ServiceProvider(2);
                    eventBuilder.putSetting(EventField.ACTION, EventAction.CATEGORY);
                    eventBuilder.putSetting(EventField.NAME, "RENTALS");
                    eventBuilder.putSetting(EventField.VIEW, EventView.GENERIC);
                    eventBuilder.setRootFlag(false);
                    eventBuilder.putSetting(EventField.SECTION, SectionType.RENTALS);
                    eventBuilder.putSetting(EventField.SUBSECTION, Boolean.TRUE);
                    AnalyticsEvent2 newEvent = eventBuilder.takeState();
                    Analytics2.getInstance().track(newEvent);
                }
            }

            // The tab is looked up by index here, so a title list that differs from the tabs would
            // show the wrong section.
            this.showFragment((String) this.sectionTitles.get(tabIndex));
        }
    }

    /**
     * Records tag as current even when no fragment is mapped to it; a null tag is allowed, since
     * HashMap accepts null keys. Only a mapped fragment is passed, together with the section
     * container id, to a transaction on the child fragment manager.
     */
    public final void showFragment(String tag) {
        currentSection = tag;
        if (this.sectionFragments.get(tag) != null) {
            Fragment target = (Fragment) this.sectionFragments.get(currentSection);
            if (target != null) {
                FragmentManager fragmentManager = this.getChildFragmentManager();
                BackStackRecord ft = new BackStackRecord(fragmentManager);
                ft.e(R.id.myContentSectionContainer, target, null);
                ft.h();
            }
        }
    }

    @Override
    public final void hideSection() {
        // Hides the tab strip and forwards the call to the shown child. The rentals section
        // receives no forwarding.
        tabContainer.setVisibility(View.GONE);
        if (this.isRecordingsSelected()) {
            this.recordingsFragment.hideSection();
        } else if (this.isScheduledSelected()) {
            this.scheduledFragment.hideSection();
        }
    }

    @Override
    public final void showSection() {
        tabContainer.setVisibility(View.VISIBLE);
        if (this.isRecordingsSelected()) {
            this.recordingsFragment.showSection();
        } else if (this.isScheduledSelected()) {
            this.scheduledFragment.showSection();
        }
    }

    @Override
    public final void m0(TabLayout.Tab tab) {
        // Called when a tab is picked. The tab's stored index is its position in sectionTitles,
        // and the pick counts as a user choice, so analytics may be sent.
        this.selectSection(tab.d, false);
    }

    @Override
    public final void o1(TabLayout.Tab tab) {
    }

    @Override
    public final void refreshSelected() {
        // Only the recordings and scheduled children are refreshed; with rentals shown, nothing
        // happens.
        if (isRecordingsSelected()) {
            recordingsFragment.refreshSelected();
        } else if (isScheduledSelected()) {
            scheduledFragment.refreshSelected();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new holder is made on every create, which also gives a fresh observer whose registered
        // flag is checked in onCreateView.
        this.stateHelper = new PlaybackHolder(this);
        // The null checks build the children only once per instance, so a view created again later
        // reuses the same fragments.
        if (this.defaultSections == null) {
            this.defaultSections = new ArrayList<>();
            RecordingsFragment recordings = new RecordingsFragment();
            recordings.setArguments(new Bundle());
            this.recordingsFragment = recordings;
            recordings.listener = this.parentListener;
            this.defaultSections.add(new Pair(this.getString(R.string.pvr_actionbar_recordings), this.recordingsFragment));
            // This static flag is set before the scheduled instance is created; because it is
            // static, every RecordingsPrefs sees the same value.
            RecordingsPrefs.scheduledMode = true;
            this.scheduledFragment = new RecordingsPrefs();
            this.scheduledFragment.listener = this.parentListener;
            this.defaultSections.add(new Pair(this.getString(R.string.pvr_actionbar_scheduled), this.scheduledFragment));
        }

        if (this.rentalSections == null) {
            this.rentalSections = new ArrayList<>();
            this.rentalSections.add(new Pair(this.getString(R.string.pvr_actionbar_my_rentals), new MyRentalsFragment()));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the section saved by onSaveInstanceState under the same key.
        if (savedInstanceState != null && savedInstanceState.containsKey("MyContentFragmentSavedTabStatus")) {
            currentSection = savedInstanceState.getString("MyContentFragmentSavedTabStatus");
        }

        this.rootView = inflater.inflate(R.layout.fragment_my_content, container, false);
        // The titles are cleared so that a repeated view creation does not duplicate them; the map
        // simply gets its entries overwritten.
        this.sectionTitles.clear();

        Iterator iterator = this.defaultSections.iterator();

        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            this.sectionTitles.add((String) pair.first);
            this.sectionFragments.put((String) pair.first, (Fragment) pair.second);
        }

        // Rentals is appended after the default sections, so its index is always 2 whenever it is
        // present.
        if (CapabilityDecisions.getDefaultCapabilityDecisions().getMyRentalsInMyContentEnabled()) {
            if (this.rentalSections != null) {
                iterator = this.rentalSections.iterator();

                while (iterator.hasNext()) {
                    Pair pair = (Pair) iterator.next();
                    this.sectionTitles.add((String) pair.first);
                    this.sectionFragments.put((String) pair.first, (Fragment) pair.second);
                }
            }
        }

        String section = currentSection;
        // Falls back to the first title when nothing is stored or the stored title is not offered.
        // For example, rentals may have been saved while the capability is now off.
        if ((section == null || !this.sectionTitles.contains(section)) && this.sectionTitles.size() > 0) {
            this.showFragment((String) this.sectionTitles.get(0));
        }

        // The adapter, if one exists, is still the one from an earlier view; it is told the titles
        // changed before a new adapter replaces it below.
        if (this.sectionSpinnerAdapter != null) {
            this.sectionSpinnerAdapter.notifyDataSetChanged();
        }

        // This call uses the layout from an earlier view, if there is one. On the first creation
        // tabLayout is still null and the call returns at once; the call at the end of the
        // TabLayout branch fills the new layout.
        this.rebuildTabs();
        View view = this.rootView.findViewById(R.id.myContentSectionSelector);
        if (view instanceof Spinner) {
            this.sectionSpinnerAdapter = new ArrayAdapter<>(container.getContext(), R.layout.pvr_subsection_selector_dropdown, this.sectionTitles);
            this.sectionSpinnerAdapter.setDropDownViewResource(R.layout.pvr_subsection_selector_item);
            Spinner spinner = (Spinner) view;
            spinner.setPopupBackgroundResource(R.drawable.background_popup);
            spinner.setAdapter(this.sectionSpinnerAdapter);
            spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 3));
        } else if (view instanceof TabLayout) {
            this.tabLayout = (TabLayout) view;
            this.tabLayout.setTabGravity(2);
            this.rebuildTabs();
        }

        this.tabContainer = (RelativeLayout) this.rootView.findViewById(R.id.myContentTabContainer);
        // Selects the first section without analytics. Nothing happens when that section is
        // already current or the list is empty.
        this.selectSection(0, true);
        this.bindStorageView(this.rootView);
        // Registers the playback observer once, guarded by its flag. It then passes the current
        // status, as both the old and the new value, and the storage source to the listener, so
        // the listener starts from present values instead of waiting for a change.
        PlaybackObserver observer = (PlaybackObserver) stateHelper.observer;
        if (!observer.registered) {
            IrisRuntime.instance.addObserver(observer);
            observer.registered = true;
            PlaybackStatus status = ((PlaybackManager) IrisRuntime.instance).getPlaybackStatus();
            observer.status = status;
            PlaybackObserverListener listener = observer.listener;
            if (listener != null) {
                listener.onStatusChanged(status, status);
                listener.onStorageChanged(((PlaybackManager) IrisRuntime.instance).getStorageSource());
            }
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        PlaybackObserver observer = (PlaybackObserver) stateHelper.observer;
        // Undoes the registration from onCreateView and clears the flag, so the next view can
        // register again.
        if (observer.registered) {
            IrisRuntime.instance.removeObserver(observer);
            observer.registered = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ExtendedWriter.setScreenOrientation(this.requireActivity(), 1);
        FeatureFlags featureFlags = this.featureFlags;
        // The feature counts as enabled only when the flags are ready and NPVR_ENABLED is on, with
        // false as the default.
        boolean npvrPackEnabled = featureFlags.isReady() && featureFlags.isEnabled("NPVR_ENABLED", false);

        // Without the feature and with an EmptyHolder storage source, the not-subscribed error
        // dialog is shown, and this happens on every resume.
        if (!npvrPackEnabled && ((PlaybackManager) IrisRuntime.instance).getStorageSource() instanceof EmptyHolder) {
            CommonUtils.showErrorDialog(this.getActivity().getSupportFragmentManager(), R.string.device_npvr_not_subscribed_message, null, R.string.recordings_error_dialog_title, null, null, "no-subscribed");
        }

        // Shows the stored section's fragment again; a null section only leaves the field null.
        this.showFragment(currentSection);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView under the same key.
        outState.putString("MyContentFragmentSavedTabStatus", currentSection);
    }

    @Override
    public final void setListener(ListController listener) {
        this.parentListener = listener;
    }

    @Override
    public final void onSectionStarted() {
        // Started, paused and stopped calls reach only the recordings or scheduled child; rentals
        // gets none.
        if (this.isRecordingsSelected()) {
            this.recordingsFragment.onSectionStarted();
        } else if (this.isScheduledSelected()) {
            this.scheduledFragment.onSectionStarted();
        }
    }

    @Override
    public final void onSectionPaused() {
        if (this.isRecordingsSelected()) {
            this.recordingsFragment.onSectionPaused();
        } else if (this.isScheduledSelected()) {
            this.scheduledFragment.onSectionPaused();
        }
    }

    @Override
    public final void onSectionStopped() {
        if (this.isRecordingsSelected()) {
            this.recordingsFragment.onSectionStopped();
        } else if (this.isScheduledSelected()) {
            this.scheduledFragment.onSectionStopped();
        }
    }
}
