/*
 * Shows a linear TV guide: channel rows laid against a time axis, with a filter bar for choosing
 * which channel list is shown. loadChannelLists builds the choices from all channels, favourites,
 * an optional OTT list and operator lists, and trims every list to channels that exist and are
 * allowed. Picking a list goes through onChannelListSelected, which either pushes channels into
 * updateChannels directly or asks GuidePresenter to load them. The presenter and ChannelAdapter
 * call back into this fragment, and the adapter's row lambdas fetch events through the presenter.
 * Focus and displayed date survive pause and recreation through stateBundle.
 */
package tv.mirada.iris.screens.guide

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import tv.iris.logger.Logger
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidcomponents.utility.FavoritesHelper
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode
import tv.mirada.iris.android.androidcomponents.utility.ParentalControlUIHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener
import tv.mirada.iris.android.androidcomponents.utility.setScreenOrientation
import tv.mirada.iris.android.androidcomponents.utility.showErrorDialog
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification
import tv.mirada.iris.android.televisa.databinding.LinearGuideFragmentBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.BelongsToBouquetListUseCase
import tv.mirada.iris.domain.GetAllChannelsUseCase
import tv.mirada.iris.domain.GetOTTChannelListUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.hideKeyboard
import tv.mirada.iris.uiframework.utils.requestFocusIfAttached
import tv.mirada.iris.uiframework.utils.runOnUiThread
import tv.mirada.iris.uiframework.utils.viewBindingNullable
import unnamed.LifecycleHolder

