/*
 * Shows a pull-to-refresh grid of recordings and recording schedules through a ContentAdapter fed
 * by a LoadRecordingsTask. onCreateView sizes the grid for the screen class, wires the filter bar
 * and starts the first load. onResume restores scroll position and the visibility state, then
 * reloads and rebinds; onPause clears the items and leaves selection mode. updateContent binds
 * what itemFilter returns and sets viewState to switch between the loading, results and no-results
 * views. Events from the live TV and timeshift services post runnables back to the fragment. The
 * selection actions pass chosen items to ProtectRecordingsTask.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.ImageType;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class RecordingsFragment extends Fragment
        implements RecordingsCallbacks, EventListener3,
        SwipeRefreshLayout.OnRefreshListener,
        FilterListener, SelectionListener {

    /**
     * Preset presenter covering all content types and statuses, sorted newest first.
     */
    public static final ContentPresenter DEFAULT_STATE =
            new ContentPresenter(ContentType.All, null, null,
                    StatusFilter.All, SortOrder.Newest, 14);

    // ---- UI ----
    public View rootView;
    public SwipeRefreshLayout swipeRefresh;
    public FilterBarFragment filterBar;
    public RecyclerView recyclerView;
    public ContentAdapter adapter;
    public ListController listener;

    // ---- State ----
    public List items = new ArrayList<>();
    public ItemFilter itemFilter;
    /**
     * 0 means loading (spinner and grid visible), 1 means no results, 3 means results shown; it is
     * saved in the bundle and reapplied in onResume.
     */
    public int viewState = 0;
    /**
     * Layout manager state captured in onPause or read from the bundle, reapplied in onResume to
     * keep the scroll position.
     */
    public Parcelable savedLayoutState = null;
    /**
     * updateContent falls back to the no-results view for an empty filter result only while this
     * is true.
     */
    public boolean pendingRefresh = false;

    // ---- Loading placeholder ----
    public View loadingView;

    // ---- Grid ratios ----
    public int ratioWidth;
    public int ratioHeight;
    public View noResultsView;

    public final FeatureFlags settings;
    /**
     * Must be created before loadData runs (onCreateView does this), since loadData dereferences
     * it.
     */
    public LoadRecordingsTask loadTask;

    public RecordingsFragment() {
        // Calling getClass on the static field throws NullPointerException if buildHelper is still
        // null.
        ServiceLocator.buildHelper.getClass();
        settings = ServiceHolder2.getFeatureFlags();
    }

    // ---- Helpers ----
    public static Date latestDate(RecordingsFragment fragment, ContentItem4 item) {
        Date d = null;
        if (item instanceof RecordingSchedule) {
            ArrayList children = ((RecordingSchedule) item).getRelatedItems();
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i) instanceof Recording) {
                    Date childDate = ((ContentItem4) children.get(i)).getDate();
                    if (d == null || (childDate != null && childDate.after(d))) {
                        d = childDate;
                    }
                }
            }
            return d;
        }
        return item.getDate();
    }

    /**
     * Shows the spinner, forces a refreshing load and leaves selection mode; the views and adapter
     * must exist.
     */
    public static void startRefresh(RecordingsFragment fragment) {
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadData(true);
        fragment.adapter.exitSelectionMode();
    }

    @Override
    public void reloadRecordings() { loadData(true); }

    @Override
    public void onItemsLoaded(List loadedItems) {
        // Replaces the list outright; nothing is merged with the previous items.
        items = loadedItems;
        if (listener != null) {
            // The controller is active only while the adapter is in selection mode.
            boolean inSelect = adapter != null && adapter.selectionMode;
            ((ListControllerImpl) listener).setActive(inSelect);
            if (inSelect) {
                ListControllerImpl controller = (ListControllerImpl) listener;
                // The total shown by the controller is the size of the new list, e.g. 12 loaded
                // items give 12.
                controller.totalCount = items.size();
                controller.updateCounts();
                // Skip over the leading selected items
                Iterator iterator = items.iterator();
                // Each next() casts to ContentItem4, so a list element of another type throws
                // ClassCastException here.
                while (iterator.hasNext() && ((ContentItem4) iterator.next()).selected) {
                }
                ((ListControllerImpl) listener).updateCounts();
                // Skip over the leading unselected items
                Iterator unselectedIterator = items.iterator();
                while (unselectedIterator.hasNext() && !((ContentItem4) unselectedIterator.next()).selected) {
                }
                ((ListControllerImpl) listener).updateCounts();
            }
        }
    }

    public void loadData(boolean refresh) {
        // An AsyncTask runs only once, so a PENDING task is started and a FINISHED one is
        // replaced. While a task is RUNNING the call does nothing, and this call's refresh flag is
        // lost.
        if (loadTask.getStatus() == AsyncTask.Status.PENDING) {
            loadTask.execute();
        } else if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new LoadRecordingsTask(this, refresh);
            loadTask.execute();
        }
    }

    @Override
    public void refreshAdapter() {
        if (adapter != null) {
            // Rebinds every entry from index 0 with the flag set to true.
            adapter.notifyItemsChanged(0, adapter.entries.size(), true);
        }
    }

    public void showNoResults() {
        // Storing 1 lets onResume and the saved bundle bring back the no-results view.
        viewState = 1;
        if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);
        if (noResultsView != null) noResultsView.setVisibility(View.VISIBLE);
        if (recyclerView != null) recyclerView.setVisibility(View.INVISIBLE);
    }

    // ---- Lifecycle ----
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int spanCount;
        int sidePadding;

        // Tablet cells use a 2:1 ratio and phone cells 4:1 (width to height).
        if (ViewUtils2.isTablet()) {
            ratioWidth = 2;
            ratioHeight = 1;
        } else {
            ratioWidth = 4;
            ratioHeight = 1;
        }

        // Grid cell metrics for the screen; computed but not applied here
        GridMetrics base = DialogUtils.computeGridMetrics(getActivity());
        GridMetrics metrics;

        if (ViewUtils2.isTablet()) {
            int targetWidth = ratioWidth;
            int targetHeight = 1;
            GridMetrics computed = new GridMetrics();
            computed.screenWidth = base.screenWidth;
            computed.screenHeight = base.screenHeight;
            computed.margin = base.margin;
            int hSpacing = base.margin / 4;
            computed.width = base.screenWidth;
            // With height factor 1 this is width*9/(ratioWidth*16); width 1600 and ratio 2 give
            // 1600*9/32 = 450.
            computed.height = computed.width * targetHeight * 9 / (targetWidth * 16);
            computed.top = base.margin;
            computed.bottom = base.height / 4;
            metrics = computed;
        } else {
            // The 1000 factors cancel, leaving integer ratioWidth*16/(ratioHeight*9); 4:1 gives
            // 64/9 = 7. The base aspect is also integer-divided, e.g. 1080/600 = 1, so 7 >= 1
            // picks the first branch.
            int targetAspect = ratioWidth * 1000 * 16 / (ratioHeight * 1000 * 9);
            // A base height of 0 throws ArithmeticException here.
            int baseAspect = base.width / base.height;

            if (targetAspect >= baseAspect) {
                GridMetrics computed = new GridMetrics();
                computed.screenWidth = base.screenWidth;
                computed.screenHeight = base.screenHeight;
                computed.margin = base.margin;
                computed.left = base.left;
                computed.width = base.width;
                // Fits the full base width; width 1080 at 4:1 gives 1080*9/64 = 151.
                computed.height = computed.width * 9 * ratioHeight / (ratioWidth * 16);
                computed.top = base.top;
                computed.bottom = base.height - computed.height + base.top;
                // When the bottom gap reaches screenHeight*base.bottom, the space left under the
                // header is split 60/40 instead. Screen 2000, header 200, height 151 leave 1649:
                // top becomes 989+200 = 1189 and bottom 659.
                if (computed.bottom >= base.screenHeight * base.bottom) {
                    double remaining = base.screenHeight - base.headerHeight - computed.height;
                    computed.top = (int) (0.6 * remaining) + base.headerHeight;
                    computed.bottom = (int) (remaining * 0.4);
                    int adjust = (computed.bottom - (base.bottom + base.top) * base.screenHeight) / 2;
                }
                metrics = computed;
            } else if (targetAspect < baseAspect) {
                GridMetrics computed = new GridMetrics();
                computed.screenWidth = base.screenWidth;
                computed.screenHeight = base.screenHeight;
                computed.margin = base.margin;
                computed.width = ratioWidth * 1000 * 16 * base.height / (ratioHeight * 1000 * 9);
                computed.height = base.height;
                computed.left = base.left + (base.width - computed.width) / 2;
                computed.top = base.top;
                computed.bottom = base.bottom;
                metrics = computed;
            }
        }

        rootView = inflater.inflate(R.layout.fragment_my_content_recordings, container, false);
        noResultsView = rootView.findViewById(R.id.noResultsTextView);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshRecordings);
        recyclerView = rootView.findViewById(R.id.gridViewRecordings);
        // The filter bar must exist in the layout; it is used right away, so a missing fragment
        // throws NullPointerException.
        filterBar = (FilterBarFragment) getChildFragmentManager().findFragmentById(R.id.filter_bar);
        loadingView = rootView.findViewById(R.id.loadingView);

        filterBar.initialize();
        filterBar.setListener(this);

        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeColors(
                    ContextCompat.getColor(getActivity(), R.color.feature),
                    ContextCompat.getColor(getActivity(), R.color.feature_60),
                    ContextCompat.getColor(getActivity(), R.color.feature_60),
                    ContextCompat.getColor(getActivity(), R.color.bg_dark));
        }

        // A wide tablet layout gets 4 columns and 64dp side padding, other wide screens 3 columns
        // and 80dp, and narrow screens 2 columns with no padding.
        if (ViewUtils2.isWideScreen()) {
            if (ViewUtils2.isTabletLayout(requireContext())) {
                spanCount = 4;
                sidePadding = DimensionUtils.dpToPx(64);
            } else {
                spanCount = 3;
                sidePadding = DimensionUtils.dpToPx(80);
            }
        } else {
            spanCount = 2;
            sidePadding = 0;
        }

        final int gridSpanCount = spanCount;
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), spanCount);
        layoutManager.j1(GridLayoutManager.VERTICAL);
        // The span lookup gets the same column count as the layout manager so cell spans match the
        // grid.
        layoutManager.L = new GridSpanLookup(this, gridSpanCount, 1);

        adapter = new ContentAdapter(2);
        // Cells are sized from the screen width minus both side paddings, e.g. 1920 -
        // 2*dpToPx(80), split over spanCount columns.
        adapter.init(ImageType.SNAPSHOT,
                ViewUtils2.getScreenWidth(requireContext()) - sidePadding * 2,
                spanCount);
        adapter.filterListener = this;

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPadding(sidePadding, recyclerView.getPaddingTop(),
                sidePadding, recyclerView.getPaddingBottom());
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollChangeListener(new ScrollListener());
        recyclerView.h(new RecyclerCallback(this, 3));

        // The keys match the ones written in onSaveInstanceState; a bundle missing either key
        // leaves the defaults.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("MyContentFragmentRecordedStateStatus")) {
                savedLayoutState = savedInstanceState.getParcelable("MyContentFragmentRecordedStateStatus");
                recyclerView.getLayoutManager().onRestoreInstanceState(savedLayoutState);
            }
            if (savedInstanceState.containsKey("MyContentFragmentSavedStateStatus")) {
                viewState = savedInstanceState.getInt("MyContentFragmentSavedStateStatus");
            }
        }

        // The global refresh flag is used once, then cleared so later loads do not force a
        // refresh.
        boolean refresh = RecordingsPrefs.needsRefresh;
        loadTask = new LoadRecordingsTask(this, refresh);
        loadTask.execute();
        RecordingsPrefs.needsRefresh = false;
        // These registrations are undone in onDestroyView so events stop once the view is gone.
        IrisRuntime.liveTvService.addListener(this);
        IrisRuntime.timeshiftService.addListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped so the destroyed view hierarchy can be released; code
        // that runs later must null-check them.
        rootView = null;

        FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.a transaction = CommonHelpers.createTransaction(fragmentManager, fragmentManager);
        transaction.m(filterBar);
        transaction.h();

        noResultsView = null;
        swipeRefresh = null;
        recyclerView = null;
        filterBar = null;
        loadingView = null;

        IrisRuntime.liveTvService.removeListener(this);
        IrisRuntime.timeshiftService.removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null) {
            // The scroll state is captured before the adapter is reset, so onResume can restore
            // it.
            savedLayoutState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
        if (adapter != null) adapter.reset();
        // The list is emptied while paused; the next load fills it again.
        items = new ArrayList<>();
        if (adapter != null && adapter.selectionMode) {
            adapter.exitSelectionMode();
        }
        if (listener != null) ((ListControllerImpl) listener).setActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // recyclerView is assumed present whenever saved state exists.
        if (savedLayoutState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(savedLayoutState);
        }

        // Reapplies the visibility state kept in viewState; other values leave the views
        // unchanged.
        if (viewState == 0) {
            viewState = 0;
            if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
            if (noResultsView != null) noResultsView.setVisibility(View.INVISIBLE);
            if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
        } else if (viewState == 3) {
            viewState = 3;
            if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);
            if (noResultsView != null) noResultsView.setVisibility(View.INVISIBLE);
            if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
        } else if (viewState == 1) {
            showNoResults();
        }

        // Does nothing if the load started in onCreateView is still running.
        loadData(false);
        if (adapter != null && recyclerView != null) adapter.attachRecycler(recyclerView);
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
        updateContent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (recyclerView != null) {
            outState.putParcelable("MyContentFragmentRecordedStateStatus",
                    recyclerView.getLayoutManager().onSaveInstanceState());
        }
        // Saved unconditionally so recreation restores the view state even without a recycler.
        outState.putInt("MyContentFragmentSavedStateStatus", viewState);
    }

    // ---- Delete / select ----
    @Override
    public void confirmDelete() {
        // The whole item list goes to the confirmation dialog in DELETE mode; the ActionCallback
        // with code 1 handles the result.
        DialogUtils.showDeleteConfirm(this, items, DeleteMode.DELETE,
                new ActionCallback(this, 1));
    }

    @Override
    public void selectAll() {
        // Only items not yet selected are sent, with the flag set to true.
        ArrayList unselected = new ArrayList<>();
        for (Object obj : items) {
            if (!((ContentItem4) obj).selected) unselected.add(obj);
        }
        new ProtectRecordingsTask(this, true,
                new ActionCallback(this, 0)).execute(unselected);
    }

    @Override
    public void processSelected() {
        // Only selected Recording or RecordingSchedule items are sent, with the flag set to false;
        // other selected types are skipped.
        ArrayList selected = new ArrayList<>();
        for (Object obj : items) {
            if (obj instanceof Recording && ((ContentItem4) obj).selected) selected.add(obj);
            if (obj instanceof RecordingSchedule && ((ContentItem4) obj).selected) selected.add(obj);
        }
        new ProtectRecordingsTask(this, false,
                new ServiceHolder2(this)).execute(selected);
    }

    // ---- Filter bar ----
    @Override
    public void hideFilterBar() {
        filterBar.setVisibility(View.GONE);
    }

    @Override
    public void showFilterBar() {
        // Selection mode is left first so the filter bar and selection UI are not shown together.
        if (adapter != null && adapter.selectionMode) {
            adapter.exitSelectionMode();
        }
        filterBar.setVisibility(View.VISIBLE);
    }

    // ---- Content update ----
    public void updateContent() {
        // The adapter is reset before rebinding so no stale entries remain.
        if (adapter != null) adapter.reset();
        MediaSource media = null;
        // The media source is read only when source info exists; otherwise it stays null.
        if (((PlaybackState) IrisRuntime.liveTvService).getSourceInfo() != null) {
            media = ((PlaybackState) IrisRuntime.liveTvService).getMediaSource();
        }

        // An EmptyHolder source with the feature flag off shows no results and returns early,
        // skipping binding and the menu refresh.
        if (media instanceof EmptyHolder && !settings.isEnabled()) {
            showNoResults();
            return;
        }

        if (adapter != null) {
            boolean empty = true;
            // Without a filter nothing is bound and empty stays true.
            if (itemFilter != null) {
                ArrayList filtered = itemFilter.apply(new FilterCallback(this, media));
                adapter.bindItems(requireContext(), filtered, null);
                if (!filtered.isEmpty()) {
                    empty = false;
                    viewState = 3;
                    if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);
                    if (noResultsView != null) noResultsView.setVisibility(View.INVISIBLE);
                    if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
                }
            }
            // An empty result switches to no results only while pendingRefresh is set; otherwise
            // the current view stays.
            if (empty && pendingRefresh) {
                showNoResults();
            }
        }
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
        if (adapter != null && recyclerView != null) {
            adapter.attachRecycler(recyclerView);
        }
    }

    // ---- Event callbacks ----
    @Override
    public void onItemClick(ContentItem4 item) {
        // ADULT_DISABLED shows a blocking dialog, a result that needs a PIN asks for it first, and
        // any other result opens the item directly.
        AccessResult access = IrisRuntime.defaultConfig.checkAccess(item);
        if (access == AccessResult.ADULT_DISABLED) {
            BinaryEncoder.showAdultDisabledDialog(requireActivity(), null);
        } else if (access.needsPin) {
            // The ConfirmCallback with code 3 holds the item so it can be handled once the PIN
            // dialog completes.
            BinaryEncoder.showPinDialog(getActivity(), new DeferredAction2(
                    new ConfirmCallback(this, item, 3), null));
        } else {
            openItem(item);
        }
    }

    public void openItem(ContentItem4 item) {
        if (item instanceof Recording) {
            Recording recording = (Recording) item;
            ServiceLocator.buildHelper.getClass();
            // When the checker returns true, the ExpiredCodeRunnable with code 1 is posted and the
            // recording is not played.
            if (new AccessChecker(ServiceLocator.epochStart, 2)
                    .isAllowed(recording)) {
                ViewUtils2.postToFragment(this, new ExpiredCodeRunnable(this, 1));
                return;
            }
            // A deliverable recording that is not ready only sends an analytics intent; no
            // playback choice is shown.
            if (recording.isDeliverable() && !recording.ready) {
                AnalyticsTracker.getInstance(getActivity()).send(
                        AnalyticsConfig.instance.recordingIntent(recording,
                                TitleFormatter.format(getContext(), recording)));
                return;
            }
            // All other recordings get the playback choice dialog, with the result handled by
            // ItemPlayCallback.
            DialogUtils.showPlaybackChoice(this, recording,
                    new ItemPlayCallback(this, recording));
        } else if (item instanceof RecordingSchedule) {
            RecordingSchedule schedule = (RecordingSchedule) item;
            AnalyticsTracker.getInstance(getActivity()).send(
                    ChildrenRecordingsFragment.createRecordingIntent(schedule));
            EventAction action = EventAction.CHILDREN_RECORDINGS;
            EventView view = EventView.GENERIC;
            String label = TitleFormatter.format(getContext(), schedule);
            // Builds a children-recordings analytics event for the Recordings section, then
            // takeState produces the event to track.
            ServiceHolder2 accumulator = new ServiceHolder2(2);
            accumulator.putSetting(EventField.ACTION, action);
            accumulator.putSetting(EventField.NAME, "MYSTUFF");
            accumulator.putSetting(EventField.LABEL, label);
            accumulator.putSetting(EventField.VIEW, view);
            accumulator.setRootFlag(false);
            accumulator.putSetting(EventField.SECTION, SectionType.Recordings);
            AnalyticsEvent2 event = accumulator.takeState();
            Analytics2.getInstance().track(event);
        }
    }

    @Override
    public void onEvent(ChangeEvent event) {
        // The event source must be a ServiceBase, or this cast throws.
        ServiceBase source = (ServiceBase) event.source;
        // Timeshift code 100, or live TV code 100 or 300, posts the ExpiredCodeRunnable with code
        // 0 to the fragment; other events are ignored.
        if (source == IrisRuntime.timeshiftService
                && event.code == 100) {
            ViewUtils2.postToFragment(this, new ExpiredCodeRunnable(this, 0));
        } else if (source == IrisRuntime.liveTvService) {
            int code = event.code;
            if (code == 100 || code == 300) {
                ViewUtils2.postToFragment(this, new ExpiredCodeRunnable(this, 0));
            }
        }
    }
}
