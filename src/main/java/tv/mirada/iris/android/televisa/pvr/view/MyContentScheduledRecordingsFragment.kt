/*
 * Shows the scheduled recordings of the current PVR device in a swipe-to-refresh grid and lets the
 * user open, protect, unprotect or cancel them in bulk. A background UpdateUITask fetches all
 * recordings and reloads devices. updateList then runs them through ScheduledRecordingsFilter and
 * hands the sorted result to the RecordingsRecyclerAdapter, switching between loading, empty and
 * list views through the state field. Swipes, service notifications, resumes and finished
 * recording actions all reload through refreshData, which keeps at most one task running.
 * Selection changes from the adapter are copied into entities and reported to the presenter, and
 * the bulk contract methods act on that copy.
 */
package tv.mirada.iris.android.televisa.pvr.view

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.talletia.iptvclient.android.idmnc.R

import java.util.Date

import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.recording.RecordingOptionsDialogFragment
import tv.mirada.iris.android.androidcomponents.recording.RecordingsRecyclerAdapter
import tv.mirada.iris.android.androidcomponents.utility.ParentalControlUIHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener
import tv.mirada.iris.android.androidcomponents.utility.RecordingErrorsHelper
import tv.mirada.iris.android.androidcomponents.utility.RecordingHelper
import tv.mirada.iris.android.androidcomponents.utility.RecordingNamingHelper
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.model.PVR
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.RecordingList
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.android.androidinterface.service.Service
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification
import tv.mirada.iris.android.televisa.navigation.ScreenFactory
import tv.mirada.iris.android.televisa.pvr.NewRecFilterBarFragment
import tv.mirada.iris.android.televisa.pvr.RecordingBulkActionsHelper
import tv.mirada.iris.android.televisa.pvr.contract.MyContentContract
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.isLandscape
import tv.mirada.iris.uiframework.utils.isTablet
import tv.mirada.iris.uiframework.utils.screenWidth


