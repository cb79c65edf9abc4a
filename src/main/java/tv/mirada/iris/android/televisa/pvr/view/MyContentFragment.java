/*
 * Hosts the My Content screen as titled sections (recordings, scheduled recordings and, when a
 * capability allows, rentals), showing one at a time in a child container. The section is chosen
 * through a spinner or a tab layout, whichever the inflated layout provides. Titles double as
 * keys: the static selectedTab holds the current title, sectionFragments maps titles to fragments,
 * and the is...Selected checks compare it with localized strings. Contract commands such as load,
 * refresh, delete, protect and back go to whichever recording section is selected. While its view
 * exists, it draws a storage pie from the current PVR and keeps the presenter's device use case
 * registered with the device repository.
 */
package tv.mirada.iris.android.televisa.pvr.view;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import tv.mirada.iris.android.androidcomponents.common.PieChart;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack;
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode;
import tv.mirada.iris.android.androidcomponents.utility.UIHelperKt;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.model.NPVR;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.android.androidinterface.model.metrix.TransitionInfo;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper;
import tv.mirada.iris.android.televisa.pvr.contract.MyContentContract;
import tv.mirada.iris.android.televisa.pvr.presenter.MyContentPresenter;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.domain.UserFeaturesUseCase;
import tv.mirada.iris.domain.devices.GetCurrentDeviceUseCaseCompat;
import tv.mirada.iris.uiframework.core.CapabilityDecisions;