class LinearGuideFragment :
    Fragment(R.layout.linear_guide_fragment),
    GuideContract.View,
    EPGFilterFragment.OnChannelListSelected,
    FavoritesHelper.FavoriteHelperListener,
    ChannelAdapter.GuideClickListener,
    ServiceListener,
    ServiceNotificationListener,
    NetworkMonitor.Listener {

    private val userFeatures: UserFeaturesUseCase =
        Assemblers.useCaseAssembler.createUserFeaturesUseCase()
    /**
     * The channel service must exist when the fragment is constructed, because the `!!` throws on
     * a null service.
     */
    private val ottChannelList: GetOTTChannelListUseCase =
        GetOTTChannelListUseCase(AndroidIrisInterface.getChannelService()!!)
    private val allChannels: GetAllChannelsUseCase = Assemblers.useCaseAssembler.createGetAllChannelsUseCase()
    private val bouquetList =
        BelongsToBouquetListUseCase(AndroidIrisInterface.getChannelService()!!)
    private val parentalControl: ParentalControl = AndroidIrisInterface.getParentalControl()

    /**
     * Built in init with this fragment as its view, so it exists before any lifecycle callback
     * runs.
     */
    internal val presenter: GuidePresenter
    /**
     * Built in init; its four lambdas route every event lookup and paging request to the
     * presenter.
     */
    private val channelAdapter: ChannelAdapter
    /**
     * Registered in onResume and unregistered in onPause, like channelServiceRegistration.
     */
    private val personalChannelListsRegistration: SingleServiceListenerRegistrationUseCase
    private val channelServiceRegistration: SingleServiceListenerRegistrationUseCase

    /**
     * Id of the list currently shown, or "" until the else branch of onChannelListSelected sets
     * it. updateChannels, onChannelClicked and onFavouritesChanged compare it against
     * "favourites-channels" and "all-channels".
     */
    private var selectedChannelList = ""

    private val networkMonitor: NetworkMonitor = Assemblers.networkMonitor()

    /**
     * Holds the focused row, focused time and displayed date. onViewCreated fills it from saved
     * state, onPause writes the current values, and onSaveInstanceState copies it out, so state
     * saved after a pause is current.
     */
    private val stateBundle = Bundle()

    /**
     * Null whenever no view exists, which is why every access goes through `?.`.
     */
    val binding by viewBindingNullable(LinearGuideFragmentBinding::bind)

    override fun getMiradaLifecycle(): MiradaLifecycle {
        return LifecycleHolder(lifecycle)
    }

    /**
     * Builds the lists in a fixed order: all channels, then favourites, then the OTT list, then
     * operator lists. The OTT list becomes the default when present; otherwise the default is the
     * all-channels list. The method ends by handing the default and the stored selection to
     * onChannelListSelected.
     */
    private fun loadChannelLists() {
        val tmpLists = arrayListOf<ChannelList>()

        val allChannelsList = allChannels.getAllChannels().toChannelList()
        // "all-channels" is the id that updateChannels and onChannelListSelected match on.
        allChannelsList.id = "all-channels"
        val getString = resources.getString(R.string.all)
        allChannelsList.label = getString
        allChannelsList.name = getString

        tmpLists.add(allChannelsList)

        // Favourites are left out in hospitality mode, and also when the helper has no list.
        if (!userFeatures.isHospitalityEnabled()) {
            FavoritesHelper.getInstance().getChannelList().also {
                if (it != null) {
                    it.id = "favourites-channels"
                    it.label = resources.getString(R.string.favourites)
                    it.name = resources.getString(R.string.favourites)
                    tmpLists.add(it)
                }
            }
        }

        var defaultList = allChannelsList
        if (CapabilityDecisions.getDefault().ottFilterEnabled) {
            val ottLists = ottChannelList.channelService.findChannelList(true)

            // An OTT list with a null or empty id is neither offered nor used as the default.
            if (!ottLists.id.isNullOrEmpty()) {
                tmpLists.add(ottLists)
                defaultList = ottLists
            }
        }

        val channelLists = AndroidIrisInterface.getChannelService()!!.operatorChannelLists
        tmpLists.addAll(channelLists)

        // 1.- obtenemos todos los IDs de los canales
        val allChannelIds = allChannelsList.channelIDs

        // 2.- vamos filtrando los canales que no estan presentes en allChannelIds
        for (list in tmpLists) {
            // An id survives only if the all-channels list contains it and the bouquet check
            // allows it. For example, ids [a, b, c] against all channels [a, c], with c not
            // allowed, leave [a]. The all-channels list itself goes through the same filter, so
            // disallowed channels drop out of it too.
            val filtered = list.channelIDs.filter {
                allChannelIds.contains(it) && bouquetList.channelService.isChannelIdAllowed(it)
            }.toCollection(ArrayList())

            list.setChannelIds(filtered)
        }

        // The click listener is replaced on each load, so the filter dialog always opens with the
        // latest lists.
        binding?.filterBar?.setOnClickListener { EPGFilterFragment.createInstance(tmpLists).show(childFragmentManager, "EPGFilterFragment") }

        // If the stored list id still matches a built list, its current name is saved as the
        // display text. Otherwise both stored keys are removed, so a list that disappeared is no
        // longer selected.
        val selectedList: ChannelList? = tmpLists.firstOrNull { it.id == presenter.getSelectedChannelList() }
        val preferences = presenter.preferences
        if (selectedList != null) {
            val selectedListName = selectedList.name
            preferences.putString("iris-client-prefs", "selected.channel_list_text", selectedListName ?: "")
        } else {
            // reset
            preferences.remove("iris-client-prefs", "selected.channel_list")
            preferences.remove("iris-client-prefs", "selected.channel_list_text")
        }
        // onChannelListSelected uses defaultList only when the stored id comes back as an empty
        // string; any other id is loaded by that id.
        onChannelListSelected(defaultList, presenter.getSelectedChannelListText(), presenter.getSelectedChannelList())
    }

    init {
        // crear presenter
        val getEpgEvents = Assemblers.useCaseAssembler.createGetEpgEventsUseCase()
        val preferences = Assemblers.preferencesManager()
        val monitor = Assemblers.networkMonitor()
        presenter = GuidePresenter(
            this,
            getEpgEvents,
            ottChannelList,
            allChannels,
            preferences,
            monitor
        )

        channelAdapter = ChannelAdapter(
            this,
            { channel: Channel, start: Calendar ->
                presenter.getEventsByTimeByChannel(start, channel.id)?.events?.filterIsInstance<Event>()
            },
            { c: Channel, d: Calendar ->
                presenter.nextEvent(c, d)
            },
            { c: Channel, d: Calendar ->
                presenter.nextPage(c, d)
            },
            { c: Channel, d: Calendar ->
                presenter.prevPage(c, d)
            }
        )

        personalChannelListsRegistration = Assemblers.useCaseAssembler.createSingleServiceListenerRegistrationUseCase(PERSONAL_CHANNEL_LIST)

        channelServiceRegistration = Assemblers.useCaseAssembler.createSingleServiceListenerRegistrationUseCase("ChannelService")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedInstanceState?.let { stateBundle.putAll(it) }

        // Grid mode is 1 when retro EPG is enabled and 0 otherwise. A saved ACTUAL_DATE wins;
        // without one, both modes fall back to the current time.
        val gridModel = if (Assemblers.useCaseAssembler.createGridConfigUseCase().isRetroEpgEnabled()) 1 else 0
        val currentDate = if (gridModel == 0) Date() else null
        val actualDate = stateBundle.getLong(ACTUAL_DATE, (currentDate ?: Date()).time)

        binding?.timeAxis?.setTime(actualDate)

        channelAdapter.apply {
            // Set state back to adapter
            focusedPosition = stateBundle.getInt(CHANNEL_LIST_STATE, -1)
            focusedTime = stateBundle.getLong(FOCUSED_CHANNEL_STATE, -1)

            // Set start date of the time axis
            binding?.timeAxis?.apply {
                // The same retro EPG check is repeated here. Mode 0 anchors the axis at now, while
                // mode 1 leaves startDate null for the block below.
                val gridMode = if (Assemblers.useCaseAssembler.createGridConfigUseCase().isRetroEpgEnabled()) 1 else 0
                val gridModelCalendar = if (gridMode == 0) Date() else null
                startDate = gridModelCalendar

                // In grid modes other than 0 there is no start date yet. The axis is then anchored
                // to the first period's start, with seconds and milliseconds cleared, minutes at 0
                // and the hour of day set to 6.
                if (startDate == null) {
                    val period = timePeriodUseCase.getFirstPeriod()
                    val startCalendar = Calendar.getInstance().apply {
                        time = period.start
                        set(Calendar.MILLISECOND, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.HOUR_OF_DAY, 6)
                    }
                    startDate = startCalendar.time
                }
            }
        }

        // Set callback for time changes
        binding?.timeAxis?.setOnTimeChangedListener {
            // The rows show the events at the time the axis now shows
            channelAdapter.anchorTime = it
            // Every row depends on the anchor time, so the whole list is redrawn.
            channelAdapter.notifyDataSetChanged()
        }

        // Set time period
        channelAdapter.apply {
            // The adapter shares the axis's time-period use case; it is set to null when the
            // binding is null.
            timePeriodUseCase = binding?.timeAxis?.timePeriodUseCase
        }
        binding?.channelList?.apply {
            setHasFixedSize(true)
            adapter = channelAdapter
        }

        // Set filter bar
        binding?.filterBar?.apply {
            setTitle(resources.getString(R.string.selector_title_channel_list))
            // Until loadChannelLists runs, the subtitle comes from the stored display text.
            setSubtitle(presenter.getSelectedChannelListText())
        }

        binding?.overlay?.setOnClickListener {
            channelAdapter.closeSearch()
        }

        networkMonitor.apply {
            addListener(this@LinearGuideFragment)
            // When already offline, onNetworkChanged runs once right away, so the error shows
            // without waiting for a change.
            if (!isConnected()) onNetworkChanged()
        }
    }

    override fun onDestroyView() {
        // Undoes the addListener from onViewCreated, so the monitor never calls back into a
        // destroyed view.
        networkMonitor.removeListener(this)
        super.onDestroyView()
    }

    override fun onResume() {
        requireActivity().setScreenOrientation(OrientationMode.DEVICE_TYPE)

        binding?.timeAxis?.apply {
            // Start the periodic refresh
            refreshHandler.postDelayed(refreshRunnable, 10000L)
        }

        // Looks for this fragment among the weak references by identity and adds it only if it is
        // absent, so repeated resumes don't register it twice.
        val listenersIterator = FavoritesHelper.getInstance().listeners.iterator()
        var isListener = false
        while (listenersIterator.hasNext()) {
            val helperListener = listenersIterator.next()
            if (helperListener.get() === this) {
                isListener = true
                break
            }
        }
        if (isListener.not()) {
            FavoritesHelper.getInstance().listeners.add(WeakReference(this))
        }

        AndroidIrisInterface.getChannelService()?.registerServiceListener(this)
        AndroidIrisInterface.getRecordingService()?.registerServiceListener(this)
        personalChannelListsRegistration.register(this)
        channelServiceRegistration.register(this)
        super.onResume()
    }

    override fun onPause() {
        binding?.timeAxis?.stopRefresh()
        // Empties the shared favourites listener list entirely; onResume adds this fragment back.
        FavoritesHelper.getInstance().listeners.clear()
        AndroidIrisInterface.getChannelService()?.unregisterServiceListener(this)
        AndroidIrisInterface.getRecordingService()?.unregisterServiceListener(this)
        personalChannelListsRegistration.unregister(this)
        channelServiceRegistration.unregister(this)

        // Save state
        channelAdapter.apply {
            // Current focus is copied into stateBundle so onViewCreated can restore it after
            // recreation.
            stateBundle.putInt(CHANNEL_LIST_STATE, focusedPosition)
            stateBundle.putLong(FOCUSED_CHANNEL_STATE, focusedTime)
        }
        // The displayed date is saved only while a binding and a displayed date exist; otherwise
        // the earlier saved value stays.
        binding?.timeAxis?.displayedDate?.let { stateBundle.putLong(ACTUAL_DATE, it.time) }

        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putAll(stateBundle)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Lists are rebuilt on every start, after onViewCreated, so the binding used for the
        // filter bar normally exists.
        loadChannelLists()
    }

    override fun updateChannels(channels: List<Channel>) {
        // All UI work is posted to the main thread, so callers on any thread can use this method.
        runOnUiThread {
            binding?.warningLayout?.isVisible = false
            // For an empty result, the message depends on the list. Favourites show the
            // favourite-icon message, all channels show the no-channel-list message, and any other
            // list shows the empty state when online or the connection error when offline. The
            // warning stays hidden when channels exist.
            if (channels.isEmpty()) {
                if (selectedChannelList == "favourites-channels") {
                    presenter.viewRef.get()?.showProgress()
                } else if (selectedChannelList == "all-channels") {
                    presenter.viewRef.get()?.hideProgress()
                } else if (presenter.networkMonitor.isConnected()) {
                    presenter.viewRef.get()?.showEmptyState()
                } else {
                    presenter.viewRef.get()?.showError()
                }
            }

            // Lists are compared with equals, so a reload with the same channels causes no redraw
            // and no scroll.
            if (channelAdapter.channels != channels) {
                channelAdapter.apply {
                    this.channels = channels
                    notifyDataSetChanged()
                }

                // Scrolling waits for layout and is then posted, so it runs after the new rows are
                // laid out.
                binding?.channelList?.doOnLayout { it.post { updateList() } }
            }
        }
    }

    private fun updateList() {
        binding?.channelList?.apply {
            // Scroll back to the focused channel if any
            if (channelAdapter.focusedPosition >= 0) {
                // A focusedPosition of -1 means no channel has focus, and the list is then not
                // scrolled.
                scrollToPosition(channelAdapter.focusedPosition)
            }
        }
    }

    override fun showChannelGuide(channelId: String?, events: List<Event>?) {
        HashMap<String, List<Event>?>().put("UPDATE", events)
        channelAdapter.notifyDataSetChanged()
    }

    override fun showProgress() {
        showWarning(
            R.drawable.icon_favourite,
            R.string.iris_warning_tv_no_channels,
            R.string.iris_warning_tv_no_channels_code
        )
    }

    override fun showEmptyState() {
        showWarning(
            R.drawable.icon_generic_channel,
            R.string.iris_warning_tv_no_channels,
            R.string.iris_warning_tv_no_channels_code
        )
    }

    override fun hideProgress() {
        showWarning(
            R.drawable.icon_generic_channel,
            R.string.iris_warning_grid_no_channel_list,
            R.string.iris_warning_grid_no_channel_list_code
        )
    }

    override fun showError() {
        showWarning(
            R.drawable.icon_connection_error,
            R.string.iris_error_control_authority_no_connection,
            R.string.iris_error_control_authority_no_sys_connection_code
        )
    }

    /**
     * Fills the shared warning area with one icon, one message and one code. showProgress,
     * showEmptyState, hideProgress and showError differ only in these three resources.
     */
    private fun showWarning(@DrawableRes iconRes: Int, @StringRes iconText: Int, @StringRes errorCode: Int) {
        // Does nothing when the fragment is not attached, so callbacks that arrive late don't
        // touch views or resources.
        if (isAdded) {
            binding?.warningLayout?.isVisible = true
            binding?.warningIcon?.setImageResource(iconRes)
            binding?.warningMessage?.setText(iconText)
            binding?.warningCode?.setText(errorCode)
        }
    }

    override fun onEventSelected(event: Event, status: BlockingStatus) {
        Logger.debug("ux_test", "guide_ei")
        // ADULT_DISABLED is checked before the blocking flag, so that status always gets the
        // unavailable popup, even if it also blocks. A blocking status starts trick play only from
        // the popup's success callback; otherwise trick play starts directly.
        when {
            status == BlockingStatus.ADULT_DISABLED -> requireContext().run {
                ParentalControlUIHelper.showAdultContentUnavailablePopup(this, this@LinearGuideFragment)
            }
            // When no activity is attached, nothing happens.
            status.blocking -> activity?.let {
                ParentalControlUIHelper.showParentalControlPopup(
                    it,
                    ParentalPopupListener({ presenter.processTrickPlay(event) }, null, null)
                )
            }
            else -> {
                runOnUiThread { presenter.processTrickPlay(event) }
            }
        }
    }

    /**
     * Acts only while the favourites list is shown, where clicking a channel takes it out of the
     * adapter. A null channel skips the block and shows the favourites warning through the elvis
     * branch.
     */
    override fun onChannelClicked(channel: Channel?) {
        // Remove the channel only from the favourites list
        channel?.apply {
            if (selectedChannelList == "favourites-channels") {
                channelAdapter.run {
                    // The cast needs channels to be a mutable list; remove would fail on an
                    // immutable one.
                    val iterator = channels.iterator() as MutableIterator<Channel>
                    while (iterator.hasNext()) {
                        if (iterator.next() == channel) {
                            // The position is looked up before the channel is removed, and the
                            // adapter position is the index plus one. A channel at index 2 is
                            // announced at position 3.
                            notifyItemRemoved(channels.indexOf(channel) + 1)
                            iterator.remove()
                        }
                    }
                    if (channels.isEmpty()) {
                        // When the last channel goes, the adapter's clickListener is called with
                        // null.
                        clickListener.onChannelClicked(null)
                    }
                }
            }
        } ?: showProgress()
    }

    override fun onNotification(serviceName: String, type: String) {
        // Only these three notification types rebuild the lists; all others are ignored.
        if (type == NotificationTypes.Channels.channelService110 || type == NotificationTypes.Channels.channelService120 || type == NotificationTypes.Channels.personalChannelListsService) {
            runOnUiThread { loadChannelLists() }
        }
    }

    override fun onServiceNotification(notification: ServiceNotification) {
        // Types 110 and 120 rebuild the lists, 100 only redraws the rows, and any other type is
        // ignored.
        when (notification.type) {
            110 -> {
                runOnUiThread { loadChannelLists() }
            }
            120 -> {
                runOnUiThread { loadChannelLists() }
            }
            100 -> {
                runOnUiThread { channelAdapter.notifyDataSetChanged() }
            }
        }
    }

    override fun onPositionSelected(position: Int) {
        Logger.debug("ux_test", "guide_select")
        (binding?.channelList?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, -resources.getDimension(R.dimen.guide_item_height).toInt())
        hideKeyboard(context)
    }

    override fun onFavouritesChanged() {
        // Favourites are reloaded only while that list is shown. The null default makes
        // onChannelListSelected take its else branch.
        if (selectedChannelList == "favourites-channels") {
            onChannelListSelected(
                null,
                getString(R.string.favourites),
                "favourites-channels"
            )
        }
    }

    override fun onFavouritesLoaded() {
        if (isAdded) {
            // Shows the add/remove-favourite warning dialog under the tag "error-fragment", and
            // only while attached.
            showErrorDialog(
                childFragmentManager,
                R.string.iris_warning_grid_add_remove_favorite,
                R.string.iris_warning_grid_add_remove_favorite_code,
                tag = "error-fragment"
            )
        }
    }

    override fun onChannelListSelected(
        defaultChannelList: ChannelList?,
        presentationText: String?,
        channelListId: String?
    ) {
        presenter.apply {
            // The first branch runs only with a default list and an empty id, as when
            // loadChannelLists has no stored selection. It asks the presenter to load the default
            // and leaves selectedChannelList unchanged. A null id with a default present goes to
            // the else branch as "".
            when {
                defaultChannelList != null && channelListId == "" -> {
                    loadChannelList(defaultChannelList.id)
                    binding?.filterBar?.setSubtitle(defaultChannelList.label)
                    updateChannelListName(defaultChannelList.label)
                }
                else -> {
                    this@LinearGuideFragment.selectedChannelList = channelListId ?: ""
                    binding?.filterBar?.setSubtitle(presentationText)

                    when (this@LinearGuideFragment.selectedChannelList) {
                        "favourites-channels" -> {
                            // Favourites are resolved from the helper's ids through the channel
                            // service, with no presenter call. A missing favourites list gives an
                            // empty list, which updateChannels shows as the favourites warning.
                            val list = FavoritesHelper.getInstance().getChannelList()?.channelIDs ?: emptyList()
                            val channels = AndroidIrisInterface.getChannelService()!!.getChannelsById(list)
                            viewRef.get()?.updateChannels(channels)
                        }
                        "all-channels" -> viewRef.get()?.updateChannels(
                            allChannels.getAllChannels().channels ?: emptyList()
                        )
                        "ott-channels" -> viewRef.get()?.updateChannels(
                            allChannels.getAllChannels().channels ?: emptyList()
                        )
                        else -> {
                            loadChannelList(this@LinearGuideFragment.selectedChannelList)
                        }
                    }
                }
            }
        }
    }

    override fun onNetworkChanged() {
        // Reconnecting rebuilds the lists. Going offline shows the connection error only while
        // attached.
        if (networkMonitor.isConnected()) {
            runOnUiThread { loadChannelLists() }
        } else if (isAdded) {
            showError()
        }
    }

    companion object {
        /**
         * Keys in stateBundle and in the saved instance state.
         */
        const val ACTUAL_DATE = "actualDate"
        const val CHANNEL_LIST_STATE = "channel_list_state"
        const val FOCUSED_CHANNEL_STATE = "focused_channel_state"
        const val ARG_TITLE = "title"
        /**
         * Service name handed to the personal channel list registration.
         */
        const val PERSONAL_CHANNEL_LIST = "PersonalChannelListsService"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            getString(ARG_TITLE)
        }
    }

    override fun updateChannelEvents(channelId: String?, logosUpdated: List<Event>?) {
        channelAdapter.run {
            // The payload keyed "ADD_B" lets the adapter bind only the changed row. The position
            // is the channel index plus one. An unknown id gives indexOfFirst -1, so position 0 is
            // notified.
            notifyItemChanged(
                channels.indexOfFirst { it.id == channelId } + 1,
                HashMap<String, List<Event>?>().apply {
                    put("ADD_B", logosUpdated)
                }
            )
        }
    }

    override fun addChannelEvents(channelId: String?, logosUpdated: List<Event>?) {
        channelAdapter.run {
            // Same as updateChannelEvents, but the payload is keyed "ADD".
            notifyItemChanged(
                channels.indexOfFirst { it.id == channelId } + 1,
                HashMap<String, List<Event>?>().apply {
                    put("ADD", logosUpdated)
                }
            )
        }
    }

    override fun onFocusChanged(hasFocus: Boolean, holder: ChannelAdapter.GuideViewHolder?) {
        // Gaining focus on the row that is already focused changes nothing and doesn't scroll.
        // Focus on any other row records its position, with -1 for a null holder, and makes the
        // search holder visible. On focus loss, the adapter's resetFocus result decides whether to
        // scroll.
        val shouldScroll = if (hasFocus) {
            val changed = if (holder != null && channelAdapter.focusedPosition == holder.channelPosition) {
                false
            } else {
                channelAdapter.apply {
                    focusedPosition = holder?.channelPosition ?: -1
                }

                channelAdapter.searchHolder?.binding?.root?.isVisible = true
                channelAdapter.searchHolder?.itemView?.clearFocus()
                requestFocusIfAttached(channelAdapter.searchHolder?.itemView)

                true
            }
            // The overlay shows whenever a row has focus, and clicking it closes the search
            // through the listener set in onViewCreated.
            binding?.overlay?.isVisible = true
            changed
        } else {
            val reset = channelAdapter.resetFocus()
            binding?.overlay?.visibility = View.INVISIBLE
            reset
        }
        if (shouldScroll) {
            // The scroll is posted so it runs after the focus change has been laid out.
            binding?.channelList?.post { updateList() }
        }
    }
}