class MyContentScheduledRecordingsFragment : Fragment(), RecordingsRecyclerAdapter.OnItemClickListener, ServiceListener, SwipeRefreshLayout.OnRefreshListener,
    MyContentFragment.MyContentFragmentChildDelegate, MyContentContract.down {
    //region Constants
    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Returns the date used for sorting: the entity's own start, or for a
         * LinkedRecordingParent the latest non-null start among its ScheduledRecording children. A
         * child with a null start only sets the result while nothing has been found yet. So
         * children starting at 10:00, null and 12:00 give 12:00, and a parent with no scheduled
         * children gives null.
         */
        fun getRecordingDate(fragment: MyContentScheduledRecordingsFragment, entity: RecordingEntity): Date? {
            var result: Date? = null
            if (entity is LinkedRecordingParent) {
                for (recording: RecordingEntity? in entity.linkedRecordings) {
                    if (recording is ScheduledRecording) {
                        val startRecording: Date? = recording.start
                        if (result == null || (startRecording != null && startRecording.after(result))) {
                            result = startRecording
                        }
                    }
                }
            } else {
                result = entity.start
            }
            return result
        }

        /**
         * Shows the refresh indicator, reloads the recordings and clears the selection.
         */
        fun startRefresh(fragment: MyContentScheduledRecordingsFragment) {
            // refreshLayout is null before onCreateView and after onDestroyView, so this may only
            // be called while the view exists.
            fragment.refreshLayout!!.isRefreshing = true
            fragment.refreshData(true)
            fragment.adapter!!.clearSelection()
        }
    }
    //endregion

    //region Properties.
    val userFeatures: UserFeaturesUseCase
    /**
     * Created in onCreateView and kept across view destruction, unlike the view fields below,
     * which onDestroyView nulls.
     */
    var adapter: RecordingsRecyclerAdapter? = null
    /**
     * Written by UpdateUITask on a background thread and read on the main thread in onPostExecute
     * and updateList. It stays null until the first successful fetch and keeps its last value if a
     * later fetch throws.
     */
    var recordings: RecordingList? = null
    var rootView: View? = null
    var refreshLayout: SwipeRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var noInfoLayout: View? = null
    var loadingLayout: View? = null
    var filterBarFragment: NewRecFilterBarFragment? = null
    /**
     * The current adapter selection, replaced on each onSelectionChanged and emptied in onPause;
     * the bulk actions read it.
     */
    var entities: MutableList<RecordingEntity> = mutableListOf()
    /**
     * Display state: 0 while loading (the initial value), 1 once the empty view is shown, 3 once
     * the list is shown. onResume uses it to restore the matching views.
     */
    var state = 0
    /**
     * An AsyncTask instance can run only once, so refreshData replaces this with a new task after
     * the old one finishes.
     */
    var updateTask: UpdateUITask? = null
    /**
     * Grid scroll position, captured in onPause and restored in onResume, and restored from the
     * saved bundle in onCreateView.
     */
    var savedLayoutState: Parcelable? = null
    var presenter: MyContentContract.up? = null
    //endregion

    //region Lifecyle.
    init {
        // Built once per fragment instance; updateList asks it whether NPVR is available.
        userFeatures = UseCaseAssembler.createUserFeaturesUseCase()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_my_content_scheduled_recordings, container, false)
        noInfoLayout = rootView?.findViewById(R.id.no_info_layout_scheduled)
        refreshLayout = rootView?.findViewById(R.id.swipeRefreshScheduled)
        recyclerView = rootView?.findViewById(R.id.gridViewScheduled)
        // The filter bar is a child fragment found in the inflated layout; onDestroyView removes
        // it, and onReset and onLoad dereference it with !!.
        filterBarFragment = childFragmentManager.findFragmentById(R.id.filter_bar) as NewRecFilterBarFragment?
        loadingLayout = rootView?.findViewById(R.id.loadingScreen)

        refreshLayout?.let {
            it.setOnRefreshListener(this)
            it.setColorSchemeColors(
                ContextCompat.getColor(requireActivity(), R.color.feature),
                ContextCompat.getColor(requireActivity(), R.color.feature_60),
                ContextCompat.getColor(requireActivity(), R.color.feature_60),
                ContextCompat.getColor(requireActivity(), R.color.bg_dark)
            )
        }

        // Phones get two columns and no side padding; tablets get four columns with 64 dp padding
        // in landscape, or three with 80 dp in portrait.
        var spanCount = 2
        var padding = 0
        if (isTablet()) {
            if (isLandscape(requireContext())) {
                spanCount = 4
                padding = dpToPx(64)
            } else {
                spanCount = 3
                padding = dpToPx(80)
            }
        }
        val recyclerLayoutManager = GridLayoutManager(requireContext(), spanCount)
        recyclerLayoutManager.orientation = RecyclerView.VERTICAL

        // The lookup reads the adapter field at layout time, so it relies on the adapter being
        // assigned below before the grid lays out.
        val sl: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items of view type -100 take the whole row
                return if (adapter!!.getItemViewType(position) == -100) spanCount else 1
            }
        }
        recyclerLayoutManager.spanSizeLookup = sl

        adapter = RecordingsRecyclerAdapter(RecordingHelper.IconStyle.SCHEDULED)
        // Cells share the screen width minus the padding on both sides. For example, on a
        // landscape tablet where dpToPx(64) is 128 px, a 1280 px screen leaves 1024 px for four
        // columns.
        adapter?.updateCellSize(Cell.ImageType.SNAPSHOT, requireContext().screenWidth - padding * 2, spanCount)
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = recyclerLayoutManager
        // Only the left and right padding are replaced; top and bottom keep the values from the
        // layout.
        recyclerView?.setPadding(padding, recyclerView!!.paddingTop, padding, recyclerView!!.paddingBottom)

        adapter?.itemClickListener = this
        recyclerView?.setOnScrollListener(MyContentScheduledRecordingsFragmentClosure2(this))

        // Reads the scroll state that onSaveInstanceState stored under the same key and keeps it
        // in savedLayoutState, so onResume can apply it again once the adapter is filled.
        savedInstanceState?.let {
            if (savedInstanceState.containsKey("MyContentFragmentScheduledStateStatus")) {
                savedLayoutState = savedInstanceState.getParcelable("MyContentFragmentScheduledStateStatus")
                recyclerView?.layoutManager?.onRestoreInstanceState(savedLayoutState)
            }
        }

        // The first fetch starts as soon as the view exists. If it finishes before the fragment is
        // resumed, updateList skips it and the refreshData call in onResume starts another.
        updateTask = UpdateUITask()
        updateTask?.execute()

        (AndroidIrisInterface.getDeviceService() as DeviceRepository).addListener(this)
        (AndroidIrisInterface.getRecordingService() as RecordingRepository).registerServiceListener(this)
        return rootView
    }

    override fun onDestroyView() {
        // Unregisters the device and recording listeners added in onCreateView, so notifications
        // stop once the views are gone.
        super.onDestroyView()

        (AndroidIrisInterface.getDeviceService() as DeviceRepository).removeListener(this)
        (AndroidIrisInterface.getRecordingService() as RecordingRepository).unregisterServiceListener(this)

        // Removes the filter bar child fragment. The view references are then nulled, and code
        // that dereferences them with !! must only run while a view exists.
        val filterBarTrans: FragmentTransaction = childFragmentManager.beginTransaction()
        filterBarTrans.remove(filterBarFragment!!)
        filterBarTrans.commit()

        rootView = null
        noInfoLayout = null
        refreshLayout = null
        recyclerView = null
        filterBarFragment = null
        loadingLayout = null
    }

    override fun onPause() {
        super.onPause()

        // The scroll position is captured here so onResume can restore it when the fragment
        // returns without recreating its view.
        recyclerView?.let {
            savedLayoutState = it.layoutManager?.onSaveInstanceState()
        }

        // Stops the adapter refresh that onResume and updateList schedule. The selection is then
        // dropped both here and in the adapter, and the presenter is told the selection controls
        // are hidden.
        adapter?.cancelRefresh()
        entities = mutableListOf()

        adapter?.let {
            if (it.hasSelection) {
                it.clearSelection()
            }
        }
        presenter?.onVisibilityChanged(false)
    }

    override fun onResume() {
        super.onResume()

        if (savedLayoutState != null) {
            recyclerView?.layoutManager?.onRestoreInstanceState(savedLayoutState)
        }

        // Restores the views for the last known state: loading (0) shows the spinner, list (3)
        // hides both overlays, and empty (1) shows the empty view. A new fetch is requested in
        // every case.
        if (state == 0) {
            state = 0

            if (loadingLayout != null && noInfoLayout != null) {
                loadingLayout?.visibility = View.VISIBLE
                noInfoLayout?.visibility = View.INVISIBLE
            }
        } else if (state == 3) {
            state = 3

            if (loadingLayout != null && noInfoLayout != null) {
                loadingLayout?.visibility = View.INVISIBLE
                noInfoLayout?.visibility = View.INVISIBLE
            }
        } else if (state == 1) {
            showEmptyState()
        }

        // refreshData ignores the call while a task is running, so a fetch still in flight from
        // onCreateView is not duplicated.
        refreshData(false)

        // Restarts the adapter refresh that onPause stopped.
        adapter?.scheduleRefresh(recyclerView!!)
        activity?.invalidateOptionsMenu()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        // The layout manager state is stored under the key that onCreateView reads back.
        recyclerView?.let {
            savedInstanceState.putParcelable("MyContentFragmentScheduledStateStatus", it.layoutManager?.onSaveInstanceState())
        }
    }
    //endregion

    //region Contract methods.
    override fun onBack() {
        // Selects the whole range of adapter items, from position 0 up to the list size.
        adapter?.selectRange(0, adapter!!.items!!.size, true)
    }

    override fun onDelete() {
        // Passes the whole selection to RecordingBulkActionsHelper.confirmAction with the CANCEL
        // action and MyContentScheduledRecordingsFragmentClosure6 as the callback.
        RecordingBulkActionsHelper.confirmAction(this, entities, RecordingBulkActionsHelper.Action.CANCEL, MyContentScheduledRecordingsFragmentClosure6(this))
    }

    override fun onReset() {
        // Drops any selection and shows the filter bar loading view, which onLoad hides again.
        adapter?.let {
            if (it.hasSelection) {
                it.clearSelection()
            }
        }

        val loadingView = filterBarFragment!!.loadingView
        if (loadingView != null) {
            loadingView.visibility = View.VISIBLE
        }
    }

    override fun onProtect() {
        // Only entities not yet protected are sent, copied into an ArrayList for the helper.
        val entities: MutableList<RecordingEntity> = mutableListOf()
        for (entity: RecordingEntity in this.entities!!) {
            if (!entity.isProtected) {
                entities.add(entity)
            }
        }

        RecordingBulkActionsHelper.protectRecordings(this, ArrayList(entities), MyContentScheduledRecordingsFragmentClosure4(this))
    }

    override fun onUnprotect() {
        // Collects protected entries that are a Recording or a LinkedRecordingParent; protected
        // entries of any other type are left out.
        val entities: MutableList<RecordingEntity> = mutableListOf()
        for (entity: RecordingEntity? in this.entities) {
            if (entity is Recording && entity.isProtected) {
                entities.add(entity)
            }
            if (entity is LinkedRecordingParent && entity.isProtected) {
                entities.add(entity)
            }
        }

        RecordingBulkActionsHelper.unprotectRecordings(this, ArrayList(entities), MyContentScheduledRecordingsFragmentClosure5(this))
    }

    override fun onLoad() {
        // Hides the loading view that onReset showed; GONE also releases its space in the filter
        // bar.
        val loadingView = filterBarFragment!!.loadingView
        if (loadingView != null) {
            loadingView.visibility = View.GONE
        }
    }

    override fun onRefresh() {
        // On a swipe the layout already shows its spinner, and onPostExecute clears it when the
        // fetch ends.
        refreshData(true)
    }

    override fun onSelectionChanged(entities: List<RecordingEntity>) {
        // toMutableList copies the list, so the bulk actions work on the selection as it was at
        // this call.
        this.entities = entities.toMutableList()
        activity?.invalidateOptionsMenu()

        presenter?.let {
            // The presenter shows the selection controls only while the adapter has a selection,
            // and it receives the selected count.
            it.onVisibilityChanged(adapter?.hasSelection == true)
            it.onPageChanged(this.entities.size)

            if (this.entities!!.size > 0) {
                // The control is shown when any selected entry is protected.
                if (this.entities!!.any { e -> e.isProtected }) it.onShow() else it.onHide()
            } else {
                // With nothing selected, onShow is followed by onHide, so the protect control ends
                // hidden.
                it.onShow()
                it.onHide()
            }
        }
    }
    //endregion

    //region Listeners.
    override fun onServiceNotification(notification: ServiceNotification) {
        // Reloads only for type 100 from the recording service, or type 100 or 300 from the device
        // service, comparing services by identity. runOnUiThread moves the work to the main
        // thread, and nothing happens while the fragment has no activity.
        val recordingService: Service? = AndroidIrisInterface.getRecordingService()
        val service: Service = notification.service
        val code = notification.type
        if ((service === recordingService && code == 100 || service === AndroidIrisInterface.getDeviceService() && (code == 100 || code == 300)) && activity != null) {
            activity!!.runOnUiThread(MyContentScheduledRecordingsFragmentClosure3(this))
        }
    }

    override fun onItemClick(entity: RecordingEntity) {
        // Disabled adult content only shows an unavailable popup and never opens. Any other
        // blocking status shows the parental popup, whose first callback opens the details.
        // Unblocked entries open directly.
        val status: BlockingStatus = AndroidIrisInterface.getParentalControl().checkAsset(entity)
        if (status == BlockingStatus.ADULT_DISABLED) {
            ParentalControlUIHelper.showAdultContentUnavailablePopup(requireActivity(), null)
        } else if (status.blocking) {
            ParentalControlUIHelper.showParentalControlPopup(
                requireActivity(),
                ParentalPopupListener({ openRecordingDetails(entity) }, null, null))
        } else {
            openRecordingDetails(entity)
        }
    }

    /**
     * Fetches on a background thread and updates the UI on the main thread. Any Throwable is
     * printed and swallowed, so onPostExecute still runs after a failure.
     */
    inner class UpdateUITask : AsyncTask<Void?, Void?, Void?>() {
        override fun doInBackground(vararg args: Void?): Void? {
            return try {
                // The result is stored in the fragment field rather than returned from the task.
                recordings = (AndroidIrisInterface.getRecordingService() as RecordingRepository).allRecordings
                (AndroidIrisInterface.getDeviceService() as DeviceRepository).reloadDevices()
                null
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                null
            }
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // The empty view replaces the spinner only when nothing has been loaded and the
            // spinner is still up. updateList then leaves the list untouched because recordings is
            // null.
            if (recordings == null && loadingLayout?.visibility == View.VISIBLE) {
                showEmptyState()
            }
            // refreshLayout is null once the view is destroyed, so the spinner is stopped only if
            // the view still exists.
            if (refreshLayout != null) {
                refreshLayout!!.isRefreshing = false
            }
            updateList()
        }
    }

    /**
     * Receives the outcome of the options dialog that openRecordingDetails opens. Every callback
     * acts only while the fragment is resumed, so none of them touches the views after a pause or
     * destroy.
     */
    inner class RecordingOptionsDialogFragmentListenerImpl(val entity: RecordingEntity) : RecordingOptionsDialogFragment
    .RecordingOptionsDialogFragmentListener {
        override fun onEditRequested() {
            if (isResumed) {
                Assemblers.getNavigationManager()
                    .showFragment(
                        ScreenFactory.createRecordingScreen(
                            entity,
                            requireContext().getString(R.string.new_recording_fragment_title)))

                // Records the edit screen in the navigation history as a non-root Recordings entry
                // labelled with the recording name.
                val builder: NavigationEventBuilder = NavigationEventBuilder()
                builder.setAction(NavigationAction.EDIT_RECORDING)
                builder.setName("Recordings")
                builder.setLabel(RecordingNamingHelper.getRecordingName(requireContext(), entity))
                builder.setView(NavigationScreen.GENERIC)
                builder.setRoot(false)
                builder.setSection(NavigationSection.Recordings)
                val event: NavigationEvent = builder.build()
                NavigationStack.getInstance().push(event)
            }
        }

        override fun onActionSucceeded(action: RecordingHelper.Action) {
            if (isResumed) {
                // Any of the four delete actions shows the success dialog; every action, deletions
                // included, then reloads with the spinner shown.
                if (action == RecordingHelper.Action.DELETE || action == RecordingHelper.Action.DELETE_PERIODIC || action == RecordingHelper.Action.DELETE_SERIES || action == RecordingHelper.Action.DELETE_SEASON) {
                    RecordingErrorsHelper.getDeleteRecordingsSuccessDialog().show(parentFragmentManager, null)
                }

                refreshLayout!!.isRefreshing = true
                refreshData(true)
            }
        }

        override fun onActionFailed(action: RecordingHelper.Action) {
            if (isResumed) {
                // Same delete check as on success, showing the error dialog instead, followed by
                // the same reload.
                if (action == RecordingHelper.Action.DELETE || action == RecordingHelper.Action.DELETE_PERIODIC || action == RecordingHelper.Action.DELETE_SERIES || action == RecordingHelper.Action.DELETE_SEASON) {
                    RecordingErrorsHelper.getDeleteRecordingErrorDialog().show(parentFragmentManager, null)
                }

                refreshLayout!!.isRefreshing = true
                refreshData(true)
            }
        }
    }
    //endregion

    //region Logic methods.
    fun refreshData(showUI: Boolean) {
        // A PENDING task is started and a FINISHED one is replaced by a fresh task. A RUNNING one
        // is left alone, so a swipe during the initial fetch does not start a second fetch.
        if (updateTask!!.getStatus() == AsyncTask.Status.PENDING) {
            updateTask!!.execute()
        } else if (updateTask!!.getStatus() == AsyncTask.Status.FINISHED) {
            updateTask = UpdateUITask()
            updateTask!!.execute()
        }
    }

    fun showEmptyState() {
        // State 1 is remembered so onResume can show the empty view again without waiting for a
        // fetch.
        state = 1
        if (loadingLayout != null && noInfoLayout != null) {
            loadingLayout!!.visibility = View.INVISIBLE
            noInfoLayout!!.visibility = View.VISIBLE
        }
    }

    fun openRecordingDetails(entity: RecordingEntity) {
        var intent: Intent? = null

        // Active, non-forced entries open extended info through a local broadcast; forced or
        // inactive ones open the recording options dialog instead. The type checks run in this
        // order, and the first matching type builds the intent.
        if (!entity.forced && entity.isActive) {
            if (entity is EventScheduledRecording) {
                val e: ContentDelivery = entity.event
                intent = ExtendedInfoContract.createExtendedInfoIntent(
                    e.content.contentId,
                    e.deliveryId,
                    RecordingNamingHelper.getRecordingName(requireContext(), entity),
                    ExtendedInfoContract.Scope.DVR)
            } else if (entity is LinkedRecordingParent && entity.isActive) {
                // The content id comes from the parent's parentId, and no delivery id is passed.
                val content = Content()
                content.contentId = entity.parentId
                val id = content.contentId
                intent = ExtendedInfoContract.createExtendedInfoIntent(
                    id,
                    null,
                    RecordingNamingHelper.getRecordingName(requireContext(), entity),
                    ExtendedInfoContract.Scope.DVR)
            } else if (entity is Recording && entity.isActive) {
                val recording = entity
                intent =
                    ExtendedInfoContract.createRecordingIntent(
                        recording,
                        RecordingNamingHelper.getRecordingName(requireContext(), recording))
            }

            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent!!)
        } else {
            RecordingHelper.showRecordingOptionsDialog(this, entity, RecordingOptionsDialogFragmentListenerImpl(entity))
        }
    }

    fun updateList() {
        // Results that arrive while the fragment is not resumed are dropped; onResume requests a
        // new fetch.
        if (!isResumed) {
            return
        }

        // The adapter refresh is stopped while the list is replaced and scheduled again at the
        // end.
        adapter?.cancelRefresh()
        val pvr: PVR? = (AndroidIrisInterface.getDeviceService() as DeviceRepository).getPvr()

        // With a network PVR and the NPVR feature unavailable, the empty view is shown and no
        // recordings are listed.
        if (pvr is NPVR) {
            if (!userFeatures.isNpvrAvailable()) {
                showEmptyState()
                return
            }
        }

        adapter?.let {
            recordings?.let {
                // ScheduledRecordingsFilter, bound to the current PVR, supplies both the accept
                // test and the ordering passed to RecordingList.filter.
                val list = it.filter(ScheduledRecordingsFilter(pvr))

                adapter?.setRecordings(requireContext(), list as ArrayList<RecordingEntity>, null)

                // A non-empty result moves to state 3 and hides both overlays; an empty one shows
                // the empty view.
                if (!list.isEmpty()) {
                    state = 3
                    if (loadingLayout != null && noInfoLayout != null) {
                        loadingLayout!!.visibility = View.INVISIBLE
                        noInfoLayout!!.visibility = View.INVISIBLE
                    }
                } else {
                    showEmptyState()
                }
            }
        }
        activity?.invalidateOptionsMenu()

        adapter?.scheduleRefresh(recyclerView!!)
    }
    //endregion

    //region Enums
    enum class Order {
        Newest, AtoZ
    }
    //endregion

    //region Filter on displayed items
    inner class ScheduledRecordingsFilter(val pvr: PVR?) : RecordingList.Filter {
        /**
         * Set to Newest in init; nothing in this class changes it afterwards.
         */
        val order: Order

        /**
         * Newest orders by getRecordingDate ascending, so earlier starts come first and entries
         * without a date follow the dated ones. When both dates are missing, or under AtoZ,
         * non-empty names sort by String.compareTo and empty names go last. Two empty names
         * compare equal. Example: starts at 09:00 and 11:00 put the 09:00 entry first.
         */
        override fun compare(a: RecordingEntity?, b: RecordingEntity?): Int {
            val r1 = a as RecordingEntity
            val r2 = b as RecordingEntity

            when (order) {
                Order.Newest -> {
                    val start1 = getRecordingDate(this@MyContentScheduledRecordingsFragment, r1)
                    val start2 = getRecordingDate(this@MyContentScheduledRecordingsFragment, r2)
                    if (start1 == null && start2 == null) {
                        val name1: String? = RecordingNamingHelper.getRecordingName(requireActivity(), r1)
                        val name2: String? = RecordingNamingHelper.getRecordingName(requireActivity(), r2)

                        return if (!TextUtils.isEmpty(name1) || !TextUtils.isEmpty(name2)) {
                            if (TextUtils.isEmpty(name1)) {
                                Int.MAX_VALUE
                            } else {
                                if (TextUtils.isEmpty(name2)) {
                                    Int.MIN_VALUE
                                } else {
                                    name1!!.compareTo(name2!!)
                                }
                            }
                        } else 0
                    } else {
                        if (start1 == null) {
                            return Int.MAX_VALUE
                        }
                        return if (start2 == null) Int.MIN_VALUE else start1.compareTo(start2)
                    }
                }
                Order.AtoZ                                                 -> {
                    val name1: String? = RecordingNamingHelper.getRecordingName(requireActivity(), r1)
                    val name2: String? = RecordingNamingHelper.getRecordingName(requireActivity(), r2)

                    return if (!TextUtils.isEmpty(name1) || !TextUtils.isEmpty(name2)) {
                        if (TextUtils.isEmpty(name1)) {
                            Int.MAX_VALUE
                        } else {
                            if (TextUtils.isEmpty(name2)) {
                                Int.MIN_VALUE
                            } else {
                                name1!!.compareTo(name2!!)
                            }
                        }
                    } else 0
                }
            }
        }

        override fun accept(entity: RecordingEntity?): Boolean {
            // An entity passes only if it belongs to the current PVR's device; with no PVR nothing
            // passes.
            if (entity != null && pvr != null && entity.deviceId == pvr.deviceId) {
                // A ScheduledRecording that carries a seriesId is left out; entities of other
                // types start as valid.
                var valid = entity !is ScheduledRecording || (entity as ScheduledRecording).seriesId == null
                if (entity is LinkedRecordingParent) {
                    if (!entity.isActive()) {
                        valid = false
                    }
                }
                // A Recording is kept only if it has no duration, its statusCode is 1 and it is
                // active.
                if (entity is Recording && ((entity as Recording).durationMs != null || (entity as Recording).statusCode != 1 || !(entity as Recording).isActive())) {
                    valid = false
                }
                return valid
            }
            return false
        }

        init {
            order = Order.Newest
        }
    }
    //endregion
}