public class MyContentFragment extends Fragment implements MyContentPresenter.MyContentPresenterDelegate,
        MyContentContract.listenUp, MyContentContract.down, TabLayout.OnTabSelectedListener {
    /**
     * Static, so the chosen title outlives this instance and is shared with any other instance. It
     * is saved to and restored from the instance state bundle, and stays null until onCreateView
     * picks a default.
     */
    public static String selectedTab = null;
    public ArrayAdapter<String> sectionAdapter;
    public TabLayout tabLayout;
    /**
     * Rebuilt on every onCreateView in display order; its indices are the positions reported by
     * the spinner and the tabs.
     */
    public final ArrayList<String> sectionTitles = new ArrayList<>();
    public RelativeLayout storageContainer;
    public RelativeLayout tabContainer;
    public final UserFeaturesUseCase userFeatures;
    /**
     * Built once per instance in onCreate; each pair holds a display title and the fragment shown
     * for it.
     */
    public ArrayList<Pair<String, Fragment>> sections;
    public ArrayList<Pair<String, Fragment>> rentalSections;
    public MyContentRecordingsFragment recordingsFragment;
    public MyContentScheduledRecordingsFragment scheduledRecordingsFragment;
    public MyContentPresenter presenter;
    /**
     * Keyed by title, so two sections with the same title would leave only the last fragment
     * reachable. Entries are overwritten, not cleared, on each view creation.
     */
    public final HashMap<String, Fragment> sectionFragments = new HashMap<>();
    /**
     * Copied into the two recording sections in onCreate, so setUpListener must run before
     * onCreate for those sections to receive it.
     */
    public MyContentContract.up childDelegate;
    public View rootView;


    public MyContentFragment() {
        userFeatures = UseCaseAssembler.createUserFeaturesUseCase();
    }

    /**
     * Forwards only to the recordings or scheduled section; with rentals or any other title
     * selected nothing happens. The other command methods below follow the same rule.
     */
    public void onRefresh() {
        if (this.isRecordingsSelected()) {
            this.recordingsFragment.onRefresh();
        } else if (this.isScheduledSelected()) {
            this.scheduledRecordingsFragment.onRefresh();
        }

    }

    @Override
    public void onLoad() {
        // onLoad hides the tab container and onReset shows it again, so the section cannot be
        // switched between the two calls through the tabs.
        tabContainer.setVisibility(View.GONE);
        if (this.isRecordingsSelected()) {
            this.recordingsFragment.onLoad();
        } else if (this.isScheduledSelected()) {
            this.scheduledRecordingsFragment.onLoad();
        }

    }

    @Override
    public void setUpListener(MyContentContract.up delegate) {
        this.childDelegate = delegate;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDelete() {
        if (this.isRecordingsSelected()) {
            this.recordingsFragment.onDelete();
        } else if (this.isScheduledSelected()) {
            this.scheduledRecordingsFragment.onDelete();
        }

    }

    @Override
    public void onReset() {
        tabContainer.setVisibility(View.VISIBLE);
        if (this.isRecordingsSelected()) {
            this.recordingsFragment.onReset();
        } else if (this.isScheduledSelected()) {
            this.scheduledRecordingsFragment.onReset();
        }

    }

    @Override
    public void onProtect() {
        if (this.isRecordingsSelected()) {
            this.recordingsFragment.onProtect();
        } else if (this.isScheduledSelected()) {
            this.scheduledRecordingsFragment.onProtect();
        }

    }

    @Override
    public void onUnprotect() {
        if (this.isRecordingsSelected()) {
            this.recordingsFragment.onUnprotect();
        } else if (this.isScheduledSelected()) {
            this.scheduledRecordingsFragment.onUnprotect();
        }
    }


    public interface MyContentFragmentChildDelegate {
    }

    @Override
    public void onContentChanged() {
        // rootView is null until onCreateView has run, so changes reported before that are
        // ignored.
        if (this.rootView != null) {
            this.updateStorageInfo(this.rootView);
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.selectSection(tab.getPosition(), false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.presenter = new MyContentPresenter(this);
        // The null checks build the section lists once per instance. The child delegate is read at
        // this point and is not pushed to the sections again later.
        if (this.sections == null) {
            this.sections = new ArrayList<>();
            this.recordingsFragment = new MyContentRecordingsFragment();
            this.recordingsFragment.setArguments(new Bundle());
            this.recordingsFragment.contentDelegate = this.childDelegate;
            // Titles are the localized strings that isRecordingsSelected and isScheduledSelected
            // compare against.
            this.sections.add(new Pair(this.getString(R.string.pvr_actionbar_recordings), this.recordingsFragment));
            this.scheduledRecordingsFragment = new MyContentScheduledRecordingsFragment();
            this.scheduledRecordingsFragment.setPresenter(this.childDelegate);
            this.sections.add(new Pair(getString(R.string.pvr_actionbar_scheduled), scheduledRecordingsFragment));
        }
        if (rentalSections == null) {
            rentalSections = new ArrayList<>();
            rentalSections.add(new Pair(getString(R.string.pvr_actionbar_my_rentals), new MyRentalsFragment()));
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Restore the selected tab when the fragment is recreated from a saved state
        if (bundle != null && bundle.containsKey("MyContentFragmentSavedTabStatus")) {
            MyContentFragment.selectedTab = bundle.getString("MyContentFragmentSavedTabStatus");
        }

        rootView = inflater.inflate(R.layout.fragment_my_content, container, false);

        // Titles are listed in order: sections first, then rentals.
        this.sectionTitles.clear();
        View selectorView;
        Iterator<Pair<String, Fragment>> iterator = this.sections.iterator();

        while (iterator.hasNext()) {
            Pair<String, Fragment> entry = iterator.next();
            this.sectionTitles.add(entry.first);
            this.sectionFragments.put(entry.first, entry.second);
        }
        // With the capability off, the rentals title is absent, so a saved rentals selection falls
        // back to the first section below.
        if (CapabilityDecisions.getDefault().getMyRentalsInMyContentEnabled() && rentalSections != null) {
            for (Pair<String, Fragment> rentalSection : rentalSections) {
                this.sectionTitles.add(rentalSection.first);
                this.sectionFragments.put(rentalSection.first, rentalSection.second);
            }
        }

        // Falls back to the first title when nothing is selected or the saved title is not offered
        // in this view. For example, a saved rentals title with rentals disabled shows recordings.
        if ((selectedTab == null || !this.sectionTitles.contains(selectedTab)) && this.sectionTitles.size() > 0) {
            selectedTab = this.sectionTitles.get(0);
            this.showFragment(selectedTab);
        }

        // An adapter kept from an earlier view still wraps sectionTitles, so it is told the list
        // was rebuilt.
        if (this.sectionAdapter != null) {
            this.sectionAdapter.notifyDataSetChanged();
        }

        // Only has an effect if a tab layout is held from an earlier view; the call after the tab
        // layout lookup builds tabs for this view.
        rebuildTabs();
        selectorView = rootView.findViewById(R.id.myContentSectionSelector);
        if (selectorView instanceof Spinner) {
            // The adapter wraps sectionTitles directly rather than a copy of it.
            this.sectionAdapter = new ArrayAdapter(container.getContext(), R.layout.pvr_subsection_selector_dropdown, this.sectionTitles);
            this.sectionAdapter.setDropDownViewResource(R.layout.pvr_subsection_selector_item);
            Spinner selector = (Spinner) selectorView;
            selector.setPopupBackgroundResource(R.drawable.background_popup);
            selector.setAdapter(this.sectionAdapter);
            selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView adapterView, View view, int selectedIndex, long id) {
                    // selectSection ignores an index equal to the current selection, so reporting
                    // the current item again does not reshow its fragment.
                    MyContentFragment.this.selectSection(selectedIndex, false);
                }

                @Override
                public void onNothingSelected(AdapterView adapterView) {
                }
            });
        } else if (selectorView instanceof TabLayout) {
            this.tabLayout = (TabLayout) selectorView;
            tabLayout.setTabGravity(2);
            this.rebuildTabs();
        }
        tabContainer = rootView.findViewById(R.id.myContentTabContainer);
        // Passing true skips navigation tracking. This switches to the first section unless it is
        // already the selected one.
        this.selectSection(0, true);
        this.updateStorageInfo(rootView);

        // Start listening to current device changes and publish the current state
        GetCurrentDeviceUseCaseCompat deviceUseCase = this.presenter.currentDeviceUseCase;
        // The listening flag keeps the use case from being added twice while the view lives;
        // onDestroyView removes it and clears the flag.
        if (!deviceUseCase.listening) {
            ((DeviceRepository) AndroidIrisInterface.deviceService).addListener(deviceUseCase);
            deviceUseCase.listening = true;
            STB currentDevice = ((DeviceRepository) AndroidIrisInterface.deviceService).getStb();
            deviceUseCase.currentDevice = currentDevice;
            GetCurrentDeviceUseCaseCompat.ListenToCurrentDeviceChangesUseCaseDelegate delegate = deviceUseCase.delegate;
            if (delegate != null) {
                // The current device is passed as both previous and new value, so the delegate
                // receives the initial state as a change event.
                delegate.onCurrentDeviceChanged(currentDevice, currentDevice);
                delegate.onPvrChanged(((DeviceRepository) AndroidIrisInterface.deviceService).getPvr());
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GetCurrentDeviceUseCaseCompat deviceUseCase = this.presenter.currentDeviceUseCase;
        if (deviceUseCase.listening) {
            ((DeviceRepository) AndroidIrisInterface.deviceService).removeListener(deviceUseCase);
            deviceUseCase.listening = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Force the screen orientation according to the device type
        UIHelperKt.setScreenOrientation(this.requireActivity(), OrientationMode.DEVICE_TYPE);

        // Show an error to users without an nPVR subscription when the current PVR is an nPVR
        boolean npvrCapable = (userFeatures.isNpvrAvailable() && userFeatures.hasFeature("NPVR_ENABLED", false));
        if(!npvrCapable) {
            if(((DeviceRepository) AndroidIrisInterface.deviceService).getPvr() instanceof NPVR) {
                UIPopupHelperKt.showErrorDialogIfNotShown(this.getActivity().getSupportFragmentManager(), R.string.device_npvr_not_subscribed_message,
                        null, R.string.recordings_error_dialog_title, null, null, "no-subscribed");
            }
        }
        // Reattaches the selected section's fragment on each resume; a null or unknown title only
        // sets selectedTab.
        this.showFragment(selectedTab);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the current tab so it can be restored when the fragment is recreated
        outState.putString("MyContentFragmentSavedTabStatus", MyContentFragment.selectedTab);
    }

    @Override
    public void onBack() {
        if (this.isRecordingsSelected()) {
            this.recordingsFragment.onBack();
        } else if (this.isScheduledSelected()) {
            this.scheduledRecordingsFragment.onBack();
        }

    }

    public final void rebuildTabs() {
        if (this.tabLayout != null) {
            // The listener is removed while tabs are rebuilt, so adding tabs does not call
            // onTabSelected and move the selection.
            this.tabLayout.removeOnTabSelectedListener(this);
            this.tabLayout.removeAllTabs();
            Iterator<String> iterator = this.sectionTitles.iterator();

            while (iterator.hasNext()) {
                String title = iterator.next();
                TabLayout tabLayout = this.tabLayout;
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(title);
                // Only the first tab added is selected, whatever selectedTab currently holds.
                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
            }

            this.tabLayout.addOnTabSelectedListener(this);
        }

    }

    public void updateStorageInfo(View view) {
        // Looked up from the view passed in on each call, so the field follows the latest view.
        this.storageContainer = view.findViewById(R.id.my_stuff_storage_container_layout);
        PVR pvr = ((DeviceRepository) AndroidIrisInterface.deviceService).getPvr();
        if (pvr == null) {
            // INVISIBLE hides the container but keeps its space in the layout.
            this.storageContainer.setVisibility(View.INVISIBLE);
        } else {
            TextView usedSpace = view.findViewById(R.id.my_stuff_storage_percentage);
            long occupiedSpace = pvr.recordedBytes;
            long occupiedBySeries = pvr.scheduledBytes;
            long maxStorage = pvr.freeBytes;
            // Computes the used share of all space: recorded plus scheduled bytes over those plus
            // free bytes. For example, 30 recorded, 20 scheduled and 50 free give 50/100 = 0.5,
            // shown as 50%. If all three are zero, the ratio is NaN and Math.round returns 0.
            float usedRatio = (float) (occupiedSpace + occupiedBySeries) / (float) (maxStorage + occupiedSpace + occupiedBySeries);
            int usedPercentage = Math.round(usedRatio * 100.0F);
            usedSpace.setText(usedPercentage + "%");
            PieChart pie = (PieChart) this.storageContainer.findViewById(R.id.my_stuff_storage_piechart);
            pie.clearSlices();
            pie.addSlice((float) usedPercentage, R.color.focus);
            // The two slices always add up to 100.
            pie.addSlice((float) (100 - usedPercentage), R.color.bg_bar);
            pie.setDrawBorder(true);
        }
    }

    public boolean isRecordingsSelected() {
        // Compares against the localized title, so it reflects the app language at the time of the
        // call.
        return this.getString(R.string.pvr_actionbar_recordings).equals(selectedTab);
    }

    public boolean isScheduledSelected() {
        return this.getString(R.string.pvr_actionbar_scheduled).equals(selectedTab);
    }

    public void selectSection(int selectedIndex, boolean onInit) {
        // Out-of-range indices and reselecting the current title do nothing.
        if (selectedIndex >= 0 && selectedIndex < this.sectionTitles.size() && !selectedTab.equals(this.sectionTitles.get(selectedIndex))) {
            if (!onInit) {
                // Track navigation when leaving or entering the rentals section
                if (selectedTab.equals(this.getString(R.string.pvr_actionbar_my_rentals))) {
                    NavigationEvent linkingEvent = NavigationStack.getInstance().pop();
                    if (!"MYSTUFF".equals(linkingEvent.getAttribute(NavigationAttribute.NAME).toString())) {
                        TransitionInfo transitionInfo = MetrixServiceWrapper.buildTransitionInfo(linkingEvent.getAttribute(NavigationAttribute.NAME).toString(),
                                "APP", Boolean.TRUE.equals(linkingEvent.getAttribute(NavigationAttribute.SUBSECTION)), null, "MYSTUFF", "APP", "Nav", false, null);
                        MetrixServiceWrapper.Companion.getInstance().onTransition(transitionInfo);
                    }
                    NavigationEventBuilder newLinkingEventBuilder = new NavigationEventBuilder();
                    newLinkingEventBuilder.setAction(NavigationAction.CATEGORY);
                    newLinkingEventBuilder.setName("MYSTUFF");
                    newLinkingEventBuilder.setView(NavigationScreen.GENERIC);
                    newLinkingEventBuilder.setRoot(false);
                    newLinkingEventBuilder.setSection(NavigationSection.RENTALS);
                    newLinkingEventBuilder.setSubsection(false);
                    NavigationEvent newLinkingEvent = newLinkingEventBuilder.build();
                    NavigationStack.getInstance().push(newLinkingEvent);

                } else {
                    // Entering rentals does the same with a RENTALS event marked as a subsection.
                    // Moving between the two recording sections changes no navigation state.
                    String sectionTitle = this.sectionTitles.get(selectedIndex);
                    if (sectionTitle.equals(getString(R.string.pvr_actionbar_my_rentals))) {
                        NavigationEvent linkingEvent = NavigationStack.getInstance().pop();
                        if (!"RENTALS".equals(linkingEvent.getAttribute(NavigationAttribute.NAME).toString())) {
                            TransitionInfo transitionInfo = MetrixServiceWrapper.buildTransitionInfo(linkingEvent.getAttribute(NavigationAttribute.NAME).toString(), "APP", Boolean.TRUE.equals(linkingEvent.getAttribute(NavigationAttribute.SUBSECTION)), null, "RENTALS", "APP", "Nav", true, null);
                            MetrixServiceWrapper.Companion.getInstance().onTransition(transitionInfo);
                        }
                        NavigationEventBuilder newLinkingEventBuilder = new NavigationEventBuilder();
                        newLinkingEventBuilder.setAction(NavigationAction.CATEGORY);
                        newLinkingEventBuilder.setName("RENTALS");
                        newLinkingEventBuilder.setView(NavigationScreen.GENERIC);
                        newLinkingEventBuilder.setRoot(false);
                        newLinkingEventBuilder.setSection(NavigationSection.RENTALS);
                        newLinkingEventBuilder.setSubsection(true);
                        NavigationEvent newLinkingEvent = newLinkingEventBuilder.build();
                        NavigationStack.getInstance().push(newLinkingEvent);
                    }
                }
            }

            // showFragment also records the new title in selectedTab.
            this.showFragment(this.sectionTitles.get(selectedIndex));
        }

    }

    public void showFragment(String fragmentKey) {
        selectedTab = fragmentKey;
        // A title with no fragment still becomes selectedTab but leaves the screen unchanged.
        if (this.sectionFragments.get(fragmentKey) != null) {
            Fragment fragment = this.sectionFragments.get(selectedTab);
            if (fragment != null) {
                FragmentManager fragmentManager = this.getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.myContentSectionContainer, fragment, (String) null);
                // Unlike commit, this does not throw once the fragment's state has been saved; the
                // replacement can then be lost when state is restored.
                transaction.commitAllowingStateLoss();
            }

        }
    }
}
