/*
 * Shows the user's recordings as a pull-to-refresh grid, narrowed and ordered by the shared filter
 * bar state. An UpdateUITask fetches every recording off the main thread into the recordings
 * field. Its completion calls refreshContent, which filters that list with a RecordingsFilter
 * bound to the current PVR and hands the result to the adapter. contentState records which of the
 * loading, no-results and grid views is showing, and it survives recreation through the saved
 * Bundle. Service notifications, pull-to-refresh and recording-dialog results all re-run the fetch
 * through runUpdateTask, which needs the task and views that onCreateView creates. Selection
 * changes are reported to the parent delegate, and the bulk protect, unprotect and delete actions
 * work on that selection.
 */
package tv.mirada.iris.android.televisa.pvr.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talletia.iptvclient.android.idmnc.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack;
import tv.mirada.iris.android.androidcomponents.recording.OnRecordingsFilterBarListener;
import tv.mirada.iris.android.androidcomponents.recording.RecordingOptionsDialogFragment;
import tv.mirada.iris.android.androidcomponents.recording.RecordingsFilterBar;
import tv.mirada.iris.android.androidcomponents.recording.RecordingsRecyclerAdapter;
import tv.mirada.iris.android.androidcomponents.utility.DimensionsHelper;
import tv.mirada.iris.android.androidcomponents.utility.ParentalControlUIHelper;
import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener;
import tv.mirada.iris.android.androidcomponents.utility.RecordingErrorsHelper;
import tv.mirada.iris.android.androidcomponents.utility.RecordingHelper;
import tv.mirada.iris.android.androidcomponents.utility.RecordingNamingHelper;
import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.model.Genre;
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent;
import tv.mirada.iris.android.androidinterface.model.NPVR;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.model.RecordingList;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;
import tv.mirada.iris.android.androidinterface.service.Service;
import tv.mirada.iris.android.androidinterface.service.ServiceListener;
import tv.mirada.iris.android.androidinterface.service.ServiceNotification;
import tv.mirada.iris.android.televisa.navigation.ScreenFactory;
import tv.mirada.iris.android.televisa.pvr.RecordingBulkActionsHelper;
import tv.mirada.iris.android.televisa.pvr.contract.MyContentContract;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.domain.UserFeaturesUseCase;
import tv.mirada.iris.domain.parental.BlockingStatus;
import tv.mirada.iris.domain.recording.RecordingExpiredUseCase;
import tv.mirada.iris.uiframework.components.Cell;
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract;
import tv.mirada.iris.uiframework.utils.CoreUIHelperKt;
import tv.mirada.iris.uiframework.utils.UIExtensionsKt;


