/*
 * Shows the child recordings of one parent recording schedule in a swipe-refreshable grid, with
 * selection, delete and protect actions. onCreate reads the parent from the fragment arguments,
 * and onCreateView builds the grid, creates the adapter once and starts a LoadRecordingsTask.
 * onResume restores the loading, empty or content views from viewState, reloads, registers with
 * the timeshift service and re-attaches the adapter. refreshViewState rebuilds the adapter from
 * the filtered child recordings, or leaves the screen when the parent or all its children are
 * gone. Bulk actions set actionPending, and refreshViewState does nothing except detach the
 * adapter while that flag is set.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.ImageType;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;

public class ChildrenRecordingsFragment extends Fragment implements RecordingsCallbacks, EventListener3, ChildrenRecordingsView, SelectionListener, SwipeRefreshLayout.OnRefreshListener, ChannelListener {
    /**
     * Same value as the initial viewState, the loading state.
     */
    public static final int DEFAULT_STATE = 0;
    public ItemFilter recordingsProvider;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View noResultsView;
    public View loadingView;
    public ContentAdapter adapter;
    public ListController listener;
    public ContentPresenter presenter;
    public RecordingSchedule parentRecording = null;
    /**
     * 0 shows loading, 1 shows the no-results view and 3 shows the grid, as applied in onResume
     * and refreshViewState.
     */
    public int viewState = 0;
    public Long contentId;
    /**
     * Replaced by setItems and reset to empty in onPause; delete, protect and delete-dialog
     * actions read their selection from this list.
     */
    public List<ContentItem4> items = new ArrayList();
    /**
     * Reused only while PENDING and replaced once FINISHED; a running task is left alone.
     */
    public LoadRecordingsTask loadTask;
    /**
     * Set before any delete or protect action starts; while true, refreshViewState skips its
     * rebuild.
     */
    public boolean actionPending = false;

    /**
     * Returns the minimum date among the related items; zero related items give null.
     */
    public static Date findEarliestDate(ChildrenRecordingsFragment fragment, ContentItem4 item) {
        Date earliestDate = null;
        // Schedules scan their related items; any other item returns its own date.
        if (item instanceof RecordingSchedule) {
            ArrayList<ContentItem4> items = ((RecordingSchedule) item).getRelatedItems();
            for (int i = 0; i < items.size(); i++) {
                // Keeps the earliest date seen: dates 5, 3, 7 give 5, then 3 (earlier), then 3
                // again.
                if (earliestDate == null || ((ContentItem4) items.get(i)).getDate().before(earliestDate)) {
                    earliestDate = ((ContentItem4) items.get(i)).getDate();
                }
            }
        } else {
            earliestDate = item.getDate();
        }
        return earliestDate;
    }

    public static void refreshContent(ChildrenRecordingsFragment fragment) {
        // Leaves selection mode and shows the spinner (only when the view exists) before a forced
        // reload.
        fragment.adapter.exitSelectionMode();
        SwipeRefreshLayout srl = fragment.refreshLayout;
        if (srl != null) {
            srl.setRefreshing(true);
        }
        fragment.loadRecordings(true);
    }

    public static Intent createRecordingIntent(RecordingSchedule item) {
        // The same string serves as intent action and extras key; onCreate reads the schedule back
        // from its arguments under this key.
        Intent intentData = new Intent("children_recording_screen_tag");
        Bundle extras = new Bundle();
        extras.putSerializable("children_recording_screen_tag", item);
        intentData.putExtras(extras);
        return intentData;
    }

    @Override
    public final void onItemsUpdated(ItemsUpdateEvent event) {
        // The update is handed to a runnable posted on the UI thread rather than handled here.
        ViewUtils2.runOnUi(this, new DispatchRunnable(this, event, 7));
    }

    @Override
    public final void onRefresh() {
        // Forces a reload of recordings and also refreshes the presenter.
        loadRecordings(true);
        presenter.refresh();
    }

    @Override
    public final void setItems(List list) {
        this.items = list;
        // Without a controller, the list is only stored.
        if (listener != null) {
            // Selection mode is passed as on only when an adapter exists and is in selection mode;
            // the controller also gets the new item count.
            ContentAdapter contentAdapter = adapter;
            ((ListControllerImpl) listener).setSelectionMode(contentAdapter != null && contentAdapter.selectionMode);
            ((ListControllerImpl) listener).itemCount = items.size();
            ListController listController = listener;
            ((ListControllerImpl) listController).refresh();
            if (items.size() > 0) {
                Iterator it = items.iterator();
                while (true) {
                    boolean isFlagged = false;
                    if (!it.hasNext()) {
                        break;
                    }
                    ContentItem4 ci = (ContentItem4) it.next();
                    if (!ci.selected) {
                        isFlagged = true;
                    }
                    if (isFlagged) {
                        break;
                    }
                }
                ListController listController2 = listener;
                ((ListControllerImpl) listController2).refresh();
                Iterator it2 = items.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    ContentItem4 ci2 = (ContentItem4) it2.next();
                    boolean isFlagged2 = ci2.selected;
                    if (isFlagged2) {
                        break;
                    }
                }
                ListController listController3 = listener;
                ((ListControllerImpl) listController3).refresh();
                return;
            }
            ((ListControllerImpl) listener).refresh();
            ((ListControllerImpl) listener).refresh();
        }
    }

    @Override
    public final void refreshAllItems() {
        ContentAdapter contentAdapter = adapter;
        if (contentAdapter != null) {
            // Selects every adapter item, range 0 to size, with true.
            contentAdapter.selectRange(0, contentAdapter.items.size(), true);
        }
    }

    public final void loadRecordings(boolean refresh) {
        // Needs loadTask set, which onCreateView does; a task still running ignores this call,
        // including its refresh flag.
        if (loadTask.getStatus() == AsyncTask.Status.PENDING) {
            loadTask.execute(new Void[0]);
        } else if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            LoadRecordingsTask task = new LoadRecordingsTask(this, refresh);
            loadTask = task;
            task.execute(new Void[0]);
        }
    }

    @Override
    public final void onEvent(ChangeEvent event) {
        // Only type 100 events are acted on, and only while attached to an activity.
        if (event.type == 100 && getActivity() != null) {
            getActivity().runOnUiThread(new DeferredAction3(this, 6));
        }
    }

    public final void openItem(ContentItem4 item) {
        // Blocked items and unavailable recordings get a dialog with a play callback instead of
        // opening.
        if (item.blocked || ((item instanceof Recording) && !item.isAvailable())) {
            AppUtils.showItemDialog(this, item, new ItemPlayCallback(this, item));
        } else if (item instanceof RecordingSchedule) {
            // A schedule opens its own child screen through the tracker and sends a Recordings
            // section analytics event named MYSTUFF with the formatted title as label.
            Intent intent = createRecordingIntent((RecordingSchedule) item);
            AnalyticsTracker.getInstance(getActivity()).send(intent);
            EventAction action = EventAction.CHILDREN_RECORDINGS;
            EventView event = EventView.GENERIC;
            String tag = TitleFormatter.format(getContext(), item);
            ServiceHolder2 setting = new ServiceHolder2(2);
            setting.putSetting(EventField.ACTION, action);
            setting.putSetting(EventField.NAME, "MYSTUFF");
            setting.putSetting(EventField.LABEL, tag);
            setting.putSetting(EventField.VIEW, event);
            setting.setRootFlag(false);
            SectionType section = SectionType.Recordings;
            setting.putSetting(EventField.SECTION, section);
            AnalyticsEvent2 evt = setting.takeState();
            Analytics2 s = Analytics2.getInstance();
            s.track(evt);
        } else if ((item instanceof Recording) && item.isAvailable()) {
            Recording rec = (Recording) item;
            EpochSymbols daiHelper = new EpochSymbols(ServiceLocator.epochStart, 2);
            // Restricted recordings post a UI runnable and skip playback.
            if (daiHelper.isRestricted(rec)) {
                ViewUtils2.runOnUi(this, new MultiTaskRunnable(this, 25));
                return;
            }
            AnalyticsTracker.getInstance(getActivity()).send(AnalyticsConfig.createPlaybackIntent(rec, TitleFormatter.format(getContext(), item)));
        }
    }

    public final void refreshViewState() {
        BaseListAdapter baseAdapter = adapter;
        if (baseAdapter != null) {
            // The adapter is detached on every call but re-attached only on the path where the
            // parent still has children.
            baseAdapter.detach();
        }
        // While paused or while an action is pending, nothing beyond the detach happens.
        if (isResumed() && !actionPending) {
            boolean isParentAvailable = false;
            // The parent counts as available only if its record is found and it has at least one
            // child recording.
            if (((AppState) IrisRuntime.timeshiftService).getRecordingStore().find(contentId.longValue()) != null && ((AppState) IrisRuntime.timeshiftService).getChildRecordings(contentId.longValue()).size() > 0) {
                isParentAvailable = true;
            }
            if (isParentAvailable) {
                if (adapter != null && recordingsProvider != null) {
                    // The provider's list is filtered by this parent's id before it reaches the
                    // adapter.
                    ArrayList<ContentItem4> filteredList = recordingsProvider.filter(new FilterCallback(this, contentId));
                    adapter.setItems(requireContext(), filteredList, parentRecording);
                    // A non-empty list shows the grid (state 3); an empty one shows the no-results
                    // view (state 1).
                    if (!filteredList.isEmpty()) {
                        viewState = 3;
                        View view = loadingView;
                        if (view != null) {
                            view.setVisibility(4);
                        }
                        View view2 = noResultsView;
                        if (view2 != null) {
                            view2.setVisibility(4);
                        }
                        View view3 = recyclerView;
                        if (view3 != null) {
                            view3.setVisibility(0);
                        }
                    } else {
                        viewState = 1;
                        View view4 = loadingView;
                        if (view4 != null) {
                            view4.setVisibility(4);
                        }
                        View view5 = noResultsView;
                        if (view5 != null) {
                            view5.setVisibility(0);
                        }
                        View view6 = recyclerView;
                        if (view6 != null) {
                            view6.setVisibility(4);
                        }
                    }
                }
                BaseListAdapter baseAdapter2 = adapter;
                if (baseAdapter2 != null) {
                    baseAdapter2.attach(recyclerView);
                }
            } else {
                // With the parent or its children gone, selection mode is left and the screen
                // sends the intent from ApplicationActivity.createIntent(true).
                exitSelectionMode();
                AnalyticsTracker.getInstance(getActivity()).send(ApplicationActivity.createIntent(true));
            }
        }
    }

    @Override
    public final void onResultsChanged() {
    }

    @Override
    public final void exitSelectionMode() {
        ContentAdapter contentAdapter = adapter;
        if (contentAdapter != null && contentAdapter.selectionMode) {
            contentAdapter.exitSelectionMode();
        }
    }

    @Override
    public final void onItemClick(ContentItem4 item) {
        // Checked in order: adult content disabled shows a dialog, a PIN requirement asks for the
        // PIN first, and anything else opens directly.
        AccessResult isDenied = IrisRuntime.defaultConfig.check(item);
        if (isDenied == AccessResult.ADULT_DISABLED) {
            BinaryEncoder.showAdultDisabledDialog(requireActivity(), null);
        } else if (isDenied.requiresPin) {
            BinaryEncoder.showPinDialog(getActivity(), new DeferredAction2(new ConfirmCallback(this, item, 2), null));
        } else {
            openItem(item);
        }
    }

    @Override
    public final void onSelectionChanged() {
    }

    @Override
    public final void deleteSelectedItems() {
        // Only selected Recording and RecordingSchedule items are gathered; selected items of
        // other types are skipped.
        ArrayList selectedItems = new ArrayList();
        for (ContentItem4 item : items) {
            if ((item instanceof Recording) && item.selected) {
                selectedItems.add(item);
            }
            if ((item instanceof RecordingSchedule) && item.selected) {
                selectedItems.add(item);
            }
        }
        actionPending = true;
        Analytics2 onMultipleRemove = new Analytics2(this, 28);
        // Runs the protect task with false, unlike onBulkAction's true, on the gathered list.
        ProtectRecordingsTask task = new ProtectRecordingsTask(this, false, onMultipleRemove);
        task.execute(new List[]{selectedItems});
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments carrying a RecordingSchedule under the key used by
        // createRecordingIntent; its id becomes contentId for filtering.
        parentRecording = (RecordingSchedule) getArguments().getSerializable("children_recording_screen_tag");
        contentId = parentRecording.id;
        presenter = new ContentPresenter(parentRecording.channelName, this);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_content_children_recordings, container, false);
        // The presenter is refreshed on each view creation, not only in onCreate.
        presenter.refresh();
        noResultsView = root.findViewById(R.id.noResultsTextView);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshRecordings);
        refreshLayout = swipeRefreshLayout;
        recyclerView = (RecyclerView) root.findViewById(R.id.gridViewRecordings);
        loadingView = root.findViewById(R.id.loadingView);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeColors(ThemeColors.getColor(getActivity(), R.color.feature), ThemeColors.getColor(getActivity(), R.color.feature_60), ThemeColors.getColor(getActivity(), R.color.feature_60), ThemeColors.getColor(getActivity(), R.color.bg_dark));
        }
        // Phones get 2 columns with no margin; tablets get 4 columns with a 64dp margin in
        // landscape, or 3 columns with 80dp in portrait.
        int spanCount = 2;
        int margin = 0;
        if (ViewUtils2.isTablet()) {
            if (ViewUtils2.isLandscape(requireContext())) {
                spanCount = 4;
                margin = DimensionUtils.dpToPx(64);
            } else {
                spanCount = 3;
                margin = DimensionUtils.dpToPx(80);
            }
        }
        requireContext();
        GridLayoutManager glm = new GridLayoutManager(spanCount);
        glm.j1(1);
        glm.L = new RecordingsSpanLookup(this, spanCount, 0);
        // The adapter is created only once and survives view recreation; only the recycler view is
        // rebound.
        if (adapter == null) {
            adapter = new ContentAdapter(2);
            // Item width budget is screen width minus margins on both sides: with a 1200px screen
            // and a 100px margin the adapter gets 1000px over the span count.
            adapter.configure(ImageType.SNAPSHOT, ViewUtils2.getScreenWidth(requireContext()) - (margin * 2), spanCount);
            adapter.listener = this;
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(glm);
        RecyclerView recyclerView2 = recyclerView;
        recyclerView2.setPadding(margin, recyclerView2.getPaddingTop(), margin, recyclerView.getPaddingBottom());
        recyclerView.setOnScrollListener(new RecordingsScrollListener(this, 2));
        // The first load takes the shared pendingRefresh flag, which is cleared right after so
        // only one load consumes it.
        LoadRecordingsTask loadRecordingsTask = new LoadRecordingsTask(this, RecordingsPrefs.pendingRefresh);
        loadTask = loadRecordingsTask;
        loadRecordingsTask.execute(new Void[0]);
        RecordingsPrefs.pendingRefresh = false;
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulling the views lets later null checks skip them once the view is destroyed.
        noResultsView = null;
        refreshLayout = null;
        recyclerView = null;
        loadingView = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Selections are dropped on pause; selection-based actions see an empty list until
        // setItems runs again.
        items = new ArrayList();
        BaseListAdapter baseAdapter = adapter;
        if (baseAdapter != null) {
            baseAdapter.detach();
        }
        ContentAdapter contentAdapter = adapter;
        if (contentAdapter != null && contentAdapter.selectionMode) {
            contentAdapter.exitSelectionMode();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        int i = viewState;
        // State 0 shows both the loading view and the grid and hides no-results.
        if (i == 0) {
            viewState = 0;
            View view = loadingView;
            if (view != null) {
                view.setVisibility(0);
            }
            View view2 = noResultsView;
            if (view2 != null) {
                view2.setVisibility(4);
            }
            View view3 = recyclerView;
            if (view3 != null) {
                view3.setVisibility(0);
            }
        } else if (i == 3) {
            viewState = 3;
            View view4 = loadingView;
            if (view4 != null) {
                view4.setVisibility(4);
            }
            View view5 = noResultsView;
            if (view5 != null) {
                view5.setVisibility(4);
            }
            View view6 = recyclerView;
            if (view6 != null) {
                view6.setVisibility(0);
            }
        } else if (i == 1) {
            viewState = 1;
            View view7 = loadingView;
            if (view7 != null) {
                view7.setVisibility(4);
            }
            View view8 = noResultsView;
            if (view8 != null) {
                view8.setVisibility(0);
            }
            View view9 = recyclerView;
            if (view9 != null) {
                view9.setVisibility(4);
            }
        }
        // After the views are restored, recordings reload without forcing refresh, and the
        // fragment registers with the timeshift service on every resume.
        loadRecordings(false);
        IrisRuntime.timeshiftService.addListener(this);
        BaseListAdapter baseAdapter = adapter;
        if (baseAdapter != null) {
            baseAdapter.attach(recyclerView);
        }
    }

    @Override
    public final void setController(ListController controller) {
        this.listener = controller;
    }

    @Override
    public final void onDeleteRequested() {
        actionPending = true;
        // The delete dialog receives the whole item list, not only the selected items.
        AppUtils.showActionDialog(this, items, DeleteMode.DELETE, new RecordingsActionCallback(this, 1));
    }

    @Override
    public final void onBulkAction() {
        ArrayList selectedItems = new ArrayList();
        for (ContentItem4 item : items) {
            // Collects the selected items.
            if (item.selected) {
                selectedItems.add(item);
            }
        }
        // Blocks refreshViewState until the protect action completes.
        actionPending = true;
        RecordingsActionCallback onProtect = new RecordingsActionCallback(this, 0);
        // Runs the protect task with true on every selected item, whatever its type.
        ProtectRecordingsTask task = new ProtectRecordingsTask(this, true, onProtect);
        task.execute(new List[]{selectedItems});
    }
}
