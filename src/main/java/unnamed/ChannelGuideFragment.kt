/*
 * A fragment that shows a channel guide: a time axis, a recycler of channels fed by GuideAdapter,
 * a filter bar for choosing a channel list, and an empty-state view. onViewCreated merges any
 * incoming bundle into savedState, restores the time axis and adapter selection from it, wires the
 * views and registers with the control authority. onStart then builds the channel lists and
 * applies the selection. onResume registers the data listeners and onPause removes them while
 * writing scroll, focus and date values back into savedState, which onSaveInstanceState copies
 * out. Service callbacks reach the views through runOnUi with numbered ChannelGuideRunnable
 * variants.
 */
package unnamed

import tv.mirada.iris.android.televisa.databinding.LinearGuideFragmentBinding
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import tv.mirada.iris.android.androidcomponents.grid.TimeAxisPhoneView
import tv.mirada.iris.uiframework.utils.viewBindingNullable

class ChannelGuideFragment :
    Fragment(R.layout.linear_guide_fragment), ChannelListObserver, ServiceListener, ConnectionListener,
    ChannelSelectionListener, EventListener3,
    PlaybackListener,
    ControlAuthorityListener {
    /**
     * Read only in loadChannelLists, where it decides whether the favourites list is offered.
     */
    private val featureFlags: FeatureFlags = ServiceLocator.createUserSettingsService()
    private val channelServiceHolder = ServiceHolder2(AppContext.getChannelService())
    private val channelLogoSource = ServiceLocator.createChannelRepository()
    /**
     * Only its channelService is used, to drop unavailable channel IDs while lists are filtered in
     * loadChannelLists.
     */
    private val channelSourceHelper = TaskRunner(AppContext.getChannelService(), 0)
    /**
     * Holds the selected list id, name and preferences; applyChannelListSelection drives it
     * through select and selectDefault, and its observerReference is used to push favourites
     * straight to an observer.
     */
    private val channelListPresenter = ListScreenState(
        this,
        ServiceLocator.createConfigService(),
        channelServiceHolder,
        channelLogoSource,
        ServiceLocator.getPreferences(),
        ServiceLocator.getControlAuthority(),
    )

    /**
     * Each callback gets this fragment and an index from 0 to 3. Adapter positions run one ahead
     * of items indices, as removeChannel notifies position + 1 for an item.
     */
    private val channelAdapter =
        GuideAdapter(
            this,
            ChannelGuideCallback(this, 0),
            ChannelGuideCallback(this, 1),
            ChannelGuideCallback(this, 2),
            ChannelGuideCallback(this, 3),
        )
    /**
     * Non-null once the Guide screen has been tracked; onPause clears it so the next resume can
     * report again.
     */
    private var screenOpenEvent: ScreenOpenEvent? = null
    /**
     * Only set in the non-default branch of applyChannelListSelection; removeChannel acts only
     * while it equals "favourites-channels".
     */
    private var selectedListId: String = ""
    private val controlAuthority = ServiceLocator.getControlAuthority()
    /**
     * Kept for the fragment's life: onPause writes it, onSaveInstanceState copies it out, and
     * onViewCreated merges the incoming bundle into it before reading.
     */
    private val savedState = Bundle()
    /**
     * This repository and the next are added as listeners in onResume and removed in onPause.
     */
    private val personalListsService = ServiceLocator.createProfileRepository("PersonalChannelListsService")
    private val channelService = ServiceLocator.createProfileRepository("ChannelService")
    private val bindingDelegate = viewBindingNullable(this, LinearGuideFragmentBinding::bind)
    /**
     * Nullable, so every view access below uses ?. and is skipped when no view exists.
     */
    val binding by bindingDelegate
    /**
     * Added in onResume and removed in onPause, so it is only attached while the fragment is
     * resumed.
     */
    private val backStackListener = BackStackListener(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("title")
    }

    /**
     * Tracks at most once per resume, and only when the adapter holds more than one item; with an
     * itemCount of 1 nothing is sent.
     */
    fun sendGuideEventIfNeeded() {
        if (screenOpenEvent == null && channelAdapter.itemCount > 1) {
            screenOpenEvent = ScreenOpenEvent("Guide", "Guide", null, null).also { event ->
                AnalyticsHub.getInstance().trackScreen(event)
            }
        }
    }

    /**
     * When a default list is given and channelListId is the empty string, the default is selected
     * and its label stored as the list text; otherwise the given id picks the branch.
     */
    fun applyChannelListSelection(defaultChannelList: ChannelItem?, channelListName: String?, channelListId: String?) {
        if (defaultChannelList != null && channelListId == "") {
            channelListPresenter.select(defaultChannelList.id)
            binding?.filterBar?.subtitle = defaultChannelList.label
            channelListPresenter.preferences.putString(
                "iris-client-prefs", "selected.channel_list_text",
                defaultChannelList.label,
            )
        } else {
            // Throws if channelListId is null in this branch.
            selectedListId = channelListId!!
            binding?.filterBar?.subtitle = channelListName
            when (channelListId) {
                "favourites-channels" -> {
                    // With no favourites list cached the ID list is empty, so the observer
                    // receives no channels rather than a presenter selection.
                    val personalChannels = ChannelCache.getInstance().getFavouritesList()?.channelIDs ?: emptyList()
                    val favouriteChannels = AppContext.getChannelService().getChannelsByIds(personalChannels)
                    val fragment = channelListPresenter.observerReference.get()
                    fragment?.updateChannels(favouriteChannels)
                }

                "all-channels", "ott-channels" -> {
                    // Both ids fall back to the presenter's default selection instead of a lookup
                    // by id.
                    channelListPresenter.selectDefault()
                }

                else -> {
                    // Any other id is passed through to the presenter as is.
                    channelListPresenter.select(channelListId)
                }
            }
        }
    }

    /**
     * A changed selection is posted to the recycler rather than applied at once. Example:
     * selectedPosition 4 and a card at 4 changes nothing; a card at 7 sets it to 7 and posts;
     * loading false posts only when resetSelection returns true.
     */
    fun updateLoadingVisibility(loading: Boolean, contentCard: ContentCard?) {
        var hasChanged = false
        if (loading) {
            if (contentCard == null || channelAdapter.selectedPosition != contentCard.position) {
                channelAdapter.selectedPosition = contentCard?.position ?: -1
                hasChanged = true
                channelAdapter.filterHolder?.headerBinding?.selectionMarker?.visibility = View.VISIBLE
                channelAdapter.filterHolder?.itemView?.clearFocus()
                hideKeyboard(channelAdapter.filterHolder?.itemView)
            }
            binding?.nowButton?.visibility = View.VISIBLE
        } else {
            hasChanged = channelAdapter.resetSelection()
            binding?.nowButton?.visibility = View.INVISIBLE
        }
        if (hasChanged) {
            binding?.channelRecycler?.post(ChannelGuideRunnable(this, 2))
        }
    }

    /**
     * Codes 110 and 120 share variant 0 and code 100 uses variant 1; other codes are ignored.
     */
    override fun onEvent(event: ServiceEvent) {
        when (event.code) {
            110 -> runOnUi(this, ChannelGuideRunnable(this, 0))
            120 -> runOnUi(this, ChannelGuideRunnable(this, 0))
            100 -> runOnUi(this, ChannelGuideRunnable(this, 1))
        }
    }

    /**
     * A null argument stands for "nothing left" and shows the no-channels empty state.
     */
    fun removeChannel(removedChannel: Channel?) {
        if (removedChannel == null) {
            showEmptyState(R.drawable.icon_favourite, R.string.iris_warning_tv_no_channels,
                R.string.iris_warning_tv_no_channels_code)
            return
        }
        // Outside the favourites list the adapter is left untouched.
        if (selectedListId == "favourites-channels") {
            channelAdapter.run {
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val channel = iterator.next()
                    if (channel == removedChannel) {
                        // indexOf is taken before the iterator removes the entry, so the position
                        // still matches the item being dropped.
                        val position = items.indexOf(removedChannel)
                        notifyItemRemoved(position + 1)
                        iterator.remove()
                    }
                }
                // Show the empty state once no favourite is left
                if (items.isEmpty()) {
                    (host as ChannelGuideFragment).removeChannel(null)
                }
            }
        }
    }

    /**
     * Does nothing once the fragment is detached; this method only makes the empty view visible
     * and never hides it.
     */
    fun showEmptyState(iconRes: Int, messageRes: Int, codeRes: Int) {
        if (isAdded) {
            binding?.emptyView?.visibility = View.VISIBLE
            binding?.emptyIcon?.setImageResource(iconRes)
            binding?.emptyMessage?.setText(messageRes)
            binding?.emptyCode?.setText(codeRes)
        }
    }

    /**
     * Lists are added in a fixed order: all channels, then favourites (unless disabled and only if
     * cached), then the OTT list, then the service's own lists. The OTT list replaces "all" as the
     * default only when its id is non-empty.
     */
    fun loadChannelLists() {
        val channelLists = mutableListOf<ChannelItem>()
        val allChannels = channelLogoSource.getListProvider().getAllChannelsList()
        // These ids match the when branches in applyChannelListSelection.
        allChannels.id = "all-channels"
        allChannels.label = resources.getString(R.string.all)
        allChannels.name = resources.getString(R.string.all)
        channelLists.add(allChannels)

        var selectedChannelList: ChannelItem = allChannels
        if (!featureFlags.isFavouritesDisabled()) {
            ChannelCache.getInstance().getFavouritesList()?.apply {
                id = "favourites-channels"
                label = resources.getString(R.string.favourites)
                name = resources.getString(R.string.favourites)
                channelLists.add(this)
            }
        }

        if (CapabilityDecisions.getInstance().ottFilterEnabled) {
            val ottFavorites = channelServiceHolder.channelService.getOttChannelList(true)
            val id = ottFavorites.id
            // The safe call with == true treats both a null and an empty id as absent.
            if (id?.isNotEmpty() == true) {
                channelLists.add(ottFavorites)
                selectedChannelList = ottFavorites
            }
        }
        channelLists.addAll(AppContext.getChannelService().getChannelLists())

        // Keep only channels that are part of the full list and available
        val existingChannels = allChannels.channelIDs
        // Example: a list [a, b, c] with all-channels [a, b] and b unavailable becomes [a].
        channelLists.forEach { channelList ->
            val channels = channelList.channelIDs
            channelList.updateChannelIDs(channels
                .filter { channel -> existingChannels.contains(channel) && channelSourceHelper.channelService.isChannelAvailable(channel) }
                .toMutableList())
        }

        binding?.filterBar?.setOnClickListener(ChannelListClickListener(this, channelLists, 10))
        // The stored id is looked up among the lists just built.
        val savedChannelListId = channelListPresenter.getSelectedListId()
        val savedChannelList = channelLists.firstOrNull { list -> list.id == savedChannelListId }
        if (savedChannelList != null) {
            channelListPresenter.preferences.putString(
                "iris-client-prefs",
                "selected.channel_list_text",
                savedChannelList.name ?: "",
            )
        } else {
            // When the stored id matches none of the built lists, both stored keys are removed.
            channelListPresenter.preferences.removeValue("iris-client-prefs", "selected.channel_list")
            channelListPresenter.preferences.removeValue("iris-client-prefs", "selected.channel_list_text")
        }

        // The built default (all channels, or the OTT list) is passed with whatever id and name
        // the presenter now reports.
        applyChannelListSelection(selectedChannelList, channelListPresenter.getSelectedListName(), channelListPresenter.getSelectedListId())
    }

    /**
     * The list reaches the views through runOnUi, and the analytics check runs right after
     * scheduling, against the adapter's item count at that moment.
     */
    override fun updateChannels(list: List<Channel>) {
        runOnUi(
            this,
            ChannelGuideRunnable3(
                this,
                list,
                22,
            ),
        )
        sendGuideEventIfNeeded()
    }

    override fun onServiceChanged(serviceName: String, type: String) {
        // Other change types do not trigger a refresh.
        if (type == ServiceListenerTypes.TYPE_UPDATED || type == ServiceListenerTypes.TYPE_REPLACED) {
            runOnUi(this, ChannelGuideRunnable(this, 0))
        }
    }

    /**
     * When disconnected, the connection-error empty state is shown, but only while the fragment is
     * added.
     */
    override fun onConnectionCheck() {
        if (controlAuthority.isConnected()) {
            runOnUi(this, ChannelGuideRunnable(this, 0))
        } else if (isAdded) {
            showEmptyState(R.drawable.icon_connection_error,
                R.string.iris_error_control_authority_no_connection,
                R.string.iris_error_control_authority_no_sys_connection_code)
        }
    }

    override fun onDestroyView() {
        // Pairs with the addListener call in onViewCreated.
        controlAuthority.removeListener(this)
        super.onDestroyView()
    }

    override fun onPause() {
        binding?.timeAxis?.run {
            timeHandler.post(TimeAxisRunnable(this, 0))
            val axisTimeline = timeline
            (axisTimeline.ownerView as TimeAxisPhoneView).timeHandler.post(TimelineRunnable(axisTimeline, 1))
        }
        // Empties the whole cache listener list, including entries other than this fragment's.
        ChannelCache.getInstance().listeners.clear()
        AppContext.getChannelService().removeListener(this)
        AppContext.dataService.removeListener(this)
        personalListsService.removeListener(this)
        channelService.removeListener(this)
        val scrollPosition = channelAdapter.selectedPosition
        // The keys written here are the ones onViewCreated reads back with defaults of -1.
        savedState.putInt("channel_list_state", scrollPosition)
        savedState.putLong("focused_channel_state", channelAdapter.selectedTime)
        binding?.timeAxis?.run {
            // The date is stored only when the axis reports one; otherwise any older actualDate
            // stays in savedState.
            val fragmentTime = getDisplayedDate()
            fragmentTime?.also {
                savedState.putLong("actualDate", it.time)
            }
        }
        screenOpenEvent = null
        activity?.supportFragmentManager?.apply {
            removeOnBackStackChangedListener(backStackListener)
        }
        super.onPause()
    }

    override fun onResume() {
        requireActivity().enableSoftInput(1)
        binding?.timeAxis?.run {
            // Schedules the axis tick 10 000 ms after resume.
            timeHandler.postDelayed(tickRunnable, 10000L)
        }
        // Register only once in the channel cache listeners
        val listeners = ChannelCache.getInstance().listeners
        // Compares by identity; a WeakReference whose fragment is gone returns null and never
        // matches.
        if (listeners.none { it.get() === this }) {
            listeners.add(WeakReference(this))
        }
        AppContext.getChannelService().addListener(this)
        AppContext.dataService.addListener(this)
        personalListsService.addListener(this)
        channelService.addListener(this)
        activity?.supportFragmentManager?.addOnBackStackChangedListener(backStackListener)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copies the values captured in the latest onPause.
        outState.putAll(savedState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the lists and their filtering are rebuilt each time the fragment
        // becomes visible.
        loadChannelLists()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Keys in the incoming bundle overwrite those already held in savedState.
        val savedInstanceState = savedState.apply { bundle?.also { putAll(it) } }
        // With no stored actualDate the axis shows the current time in either start mode, because
        // a null date also falls back to Date().
        val date = if (ServiceLocator.getGuideSettings().startMode() == 0) Date() else null

        savedInstanceState.run {
            binding?.timeAxis?.setDisplayedTime(getLong("actualDate", date?.time ?: Date().time))
            channelAdapter.apply {
                // -1 is the default for both values when nothing was saved.
                selectedPosition = getInt("channel_list_state", -1)
                selectedTime = getLong("focused_channel_state", -1L)
            }
        }
        binding?.timeAxis?.run {
            val startDate = if (ServiceLocator.getGuideSettings().startMode() == 0) Date() else null
            initialDate = startDate
            if (initialDate == null) {
                // Default to 6 o'clock of the current period
                val calendar = Calendar.getInstance()
                // Example: a period starting 14:37:12.500 yields 06:00:00.000 on that day.
                calendar.time = periodSource.currentPeriod().start
                calendar[Calendar.MILLISECOND] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MINUTE] = 0
                // HOUR_OF_DAY is the 24-hour field, so this sets 06:00 of the period start's day.
                calendar[Calendar.HOUR_OF_DAY] = 6
                initialDate = calendar.time
            }
        }
        binding?.timeAxis?.setOnTimeChangedListener(io.sentry.util.h(this, 24))
        // The adapter shares the time axis's period use case.
        channelAdapter.timePeriodUseCase =
            binding?.timeAxis?.timePeriodUseCase
        binding?.channelRecycler?.setHasFixedSize(true)
        binding?.channelRecycler?.adapter = channelAdapter
        binding?.filterBar?.title = resources.getString(R.string.selector_title_channel_list)
        binding?.filterBar?.subtitle = channelListPresenter.getSelectedListName()
        binding?.nowButton?.setOnClickListener(ChannelGuideClickListener(this, 13))

        controlAuthority.addListener(this)
        // A disconnected state is handled at once instead of waiting for the first listener
        // callback.
        if (!controlAuthority.isConnected()) {
            onConnectionCheck()
        }
    }

    companion object {
        val guideConstants = GuideConstants(6, 0)
    }
}