public class MyContentRecordingsFragment extends Fragment implements RecordingsRecyclerAdapter.OnItemClickListener, ServiceListener, SwipeRefreshLayout.OnRefreshListener,
        OnRecordingsFilterBarListener, MyContentFragment.MyContentFragmentChildDelegate, MyContentContract.down {

    /**
     * Static, so every instance of this fragment shares one filter state; RecordingsFilter reads
     * its filterType, recType, category and sortType on every accept and compare call.
     */
    public static final OnRecordingsFilterBarListener.FilterStatus filterStatus = new OnRecordingsFilterBarListener.FilterStatus();

    //Grid config
    public int columnCount;
    /**
     * Both grid counts are set only in onCreateView: one row with two columns on tablets, one row
     * with four columns otherwise.
     */
    public int rowCount;

    //Layouts
    public View rootView;
    /**
     * All view references are assigned in onCreateView and cleared in onDestroyView, so code
     * reached between those calls must null-check them, as the state-switching code does.
     */
    public View noResultsView;
    public RecordingsFilterBar filterBar;
    public RecyclerView recyclerView;
    public View loadingView;

    //Others
    public RecordingsRecyclerAdapter adapter;
    /**
     * Written by UpdateUITask on its background thread and read on the UI thread by
     * refreshContent; it stays null until the first fetch returns a list.
     */
    public RecordingList recordings;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Optional parent callback that receives the selection bar visibility, the selected count and
     * the show/hide signal for protected items; each use checks it for null.
     */
    public MyContentContract.up contentDelegate;

    //Fragment state
    public Parcelable savedLayoutState = null;
    /**
     * Holds 0 while loading, 1 when the no-results or error view is shown, and 3 when the grid
     * holds filtered results; onResume uses it to restore the matching views.
     */
    public int contentState = 0;

    /**
     * Created and first started in onCreateView, so runUpdateTask must not be called before that
     * point.
     */
    public UpdateUITask updateTask;

    /**
     * The currently selected entities, replaced wholesale by onSelectionChanged and emptied in
     * onPause; the bulk actions read this list.
     */
    public List items = new ArrayList();
    public final UserFeaturesUseCase userFeatures;
    /**
     * Becomes true once any fetch finishes, which lets refreshContent tell "still loading" apart
     * from "loaded but empty" before it switches to the no-results view.
     */
    public boolean dataLoaded;

    /**
     * Only the use case is built here; every view and the update task wait for onCreateView.
     */
    public MyContentRecordingsFragment() {
        userFeatures = UseCaseAssembler.createUserFeaturesUseCase();
        dataLoaded = false;
    }

    /**
     * Receives the outcome of the options dialog for one recording and refreshes the grid after
     * any change.
     */
    public class RecordingOptionsDialogFragmentListenerImpl implements RecordingOptionsDialogFragment.RecordingOptionsDialogFragmentListener {

        /**
         * Kept so that an edit request can open the editing screen for the same entity the dialog
         * was opened with.
         */
        public final RecordingEntity entity;

        public RecordingOptionsDialogFragmentListenerImpl(RecordingEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onActionSucceeded(RecordingHelper.Action action) {
            // A callback that arrives after the fragment has left the resumed state is dropped, so
            // no dialog is shown on a paused screen.
            if (!isResumed()) return;

            // Only the four delete kinds get a confirmation dialog; every other successful action
            // refreshes silently.
            if (action == RecordingHelper.Action.DELETE || action == RecordingHelper.Action.DELETE_PERIODIC
                    || action == RecordingHelper.Action.DELETE_SERIES || action == RecordingHelper.Action.DELETE_SEASON) {
                RecordingErrorsHelper.getDeleteRecordingsSuccessDialog().show(getParentFragmentManager(), null);
            }

            // Both success and failure show the spinner and re-fetch, so the grid reflects the
            // server state either way.
            swipeRefreshLayout.setRefreshing(true);
            runUpdateTask(true);
        }

        /**
         * Mirrors onActionSucceeded, but shows the delete error dialog for the same four delete
         * kinds.
         */
        @Override
        public void onActionFailed(RecordingHelper.Action action) {
            if (!isResumed()) return;

            if (action == RecordingHelper.Action.DELETE || action == RecordingHelper.Action.DELETE_PERIODIC
                    || action == RecordingHelper.Action.DELETE_SERIES || action == RecordingHelper.Action.DELETE_SEASON) {
                RecordingErrorsHelper.getDeleteRecordingErrorDialog().show(getParentFragmentManager(), null);
            }

            swipeRefreshLayout.setRefreshing(true);
            runUpdateTask(true);
        }

        @Override
        public void onEditRequested() {
            if (!isResumed()) return;

            // The edit screen opens first, and then a navigation event labelled with the
            // recording's display name is pushed onto the shared NavigationStack under the
            // Recordings section.
            Assemblers.getNavigationManager().showFragment(ScreenFactory.INSTANCE.createRecordingScreen(entity, getContext().getString(R.string.new_recording_fragment_title)));
            NavigationEventBuilder builder = new NavigationEventBuilder();
            builder.setAction(NavigationAction.EDIT_RECORDING);
            builder.setName("Recordings");
            builder.setLabel(RecordingNamingHelper.getRecordingName(getContext(), entity));
            builder.setView(NavigationScreen.GENERIC);
            builder.setRoot(false);
            builder.setSection(NavigationSection.Recordings);
            NavigationEvent event = builder.build();
            NavigationStack.getInstance().push(event);
        }

    }

    /**
     * Decides which entities appear for a given PVR and in what order, driven by the static
     * filterStatus.
     */
    public class RecordingsFilter implements RecordingList.Filter {
        public final PVR pvr;

        public RecordingsFilter(PVR pvr) {
            this.pvr = pvr;
        }

        /**
         * Filter type ordinal 0 keeps everything, 1 keeps unwatched entries, 2 keeps entries
         * flagged deletedSoon; any other ordinal rejects the entry.
         */
        public boolean matchesWatchedStatus(final RecordingEntity rec) {
            switch (filterStatus.filterType.ordinal()) {
                case 0:
                    return true;
                case 1:
                    return !rec.watched;
                case 2:
                    return rec.deletedSoon;
                default:
                    return false;
            }
        }

        /**
         * Category ordinal 0 keeps everything, 1 keeps active entries whose ids match a genre of
         * the selected category, 2 keeps only inactive entries, and any other ordinal rejects the
         * entry.
         */
        public boolean matchesGenreStatus(final RecordingEntity rec) {
            boolean included = true;

            switch (filterStatus.recType.ordinal()) {
                case 0:
                    break;
                case 1:

                    // Starts as rejected, so an inactive entry, a null category, or no id match
                    // all leave it out.
                    included = false;

                    if (rec.isActive() && filterStatus.category != null) {
                        // A Recording is matched through its children list, a
                        // LinkedRecordingParent through its genreIds; any other subtype keeps this
                        // empty list and so never matches.
                        ArrayList<String> programs = new ArrayList<>();
                        if (rec instanceof Recording) {
                            programs = ((Recording) rec).children;
                        } else if (rec instanceof LinkedRecordingParent) {
                            programs = ((LinkedRecordingParent) rec).genreIds;
                        }

                        // The genre set is rebuilt from the category tags for each id, and one
                        // matching Genre id is enough to include the entry.
                        for (String p : programs) {
                            if (filterStatus.category != null && filterStatus.category.tags != null
                                    && AndroidIrisInterface.getGenreService() != null) {
                                Set genres = AndroidIrisInterface.getGenreService().buildGenreList(filterStatus.category.tags).genres;
                                if (genres != null) {
                                    for (Genre g : (Set<Genre>) genres) {
                                        if (g.id.equals(p)) {
                                            included = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                    }

                    break;
                case 2:

                    // Under this ordinal active entries are hidden and only inactive ones pass.
                    included = !rec.isActive();

                    break;
                default:
                    included = false;
                    break;
            }

            return included;
        }

        /**
         * Orders entries newest first by start date, and entries with no date go after dated ones;
         * two undated entries fall back to name order, with empty names last.
         */
        public int compareByDate(final RecordingEntity lhs, final RecordingEntity rhs) {
            Date lhsDate = getRecordingDate(MyContentRecordingsFragment.this, lhs);
            Date rhsDate = getRecordingDate(MyContentRecordingsFragment.this, rhs);

            if (lhsDate == null && rhsDate == null) {
                String lhsName = RecordingNamingHelper.getRecordingName(getActivity(), lhs);
                String rhsName = RecordingNamingHelper.getRecordingName(getActivity(), rhs);

                // Two empty names compare equal; otherwise the entry with the empty name sorts
                // after the one that has a name.
                if (TextUtils.isEmpty(lhsName) && TextUtils.isEmpty(rhsName)) {
                    return 0;
                } else if (TextUtils.isEmpty(lhsName)) {
                    // The extreme values only carry a sign here, so the comparison places the
                    // right-hand entry first.
                    return Integer.MAX_VALUE;
                } else if (TextUtils.isEmpty(rhsName)) {
                    return Integer.MIN_VALUE;
                } else {
                    return lhsName.compareTo(rhsName);
                }
            } else if (lhsDate == null) {
                return Integer.MAX_VALUE;
            } else if (rhsDate == null) {
                return Integer.MIN_VALUE;
            } else {
                // The arguments are reversed so that later dates come first, for example a start
                // time today sorts before one from yesterday.
                return rhsDate.compareTo(lhsDate);
            }
        }

        @Override
        public boolean accept(RecordingEntity rec) {
            boolean included = false;

            // Entries from any device other than the selected PVR are rejected, and so is
            // everything when no PVR is known.
            if (pvr == null || !rec.deviceId.equals(pvr.deviceId)) return false;

            if (rec instanceof Recording) {
                Recording recording = (Recording) rec;
                // A Recording that has a durationMs value is never included here.
                if (recording.durationMs == null) {
                    // Schedule-blocked recordings stay excluded because included keeps its false
                    // value.
                    if (rec.isScheduleBlocked()) {
                        //Do nothing.
                    } else if (pvr.getClass().equals(NPVR.class)) {
                        // When the selected PVR is exactly the NPVR class, the recording's own
                        // device is looked up; if that device is also an NPVR, recordings for
                        // which isNpvr() is true are dropped too.
                        Device pvrLocal = ((DeviceRepository) AndroidIrisInterface.deviceService).findDeviceById(recording.deviceId);
                        if (pvrLocal instanceof NPVR) {
                            included = !recording.isNpvr() &&
                                    matchesGenreStatus(rec) &&
                                    matchesWatchedStatus(rec) &&
                                    !rec.isDeletedSoon();
                        } else {
                            included = matchesGenreStatus(rec) &&
                                    matchesWatchedStatus(rec) &&
                                    !rec.isDeletedSoon();
                        }
                    } else {
                        // On a non-NPVR PVR, recordings flagged deleted soon are not removed by
                        // accept itself; only the watched-status filter can select or exclude
                        // them.
                        included = matchesGenreStatus(rec) &&
                                matchesWatchedStatus(rec);
                    }
                }
            }

            if (rec instanceof LinkedRecordingParent) {
                List<RecordingEntity> recordings = ((LinkedRecordingParent) rec).getLinkedRecordings();
                // Becomes true when at least one linked child is a Recording that is neither
                // schedule-blocked nor deleted soon; without such a child the parent is hidden.
                boolean childrenAll = false;
                for (RecordingEntity r : recordings) {
                    if (r instanceof Recording && !r.isScheduleBlocked() && !r.isDeletedSoon()) {
                        childrenAll = true;
                    }
                }
                // The genre and watched checks run on the parent entity itself, not on its
                // children.
                if (childrenAll) {
                    included = matchesGenreStatus(rec) &&
                            matchesWatchedStatus(rec);
                }
            }

            return included;
        }

        /**
         * Sort ordinal 1 orders by date; ordinal 0 lists active entries by name and then inactive
         * entries by date; any other ordinal returns 0 for every pair.
         */
        @Override
        public int compare(RecordingEntity lRec, RecordingEntity rRec) {
            int res = 0;
            switch (filterStatus.sortType.ordinal()) {
                case 1:
                    res = compareByDate(lRec, rRec);
                    break;
                case 0:
                    if (lRec.isActive() && rRec.isActive()) {
                        // A new Collator is built per comparison for the current locale; SECONDARY
                        // strength makes names that differ only in letter case compare equal.
                        Collator collator = Collator.getInstance(getResources().getConfiguration().locale);
                        collator.setStrength(Collator.SECONDARY);
                        res = collator.compare(RecordingNamingHelper.getRecordingName(getActivity(), lRec),
                                RecordingNamingHelper.getRecordingName(getActivity(), rRec));
                    } else if (lRec.isActive() && !rRec.isActive()) {
                        // Active entries always precede inactive ones under name sorting, whatever
                        // their names.
                        res = Integer.MIN_VALUE;
                    } else if (!lRec.isActive() && rRec.isActive()) {
                        res = Integer.MAX_VALUE;
                    } else if (!lRec.isActive() && !rRec.isActive()) {
                        // Two inactive entries fall back to date order, newest first.
                        res = compareByDate(lRec, rRec);
                    }
                    break;
            }
            return res;
        }
    }

    /**
     * Uses the start date of a single entity; for a linked parent it uses the latest start among
     * its Recording children, or null when it has none.
     */
    public static Date getRecordingDate(final MyContentRecordingsFragment fragment, final RecordingEntity rec) {
        Date entityDate;
        if (rec instanceof LinkedRecordingParent) {
            ArrayList<RecordingEntity> v = ((LinkedRecordingParent) rec).getLinkedRecordings();
            Date lastDate = null;
            for (int i = 0; i < v.size(); i++) {
                 if (v.get(i) instanceof Recording) {
                     Date date;
                     date = v.get(i).getStart();
                     // A null lastDate is replaced by any date, even null, while a null date never
                     // replaces a set one; children starting on day 1, day 5 and with no date give
                     // day 5.
                     if (lastDate == null || (date != null && date.after(lastDate))) {
                         lastDate = date;
                     }
                 }
            }
            entityDate = lastDate;
        } else {
            entityDate = rec.getStart();
        }
        return entityDate;
    }

    /**
     * Shows the spinner, starts a fetch and clears the selection, in that order; it needs the
     * fragment's views and update task to exist.
     */
    public static void startRefresh(final MyContentRecordingsFragment fragment) {
        fragment.swipeRefreshLayout.setRefreshing(true);
        fragment.runUpdateTask(true);
        fragment.adapter.clearSelection();
    }

    @Override
    public void onUnprotect() {
        // Collects only protected Recording or LinkedRecordingParent entries from the selection,
        // so other subtypes and unprotected entries are skipped.
        ArrayList<RecordingEntity> items = new ArrayList<>();
        for (Object obj : this.items) {
            RecordingEntity re = (RecordingEntity) obj;
            if (re instanceof Recording && re.isProtected) {
                items.add(re);
            }
            if (re instanceof LinkedRecordingParent && re.isProtected) {
                items.add(re);
            }
        }
        RecordingBulkActionsHelper.unprotectRecordings(MyContentRecordingsFragment.this, items,
                new MyContentRecordingsFragmentClosure4(this));
    }

    @Override
    public void onLoad() {
        // Selects the filter bar category at position 8.
        filterBar.selectCategory(8);
    }

    @Override
    public void onServiceNotification(ServiceNotification serviceNotification) {
        // Only notification type 100 from the recording service, or type 100 or 300 from the
        // device service, triggers a re-fetch; other notifications are ignored.
        if ((serviceNotification.service == AndroidIrisInterface.recordingService && serviceNotification.type == 100) ||
                (serviceNotification.service == AndroidIrisInterface.deviceService && (serviceNotification.type == 100 || serviceNotification.type == 300))) {
            // The notification may arrive off the main thread, so the task is started on the UI
            // thread.
            CoreUIHelperKt.runOnUiThread(this, () -> runUpdateTask(true));
        }
    }

    @Override
    public void onSelectionChanged(List selectedItems) {
        // The selection list is stored even when there is no delegate, so the bulk actions still
        // see it.
        items = selectedItems;
        if (contentDelegate != null) {
            // The selection bar is visible only while the adapter reports a selection.
            boolean selectionMade = adapter != null && adapter.hasSelection;

            contentDelegate.onVisibilityChanged(selectionMade);
            // The count and the protect controls are updated only while a selection exists;
            // clearing the selection just hides the bar.
            if (selectionMade) {
                contentDelegate.onPageChanged(items.size());

                // Walks the selection; the control is shown when any selected entry is protected
                boolean anyProtected = false;
                Iterator iterator = items.iterator();
                while (iterator.hasNext() && !anyProtected) {
                    anyProtected = ((RecordingEntity) iterator.next()).isProtected;
                }
                if (anyProtected) {
                    contentDelegate.onShow();
                } else {
                    contentDelegate.onHide();
                }
            }
        }
    }

    @Override
    public void onDelete() {
        RecordingBulkActionsHelper.confirmAction(MyContentRecordingsFragment.this,
                items, RecordingBulkActionsHelper.Action.DELETE, new MyContentRecordingsFragmentClosure5(this));
    }

    /**
     * Clears any selection first and then selects the first filter bar category, which in turn
     * triggers onFilterChanged through the listener.
     */
    @Override
    public void onReset() {
        if (adapter != null && adapter.hasSelection) {
            adapter.clearSelection();
        }
        filterBar.selectCategory(0);
    }

    @Override
    public void onProtect() {
        ArrayList<RecordingEntity> re = new ArrayList<>();
        for (Object item : items) {
            RecordingEntity entity = (RecordingEntity) item;
            // Only entries that are not yet protected are passed on, so an all-protected selection
            // yields an empty list.
            if (!entity.isProtected) re.add(entity);
        }
        RecordingBulkActionsHelper.protectRecordings(MyContentRecordingsFragment.this, re,
                new MyContentRecordingsFragmentClosure3(this));
    }

    /**
     * Fetches all recordings and reloads devices off the main thread, then refreshes the grid on
     * the main thread.
     */
    public class UpdateUITask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            Service recordingService = AndroidIrisInterface.recordingService;
            try {
                // If this call throws, the field keeps its previous list, so a failed re-fetch
                // still shows the last good data.
                recordings = ((RecordingRepository) recordingService).getAllRecordings();
                ((DeviceRepository) AndroidIrisInterface.deviceService).reloadDevices();
            } catch (Throwable e) {
                // Any failure is only printed, and onPostExecute still runs and marks the data as
                // loaded.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void s) {
            super.onPostExecute(s);

            // A null result switches to the error view only while the first load is still visibly
            // in progress; otherwise the current view stays as it is.
            if (recordings == null) {
                if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                    showErrorState();
                }
            }

            // Set before the isResumed check, so a fetch that finishes while paused still counts
            // when onResume calls refreshContent.
            dataLoaded = true;
            if (isResumed()) {
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                refreshContent();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grid counts depend only on the tablet check and feed the dimension calculation
        // below.
        boolean isTablet = CoreUIHelperKt.isTablet();
        if (isTablet) {
            rowCount = 1;
            columnCount = 2;
        } else {
            rowCount = 1;
            columnCount = 4;
        }
        // Scales the screen dimensions to the grid layout
        DimensionsHelper.ScreenDimensions dimensions = DimensionsHelper.calculateScreenDimensions(getActivity());
        DimensionsHelper.ScreenDimensions newDimensions;
        if (CoreUIHelperKt.isTablet()) {
            int columns = columnCount;
            newDimensions = new DimensionsHelper.ScreenDimensions();
            newDimensions.width = dimensions.width;
            newDimensions.height = dimensions.height;
            newDimensions.insetTop = dimensions.insetTop;
            int insetTop = dimensions.insetTop;
            newDimensions.contentWidth = dimensions.width;
            // The content height follows a 16:9 cell for each column; for a width of 1600 with two
            // columns it is 1600*9/(2*16) = 450.
            newDimensions.contentHeight = newDimensions.contentWidth * 1 * 9 / (columns * 16);
            newDimensions.topOffset = insetTop;
            newDimensions.bottomOffset = dimensions.contentHeight / 4;
        } else {
            int virtualWidth = columnCount * 1000 * 16;
            int virtualHeight = rowCount * 1000 * 9;

            newDimensions = new DimensionsHelper.ScreenDimensions();
            newDimensions.width = dimensions.width;
            newDimensions.height = dimensions.height;
            newDimensions.insetTop = dimensions.insetTop;
            // Both ratios use integer division; with four columns and one row the virtual ratio is
            // 64000/9000 = 7.
            int virtualRatio = virtualWidth / virtualHeight;
            int contentWidth = dimensions.contentWidth;
            int contentHeight = dimensions.contentHeight;
            int screenRatio = contentWidth / contentHeight;
            // If the screen is no wider than the virtual grid, the full width is kept and the
            // height is scaled; otherwise the full height is kept and the width is scaled and
            // centred.
            if (virtualRatio >= screenRatio) {
                newDimensions.horizontalMargin = dimensions.horizontalMargin;
                newDimensions.contentWidth = contentWidth;
                int scaledHeight = virtualHeight * dimensions.contentWidth / virtualWidth;
                newDimensions.contentHeight = scaledHeight;
                newDimensions.topOffset = dimensions.topOffset;
                newDimensions.bottomOffset = dimensions.contentHeight - scaledHeight + dimensions.topOffset;
                int screenHeight = dimensions.height;
                if (newDimensions.bottomOffset >= dimensions.bottomOffset * screenHeight) {
                    int headerHeight = dimensions.actionBarHeight;
                    double freeSpace = screenHeight - headerHeight - scaledHeight;
                    // Free space is split 60/40 above and below the grid, with the header height
                    // added to the top; a 1000 high screen with a 100 header and a 500 scaled
                    // height gives a top offset of 340 and a bottom offset of 160.
                    newDimensions.topOffset = (int) (0.6 * freeSpace) + headerHeight;
                    newDimensions.bottomOffset = (int) (freeSpace * 0.4);
                }
            } else if (virtualRatio < screenRatio) {
                int scaledWidth = virtualWidth * contentHeight / virtualHeight;
                newDimensions.contentWidth = scaledWidth;
                newDimensions.contentHeight = contentHeight;
                // Half the unused width is added to each side margin to centre the narrower grid.
                newDimensions.horizontalMargin = (dimensions.contentWidth - scaledWidth) / 2 + dimensions.horizontalMargin;
                newDimensions.topOffset = dimensions.topOffset;
                newDimensions.bottomOffset = dimensions.bottomOffset;
            }
        }

        rootView = inflater.inflate(R.layout.fragment_my_content_recordings, container, false);

        //views settings
        noResultsView = rootView.findViewById(R.id.noResultsTextView);

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshRecordings);
        recyclerView = rootView.findViewById(R.id.gridViewRecordings);

        // The filter bar is a child fragment declared in the layout, so it is looked up through
        // the child fragment manager after inflation.
        filterBar = (RecordingsFilterBar) getChildFragmentManager().findFragmentById(R.id.filter_bar);
        loadingView = rootView.findViewById(R.id.loadingView);

        // Filters are initialised before this fragment registers as the listener.
        filterBar.initFilters();
        filterBar.setListener(this);
        if (swipeRefreshLayout != null) {
            //needed for pull-to-refresh
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeColors(
                    ContextCompat.getColor(getActivity(), R.color.feature),
                    ContextCompat.getColor(getActivity(), R.color.feature_60),
                    ContextCompat.getColor(getActivity(), R.color.feature_60),
                    ContextCompat.getColor(getActivity(), R.color.bg_dark)
            );
        }

        // Wide screens get four columns in landscape with 64dp side padding, or three in portrait
        // with 80dp; other screens get two columns and no padding.
        int cols = 0;
        int paddingLeft = 0;
        if (CoreUIHelperKt.isWideScreen()) {
            cols = 4;
            if (CoreUIHelperKt.isLandscape(requireContext())) {
                paddingLeft = UIExtensionsKt.dpToPx(64);
            } else {
                cols = 3;
                paddingLeft = UIExtensionsKt.dpToPx(80);
            }
        } else {
            cols = 2;
        }
        // The same padding goes on both sides, and the cell width below subtracts it twice.
        recyclerView.setPadding(paddingLeft, recyclerView.getPaddingTop(), paddingLeft, recyclerView.getPaddingBottom());

        GridLayoutManager mgr = new GridLayoutManager(requireContext(), cols);
        mgr.setOrientation(GridLayoutManager.VERTICAL);
        // The span lookup receives the column count so that it can size items against the actual
        // grid width.
        mgr.setSpanSizeLookup(new MyContentRecordingsFragmentClosure(this, cols));
        adapter = new RecordingsRecyclerAdapter(RecordingHelper.IconStyle.RECORDED);
        // Cells are sized from the screen width minus both paddings and split across cols columns.
        adapter.updateCellSize(
                Cell.ImageType.SNAPSHOT,
                CoreUIHelperKt.getScreenWidth(requireContext()) - (paddingLeft*2),
                cols);
        adapter.setItemClickListener(this);

        recyclerView.setLayoutManager(mgr);

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new MyContentRecordingsFragmentClosure2(this));

        //restoring previous state
        if (savedInstanceState != null) {
            // The saved layout state is both applied now and kept in savedLayoutState so that
            // onResume can apply it again once data arrives.
            if (savedInstanceState.containsKey("MyContentFragmentRecordedStateStatus")) {
                savedLayoutState = savedInstanceState.getParcelable("MyContentFragmentRecordedStateStatus");
                recyclerView.getLayoutManager().onRestoreInstanceState(savedLayoutState);
            }

            // Restoring contentState lets onResume show the same view as before recreation.
            if (savedInstanceState.containsKey("MyContentFragmentSavedStateStatus")) {
                contentState = savedInstanceState.getInt("MyContentFragmentSavedStateStatus");
            }


        }

        // The first fetch is started here, and runUpdateTask later relies on this task being
        // non-null.
        updateTask = new UpdateUITask();
        updateTask.execute();

        // Start listen to events
        ((DeviceRepository) AndroidIrisInterface.deviceService).addListener(MyContentRecordingsFragment.this);
        ((RecordingRepository) AndroidIrisInterface.recordingService).registerServiceListener(MyContentRecordingsFragment.this);

        return rootView;
    }

    /**
     * Undoes onCreateView: the filter bar fragment is removed, view references are dropped, and
     * the two service listeners registered there are unregistered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        FragmentTransaction ft =  getChildFragmentManager().beginTransaction();
        ft.remove(filterBar);
        // commitAllowingStateLoss lets the removal go through even after the instance state has
        // been saved.
        ft.commitAllowingStateLoss();

        noResultsView = null;
        swipeRefreshLayout = null;
        recyclerView = null;
        filterBar = null;
        loadingView = null;

        // Stop listen to events
        ((DeviceRepository) AndroidIrisInterface.deviceService).removeListener(MyContentRecordingsFragment.this);
        ((RecordingRepository) AndroidIrisInterface.recordingService).unregisterServiceListener(MyContentRecordingsFragment.this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The scroll position is captured before the fragment leaves the screen, so onResume can
        // restore it.
        if (recyclerView != null) {
            savedLayoutState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
        if (adapter != null) {
            adapter.cancelRefresh();
        }
        // The selection is discarded on pause and the delegate's selection bar is hidden to match.
        items = new ArrayList();
        if (adapter != null && adapter.hasSelection) {
            adapter.clearSelection();
        }
        if (contentDelegate != null) {
            contentDelegate.onVisibilityChanged(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both the saved layout state and recyclerView are set in onCreateView, which runs before
        // onResume.
        if (savedLayoutState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(savedLayoutState);
        }

        // State 0 shows the loading view over an empty grid.
        if (contentState == 0) {
            contentState = 0;
            if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
            if (noResultsView != null) noResultsView.setVisibility(View.INVISIBLE);
            if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
        } else if (contentState == 3) {
            // State 3 shows the grid and hides both overlays.
            contentState = 3;
            if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);
            if (noResultsView != null) noResultsView.setVisibility(View.INVISIBLE);
            if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
        } else if (contentState == 1) {
            // State 1 restores the no-results view.
            showErrorState();
        }

        // A re-fetch starts on every resume, and refreshContent below shows the cached list
        // straight away while the fetch runs.
        runUpdateTask(false);
        if (adapter != null && recyclerView != null)
            adapter.scheduleRefresh(recyclerView);
        if (this.getActivity() != null) {
            this.getActivity().invalidateOptionsMenu();
        }
        refreshContent();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (recyclerView != null) {
            outState.putParcelable("MyContentFragmentRecordedStateStatus", recyclerView.getLayoutManager().onSaveInstanceState());
        }
        // contentState is always saved; the layout state is saved only while the list view exists.
        outState.putInt("MyContentFragmentSavedStateStatus", contentState);
    }

    @Override
    public void onBack() {
        //Select all.
        if (adapter != null) {
            // Selects every item in the adapter, from index 0 through its current size.
            adapter.selectRange(0, adapter.items.size(), true);
        }
    }

    @Override
    public void onFilterChanged() {
        refreshContent();
    }

    @Override
    public void onItemClick(RecordingEntity rec) {
        // Adult-disabled assets get an unavailable popup, other blocked assets need the parental
        // popup to succeed before opening, and unblocked assets open directly.
        BlockingStatus blocked = AndroidIrisInterface.parentalControl.checkAsset(rec);
        if (blocked == BlockingStatus.ADULT_DISABLED) {
            ParentalControlUIHelper.showAdultContentUnavailablePopup(requireActivity(), null);
        } else if (blocked.getBlocking()) {
            // The lambda returns kotlin.Unit because ParentalPopupListener expects a Kotlin
            // function.
            ParentalControlUIHelper.showParentalControlPopup(getActivity(), new ParentalPopupListener(
                    () -> { openRecording(rec); return kotlin.Unit.INSTANCE; }
                    , null, null));
        } else {
            openRecording(rec);
        }
    }

    /**
     * A task that is still running is left alone, so calls arriving during a fetch start no new
     * task; a finished task is replaced because an AsyncTask can execute only once.
     */
    public void runUpdateTask(boolean forceUpdate) {
        if (updateTask.getStatus() == AsyncTask.Status.PENDING) {
            updateTask.execute();
        } else if (updateTask.getStatus() == AsyncTask.Status.FINISHED) {
            updateTask = new UpdateUITask();
            updateTask.execute();
        }
    }

    @Override
    public void onRefresh() {
        runUpdateTask(true);
    }

    /**
     * Hides the loading view and the grid and shows the no-results view; any update that wants to
     * show content must reset all three views.
     */
    public void showErrorState() {
        contentState = 1;
        if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);
        if (noResultsView != null) noResultsView.setVisibility(View.VISIBLE);
        if (recyclerView != null) recyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the details of a recording, or the list of children of a linked recording.
     */
    public void openRecording(RecordingEntity rec) {
        // An expired recording triggers a re-fetch instead of opening, so it disappears from the
        // grid.
        if (rec instanceof Recording) {
            Recording r = (Recording) rec;

            if (new RecordingExpiredUseCase(Assemblers.getSystemCurrentTime()).isExpired(r)) {
                CoreUIHelperKt.runOnUiThread(this, () -> runUpdateTask(true));
            } else if (r.isActive() && !r.forced) {
                // Active recordings that are not forced open their details through a local
                // broadcast; all other recordings open the options dialog instead.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                        ExtendedInfoContract.Companion.createRecordingIntent(r,
                                RecordingNamingHelper.getRecordingName(getContext(), r)));
            } else {
                RecordingHelper.showRecordingOptionsDialog(this, r, new RecordingOptionsDialogFragmentListenerImpl(r));
            }
        } else if (rec instanceof LinkedRecordingParent) {
            // A linked parent broadcasts the intent for its children list and pushes a navigation
            // event labelled with its display name.
            LinkedRecordingParent r = (LinkedRecordingParent) rec;
            //Start intent

            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                    MyContentChildrenRecordingsFragment.createChildrenIntent(r));

            NavigationAction action = NavigationAction.CHILDREN_RECORDINGS;

            NavigationScreen view = NavigationScreen.GENERIC;

            String title = RecordingNamingHelper.getRecordingName(getContext(), r);
            NavigationEventBuilder builder = new NavigationEventBuilder();
            builder.setAction(action);
            builder.setName("MYSTUFF");
            builder.setLabel(title);
            builder.setView(view);
            builder.setRoot(false);
            builder.setSection(NavigationSection.Recordings);
            NavigationEvent event = builder.build();
            NavigationStack.getInstance().push(event);
        }
    }

    /**
     * Re-applies the current filter to the last fetched list and switches between the grid and the
     * no-results view.
     */
    public void refreshContent() {
        if (adapter != null) adapter.cancelRefresh();
        PVR pvr = null;
        // The PVR is fetched only when the device list exists; with no PVR the filter rejects
        // every entry.
        if (((DeviceRepository) AndroidIrisInterface.deviceService).getPvrs() != null) {
            pvr = ((DeviceRepository) AndroidIrisInterface.deviceService).getPvr();
        }

        //Once the PVR is retrieved, we check if the user can view the NPVR content
        if (pvr instanceof NPVR && !userFeatures.isNpvrAvailable()) {
            // Without the NPVR feature, the no-results view is shown and the grid is not updated.
            showErrorState();
            return;
        }


        boolean hasNoResults = true;
        if (adapter != null) {
            if (recordings != null) {
                // The filter both selects and orders the entries through its accept and compare
                // methods.
                ArrayList<RecordingEntity> itemsFiltered = recordings.filter(new RecordingsFilter(pvr));
                adapter.setRecordings(requireContext(), itemsFiltered, null);
                // Only a non-empty result switches to content state 3 and shows the grid.
                if (!itemsFiltered.isEmpty()) {
                    contentState = 3;
                    if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);
                    if (noResultsView != null) noResultsView.setVisibility(View.INVISIBLE);
                    if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
                    hasNoResults = false;
                }
            }

            // An empty result turns into the no-results view only after a fetch has finished;
            // before that the loading view stays up.
            if (hasNoResults && dataLoaded) {
                showErrorState();
            }
        }

        if (this.getActivity() != null) {
            this.getActivity().invalidateOptionsMenu();
        }

        // The adapter's periodic refresh, cancelled at the top of this method, is scheduled again
        // only while the list view exists.
        if (adapter != null && recyclerView != null)
            adapter.scheduleRefresh(recyclerView);
    }
}
