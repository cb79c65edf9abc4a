/*
 * Shows a searchable channel list for one profile's favourites and loads that profile's favourite
 * list together with the full channel set. onCreate picks the profile id, and onCreateView builds
 * the views and starts loadFavouriteChannels in the fragment's lifecycle scope. The load fills
 * allChannels, favouriteChannelList and favouriteChannels. saveFavouriteChannels reads those same
 * fields back and refuses to run after a failed load, so an empty fallback list is not written
 * over the stored one. Both load and save unwrap profileId with !!, so onCreate must have set it
 * first.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.comms.Result

import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView

class FavouriteChannelsFragment : Fragment(), TextChangedListener,
    ChildFragmentHost {
    var channelAdapter: MultiModeListAdapter? = null
    var channelListView: ListView? = null
    var searchInput: IrisAutoCompleteTextView? = null
    var progressBar: ProgressBar? = null
    var isLoading: Boolean = false
    var allChannels: List<Channel>? = null
    /**
     * Favourites as resolved Channel objects; saving maps them back to their ids, and a null value
     * saves an empty list.
     */
    var favouriteChannels: ArrayList<Channel>? = null
    var navigator: AppAlertDialog? = null
    /**
     * Held weakly, so keeping this reference does not keep the settings view from being garbage
     * collected.
     */
    var settingsFragmentRef: WeakReference<SettingsView>? =
        null
    /**
     * Last list returned by the server. Saving copies it as the base for the new list and replaces
     * it with the response's data when there is any.
     */
    var favouriteChannelList: ChannelItem? = null
    /**
     * Set when the favourites request throws; while true, saveFavouriteChannels returns false
     * without calling anything.
     */
    private var favouritesLoadFailed: Boolean = false
    val channelListSaver: ChannelListSaver
    var profileId: String? = null
    val profileProvider: ActiveProfileProvider
    /**
     * Non-null between onResume and onPause, so the screen-open event is tracked once per resume.
     */
    var screenView: ScreenOpenEvent? = null
    override fun setSettingsFragment(settingsFragment: SettingsView) {
        settingsFragmentRef = WeakReference(settingsFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // In active-profile mode the favourites belong to the current profile. Otherwise they
        // belong to the "PROFILE_ID" argument, which is null when no arguments were passed.
        val userSettings: UserSettingsService = ServiceLocator.getUserSettingsService()
        if (userSettings.usesActiveProfile()) {
            profileId = profileProvider.getActiveProfileId()
        } else {
            val args = getArguments()
            profileId = args?.getString("PROFILE_ID")
        }
        getArguments()?.getString("profileName")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(
            R.layout.blocked_channel_list_panel,
            container, false
        )
        this.searchInput = view.findViewById<IrisAutoCompleteTextView?>(
            R.id.channel_list_panel_autocomplete
        )
        this.channelListView = view.findViewById<ListView?>(R.id.channelList)
        this.progressBar = view.findViewById<ProgressBar?>(R.id.progressBar)
        val okButton: Button = view.findViewById<Button>(R.id.ok_button)

        // The adapter starts with an empty list and also serves as the search filter target in
        // onSearchTextChanged.
        val adapter = MultiModeListAdapter(
            this, this.getActivity(),
            ArrayList()
        )
        channelAdapter = adapter

        channelListView?.setAdapter(adapter)
        val channelPanel = view

        searchInput?.setHint(R.string.search_channel_hint)
        searchInput?.setMaxLines(1)
        searchInput?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE)
        searchInput?.setTextChangedListener(this)
        channelListView?.setOnTouchListener(
            ChannelListTouchListener(
                this,
                channelPanel,
                0
            )
        )

        okButton.setOnClickListener(ViewClickListener(this, 20))

        // lifecycleScope is tied to the fragment, not its view, so the load can finish after
        // onDestroyView. It is cancelled only when the fragment itself is destroyed.
        lifecycleScope.launch {
            loadFavouriteChannels()
        }

        return view
    }

    /**
     * After this, channelAdapter is null, and onSearchTextChanged would throw on its !! if a
     * search event still arrived.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.searchInput = null
        this.channelListView = null
        this.channelAdapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            this.getParentFragmentManager().S()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        screenView = null
    }

    /**
     * onPause clears screenView, so each return to the screen tracks a fresh ScreenOpenEvent.
     */
    override fun onResume() {
        super.onResume()
        if (screenView == null) {
            val event = ScreenOpenEvent(
                "FavouriteChannels",
                "FavouriteChannels"
            )
            AnalyticsHub.getInstance().trackScreen(event)
            screenView = event
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isTv()) {
            view.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.bg_dark)
            )
        }

        // Builds a breadcrumb "title   >   profile name   >   favourites title" and colours only
        // the last part. For example, with the title "Profiles" and name "Kid", the span starts at
        // 8 + 7 + 3 + 7 = 25.
        if (isAppMobile()) {
            val focusColor: Int =
                ContextCompat.getColor(requireContext(), R.color.focus)
            val separator: String = "   >   "
            val builder: SpannableStringBuilder =
                SpannableStringBuilder().append(this.getString(R.string.SETTINGS_MANAGE_PROFILES_TITLE)).append(separator)
                    .append(this.getArguments()?.getString("profileName") ?: "")
                    .append(separator)
            val color: ForegroundColorSpan =
                ForegroundColorSpan(focusColor)
            val startIndex: Int =
                builder.length
            builder.append(
                this.getString(R.string.SETTINGS_PROFILE_FAVOURITE_CHANNELS)
            )
            val range: Int =
                builder.length
            // Inclusive-exclusive: text inserted at the span start gets the colour, but text
            // appended at its end does not.
            val flags: Int = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            builder.setSpan(color, startIndex, range, flags)

            // Null-safe because the layout may not contain profilesPath; the breadcrumb is then
            // skipped.
            val pathView: TextView? = this.getView()?.findViewById<TextView>(R.id.profilesPath)
            pathView?.setText(builder)
            pathView?.setVisibility(View.VISIBLE)
        }
    }

    override fun onSearchTextChanged(searchStr: CharSequence) {
        channelAdapter!!.getFilter().filter(searchStr)
    }

    // Loads every channel and the profile's favourite list; a failed request leaves the favourites empty.
    suspend fun loadFavouriteChannels() {
        // With the default-capability flag on, channels come from the settings service by the ids
        // of the full channel list. Otherwise the channels service lists them directly.
        allChannels = if (CapabilityDecisions.useDefaultCapabilityDecisions.isEnabled()) {
            val settingsService: SettingsService =
                IrisRuntime.settingsService
            settingsService.getChannelsByIds(settingsService.getAllChannelList(true).channelIDs)
        } else {
            ServiceLocator.getChannelsService().getChannels().channels
        }
        // Stays null unless the request succeeds with data, which makes favouriteChannels empty
        // below.
        var channelList: ChannelItem? = null
        try {
            val service: PlaybackControlService = IrisRuntime.activePlayerService
            // A result of any other type throws ClassCastException and is treated as a failed
            // load. A Result with null data gives empty favourites but leaves saving allowed.
            val result: Result =
                service.getChannelList(profileId!!, ChannelListType.FAVOURITES) as Result
            channelList = result.data as ChannelItem?
            favouriteChannelList = channelList
            favouritesLoadFailed = false
        } catch (exception: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of being recorded as a
            // failed load.
            if (exception is CancellationException) throw exception
            exception.printStackTrace()
            favouritesLoadFailed = true
        }
        // Favourite ids are always resolved through the settings service, whichever source
        // supplied allChannels.
        favouriteChannels = if (channelList != null) {
            ArrayList(IrisRuntime.settingsService.getChannelsByIds(channelList.channelIDs))
        } else {
            ArrayList<Channel>()
        }
    }

    // Saves the current favourites; the active profile goes through the saver, any other profile straight to the API.
    suspend fun saveFavouriteChannels(): Boolean {
        var successful: Boolean
        if (favouritesLoadFailed) return false
        try {
            // The copy keeps the last server list's other data, and only its channel ids are
            // replaced with the current favourites.
            val channelList = ChannelItem(favouriteChannelList)
            val channelIds = favouriteChannels?.map { it.id } ?: emptyList()
            channelList.replaceChannels(channelIds)
            val targetProfileId: String = profileId!!
            // The active profile is checked through the saver's own provider. Any other profile is
            // saved directly through the player service's ChannelListsApi.
            val result: Any? = if (targetProfileId == channelListSaver.profileProvider.getActiveProfileId()) {
                channelListSaver.updateFavourites(channelList.channelIDs)
            } else {
                val api = (channelListSaver.service as PlaybackControlService).api as ChannelListsApi
                api.saveChannelList(channelList, targetProfileId)
            }
            // A non-Result response throws here and is caught below, so the method returns false.
            val response: Result = result as Result
            val item: ChannelItem? =
                response.data as ChannelItem?
            if (item != null) {
                favouriteChannelList = item
            }
            successful = response.isSuccessful()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            successful = false
        }
        return successful
    }

    /**
     * Runs at construction, before onCreate, so both service lookups happen when the fragment is
     * instantiated, not when it is attached.
     */
    init {
        val personalChannelListsService: PlaybackControlService =
            IrisRuntime.playbackControlService
        val activeProfileProvider: ActiveProfileProvider =
            ServiceLocator.getActiveProfileProvider()
        channelListSaver =
            ChannelListSaver(
                personalChannelListsService,
                activeProfileProvider,
                1
            )
        this.profileProvider =
            ServiceLocator.getActiveProfileProvider()
    }

    companion object {
        const val ZERO: Int = 0
    }
}
