/*
 * Shows every channel as a checkbox row so that a profile's favourite channels can be picked and
 * saved. onCreate sets profileId, which both retrieveFavouriteChannelList and
 * updateFavouriteChannels need. Retrieval fills channels, favouriteChannelList and
 * favouriteChannels, and getView reads favouriteChannels to set each checkbox. Typing in
 * searchInput runs the adapter's FavouriteChannelsFilter. The OK button sends the current
 * favouriteChannels through favouriteChannelsUseCase on the IO dispatcher and reports the outcome
 * through the bound PreferenceFragment.
 */
package tv.mirada.iris.screens.settings.fragments

import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.Filter
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.talletia.iptvclient.android.idmnc.R

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView
import tv.mirada.iris.android.androidcomponents.utility.dismissDialogIfShowing
import tv.mirada.iris.android.androidcomponents.utility.loadingDialog
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.channels.ProfileFavoriteChannelsUseCase
import tv.mirada.iris.screens.settings.interfaces.SettingsSubFragment
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.utils.shouldShowProfilesPath
import tv.mirada.iris.uiframework.utils.shouldUseDarkBackground

import unnamed.ChannelListTouchListener

class SettingFragmentFavouriteChannels : Fragment(), IrisAutoCompleteTextView.TextChangedListener,
        SettingsSubFragment {
    private var searchInput: IrisAutoCompleteTextView? = null
    private var channelListView: ListView? = null
    var channels: List<Channel>? = null
    /**
     * Holds the last favourites list read from or returned by the server; updateFavouriteChannels
     * copies it as the template and fills the copy with the current ids.
     */
    private var favouriteChannelList: ChannelList? = null
    var adapter: FavouriteChannelsListAdapter? = null
    var progressBar: ProgressBar? = null
    /**
     * Set while a save runs, so repeat taps on the OK button are ignored.
     */
    private var loading = false
    private var progressDialog: AlertDialog? = null
    /**
     * Held weakly so this fragment does not keep the settings screen alive; messages are skipped
     * once that screen is gone.
     */
    private var settingsFragmentRef: WeakReference<PreferenceFragment>? = null
    /**
     * Holds the channels currently marked favourite; getView requires it to be non-null and checks
     * each row's box by membership in it.
     */
    internal var favouriteChannels: ArrayList<Channel>? = null
    private var profileId: String? = null
    private val favouriteChannelsUseCase = ProfileFavoriteChannelsUseCase(
        AndroidIrisInterface.getPersonalChannelListsService(),
        UseCaseAssembler.createActiveProfileUseCase()
    )
    private val activeProfileUseCase = UseCaseAssembler.createActiveProfileUseCase()

    override fun bindPreferenceFragment(settingsFragment: PreferenceFragment) {
        settingsFragmentRef = WeakReference(settingsFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the user features say to use the active profile, its id is taken over any
        // PROFILE_ID argument.
        profileId = when {
            UseCaseAssembler.createUserFeaturesUseCase().shouldUseActiveProfile() -> activeProfileUseCase.getActiveProfileId()
            else -> this.arguments?.getString("PROFILE_ID")
        }
        this.arguments?.getString("profileName")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.blocked_channel_list_panel, container, false)
        searchInput = view.findViewById(R.id.channel_list_panel_autocomplete)
        channelListView = view.findViewById(R.id.channelList)
        progressBar = view.findViewById(R.id.progressBar)
        val okBt = view.findViewById<Button>(R.id.ok_button)!!
        // The adapter starts with no items, so rows appear only once items are added to it.
        adapter = FavouriteChannelsListAdapter(activity, ArrayList())
        channelListView?.adapter = adapter
        searchInput?.setHint(R.string.search_channel_hint)
        searchInput?.maxLines = 1
        searchInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
        searchInput?.setTextChangedListener(this)
        channelListView?.setOnTouchListener(ChannelListTouchListener(this, view, 0))
        okBt.setOnClickListener {
            lifecycleScope.launch {
                // The check and the set both run on the main thread inside lifecycleScope, so a
                // second tap during a save returns here.
                if (loading) return@launch
                loading = true
                progressDialog = loadingDialog(activity, true, null)
                // The save runs on the IO dispatcher, and its Boolean result is handled back on
                // the main thread.
                withContext(Dispatchers.IO) {
                    updateFavouriteChannels()
                }.also { saveSuccess ->
                    progressDialog.dismissDialogIfShowing()
                    if (saveSuccess) {
                        settingsFragmentRef?.get()
                            ?.showErrorMessage(R.string.changes_saved_correctly, null)
                    } else {
                        settingsFragmentRef?.get()
                            ?.showErrorMessage(
                                R.string.iris_error_blocked_channels,
                                R.string.iris_error_blocked_channels_code
                            )
                    }
                    loading = false
                }
            }
        }
        lifecycleScope.launch(block = SettingFragmentFavouriteChannelsOnCreateViewClosure3(this))
        return view
    }

    /**
     * The view-bound references are dropped so the list, input and adapter are not kept after the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchInput = null
        channelListView = null
        adapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up button pops the parent fragment manager's back stack, and the item is still
            // passed on to the base class.
            parentFragmentManager.popBackStack()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldUseDarkBackground()) {
            view.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.bg_dark
                )
            )
        }
        if (shouldShowProfilesPath()) {
            val secondaryColor = ContextCompat.getColor(requireContext(), R.color.focus)
            // Builds the breadcrumb "manage profiles > profile name > favourites"; a missing
            // profile name leaves the middle part empty.
            val fullPath = SpannableStringBuilder()
                .append(getString(R.string.SETTINGS_MANAGE_PROFILES_TITLE))
                .append("   >   ")
                .append(arguments?.getString("profileName") ?: "")
                .append("   >   ")
                .apply {
                    // Only the last segment, from start to the end, gets the focus colour.
                    val start = this.length
                    this.append(getString(R.string.SETTINGS_PROFILE_FAVOURITE_CHANNELS))
                    this.setSpan(
                        ForegroundColorSpan(secondaryColor),
                        start,
                        this.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            this.view?.findViewById<TextView>(R.id.profilesPath)?.let {
                it.text = fullPath
                it.visibility = View.VISIBLE
            }
        }
    }

    override fun onTextChanged(text: CharSequence) {
        // Each keystroke restarts filtering with the full text; the adapter must still exist, so
        // this only works while the view is alive.
        adapter!!.filter.filter(text)
    }

    /**
     * Loads all channels of the channel list into channels, then turns the profile's favourite ids
     * into Channel objects; profileId must be set first.
     */
    internal suspend fun retrieveFavouriteChannelList() {
        channels = AndroidIrisInterface.getChannelService()!!.getChannelsById(
                AndroidIrisInterface.getChannelService()!!
                    .findChannelList(true).channelIDs
            )
        // On failure the previously stored list is kept, but no favourites are shown
        val loadedList = try {
            val favouriteListResult =
                AndroidIrisInterface.getPersonalChannelListsService()
                    .loadFavouritesList(profileId!!)
            (favouriteListResult.data as ChannelList?).also { favouriteChannelList = it }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // A failed load gives an empty list, so every checkbox starts unchecked.
        favouriteChannels = if (loadedList == null) {
            arrayListOf()
        } else {
            ArrayList(
                AndroidIrisInterface.getChannelService()!!
                    .getChannelsById(loadedList.channelIDs)
            )
        }
    }

    /**
     * Returns true only when the repository reports success; any Throwable is printed and gives
     * false.
     */
    private suspend fun updateFavouriteChannels(): Boolean {
        return try {
            // The stored list is copied and given the ids of favouriteChannels, or no ids when
            // that is null. For example, favourites [A, C] give ids [A.id, C.id].
            val favouriteChannelListToSave = ChannelList(favouriteChannelList).apply {
                setChannelIds(favouriteChannels?.map { it.id } ?: emptyList<String>())
            }
            // For the active profile only the ids go to saveFavouriteChannels; for any other
            // profile the whole list goes to updateFavouriteList under profileId.
            val result = if (profileId!! == favouriteChannelsUseCase.activeProfile.getActiveProfileId()) {
                favouriteChannelsUseCase.repository.saveFavouriteChannels(
                    favouriteChannelListToSave.channelIDs
                )
            } else {
                favouriteChannelsUseCase.repository.updateFavouriteList(
                    profileId!!,
                    favouriteChannelListToSave
                )
            }
            // A returned list becomes the new template; when the result carries no data, the old
            // one is kept.
            if (result.data != null) {
                favouriteChannelList = (result.data as ChannelList?)
            }
            result.isSuccess
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Shows channels as checkbox rows; its filter searches the separate channels list, not the
     * items passed in.
     */
    inner class FavouriteChannelsListAdapter(activity: FragmentActivity?, items: ArrayList<Channel>) :
        ArrayAdapter<Channel>(activity!!, R.layout.searchview_channel_item, items) {
        val channels: ArrayList<Channel> = ArrayList()

        /**
         * Created on first use, since the filter needs this adapter.
         */
        private val favouriteChannelsFilter: Filter by lazy { FavouriteChannelsFilter(this) }

        override fun getFilter(): Filter {
            // One filter is made for this adapter and returned on every call.
            return favouriteChannelsFilter
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewHolder: ViewHolder

            // Rows are recycled: a new row is inflated and its subviews are cached in a ViewHolder
            // stored as the tag, while a reused row takes its holder back from the tag.
            val view = if (convertView == null) {
                val newView = LayoutInflater.from(context)
                    .inflate(R.layout.blocked_channel_item, parent, false)
                viewHolder = ViewHolder().apply {
                    title = newView.findViewById(R.id.textViewTitle1)
                    logo = newView.findViewById(R.id.imageViewLogo)
                    subtitle = newView.findViewById(R.id.textViewTitle2)
                    checkBox = newView.findViewById(R.id.blockedChannelcheckBox)
                }
                newView.tag = viewHolder
                newView
            } else {
                viewHolder = convertView.tag as ViewHolder
                convertView
            }

            val channel = getItem(position)
            viewHolder.title!!.text = channel!!.formattedNumber + ""
            viewHolder.subtitle!!.text = channel.name
            val locator = channel.imageLinkByType.logo
            val imageRequestManager =
                ImageDownloader.createRequestManager(context)
            imageRequestManager.locator = locator
            imageRequestManager.display(viewHolder.logo!!)

            viewHolder.checkBox!!.apply {
                // The checked state comes from list membership, so it depends on Channel equality.
                // The click listener is replaced on each bind, so a recycled checkbox acts on the
                // channel it now shows.
                isChecked = favouriteChannels!!.contains(channel)
                setOnClickListener(ChannelCheckListener(this@SettingFragmentFavouriteChannels, channel, 0))
            }

            return view
        }

        inner class ViewHolder {
            var title: TextView? = null
            var logo: ImageView? = null
            var subtitle: TextView? = null
            var checkBox: CheckBox? = null
        }
    }

    companion object

}
