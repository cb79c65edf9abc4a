/*
 * Shows the channels a viewer may watch, lets them search that list and pick which to block for
 * one profile, and saves the picks. The companion functions hold the data path. One loads the
 * visible channels and the profile's stored blocked list into the fragment's fields. The other
 * writes the current blocked set back and stores the list the server returns. The adapter draws
 * each row with a checkbox that reflects membership in blockedChannels, and the search field's
 * text drives the adapter's filter. profileId must be resolved in onCreate before either companion
 * function runs, since both dereference it with !!.
 */
package tv.mirada.iris.screens.settings.fragments

import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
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

import kotlinx.coroutines.launch

import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.channels.ProfileBlockedChannelsUseCase
import tv.mirada.iris.screens.settings.interfaces.SettingsSubFragment
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.utils.hasDarkBackground
import tv.mirada.iris.uiframework.utils.showsProfilesPath

import unnamed.ChannelListTouchListener

class SettingFragmentLoggedParentalBlockedByChannel : Fragment(), IrisAutoCompleteTextView.TextChangedListener,
    SettingsSubFragment {

    var channelListAdapter: BlockedChannelListAdapter? = null
    var channelList: ListView? = null
    var channelSearchField: IrisAutoCompleteTextView? = null
    var progressBar: ProgressBar? = null
    var isLoading = false
    /**
     * Every channel in the list the user may see, filled by retrievePersonalBlockedChannelList.
     */
    var allChannels: List<Channel>? = null
    /**
     * Working set of blocked channels; rows are checked by contains(), so it depends on Channel
     * equality, and its ids are what updateBlockedChannelList saves.
     */
    var blockedChannels: ArrayList<Channel>? = null
    /**
     * Last blocked list loaded or returned by a save; each save passes it to the ChannelList
     * constructor as the base before overwriting the channel ids.
     */
    var blockedChannelList: ChannelList? = null

    var dialog: AlertDialog? = null
    /**
     * Held weakly so this fragment does not keep the bound preference fragment reachable.
     */
    var settingsFragmentRef: WeakReference<PreferenceFragment>? = null

    /**
     * Set in onCreate; if it is null, the !! in either companion function throws inside its try,
     * so loading yields an empty blocked set and saving returns false.
     */
    var profileId: String? = null
    /**
     * Gets its own active-profile use case, separate from the instance held in
     * activeProfileUseCase.
     */
    val blockedChannelsUseCase = Assemblers.useCase.run {
        ProfileBlockedChannelsUseCase(
                AndroidIrisInterface.getPersonalChannelListsService(),
                createActiveProfileUseCase()
        )
    }
    val activeProfileUseCase = Assemblers.useCase.createActiveProfileUseCase()

    companion object {

        // A failure while resolving allChannels is not caught here and reaches the caller; only
        // the blocked-list load is guarded.
        internal suspend fun retrievePersonalBlockedChannelList(
                profileFragment: SettingFragmentLoggedParentalBlockedByChannel
        ) {
            with(profileFragment) {
                allChannels = run {
                            val blockedChannelsResults =
                                    AndroidIrisInterface.getChannelService()!!.findChannelList(true)
                            // The full list is resolved from the IDs of the channel list the user
                            // may see.
                            AndroidIrisInterface.getChannelService()!!.getChannelsById(blockedChannelsResults.channelIDs)
                        }
                // Stays null when loading the profile's blocked list fails
                var channelList: ChannelList? = null
                try {
                    channelList = AndroidIrisInterface.getPersonalChannelListsService()
                            .loadBlockedList(profileId!!).data
                    blockedChannelList = channelList
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // If loadBlockedList throws, blockedChannelList keeps its previous value and
                // blockedChannels becomes empty, so every row shows unchecked.
                blockedChannels = if (channelList != null)
                    ArrayList(AndroidIrisInterface.getChannelService()!!.getChannelsById(channelList.channelIDs))
                else ArrayList()
            }
        }

        // Sends the ids of blockedChannels, or an empty list when it is null, for profileId. It
        // returns the result's isSuccess flag, and any exception makes it false. The stored list
        // is replaced only when the result carries data.
        internal suspend fun updateBlockedChannelList(profileFragment: SettingFragmentLoggedParentalBlockedByChannel): Boolean =
                try {
                    val result = profileFragment.blockedChannelsUseCase.saveBlockedChannels(
                            ChannelList(profileFragment.blockedChannelList).apply {
                                setChannelIds(profileFragment.blockedChannels?.map { it.id } ?: emptyList<String>())
                            },
                            profileFragment.profileId!!
                    )
                    result.data?.let { profileFragment.blockedChannelList = it }
                    result.isSuccess
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
    }

    inner class BlockedChannelListAdapter(activity: FragmentActivity?, list: ArrayList<Channel>) :
            ArrayAdapter<Channel>(activity!!, R.layout.searchview_channel_item, list) {

        /**
         * The filter scans this list, not the rows currently shown, so each query starts again
         * from its full contents.
         */
        val channels: ArrayList<Channel> = ArrayList()

        override fun getFilter(): Filter = object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val filterResults = FilterResults()
                val results = ArrayList<Channel>()

                for (channel in channels) {
                    // A channel matches when its number as text contains the query, so "10"
                    // matches 10, 110 and 101. It also matches when its name contains the query
                    // ignoring case in the default locale, with a null name treated as empty.
                    if (channel.number.toString().contains(charSequence, false) ||
                            (channel.name ?: "").run {
                                lowercase(java.util.Locale.getDefault()).contains(
                                        charSequence.toString().lowercase(java.util.Locale.getDefault()), false
                                )
                            }
                    ) {
                        results.add(channel)
                    }
                }

                return filterResults.apply {
                    values = results
                    count = results.size
                }
            }

            override fun publishResults(s: CharSequence, filterResults: FilterResults) {
                // The cast holds because performFiltering always stores an ArrayList<Channel> in
                // values.
                val filteredList: ArrayList<Channel> = filterResults.values as ArrayList<Channel>
                with(this@BlockedChannelListAdapter) {
                    clear()
                    addAll(filteredList)
                    notifyDataSetChanged()
                }
            }
        }

        override fun getView(
                position: Int,
                view: View?,
                parent: ViewGroup
        ): View {
            // A recycled row reuses the ViewHolder kept in its tag, so findViewById runs only when
            // a row is first inflated.
            var convertView = view
            val holder: ViewHolder
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.blocked_channel_item, parent, false)
                holder = ViewHolder().apply {
                    title = convertView.findViewById(R.id.textViewTitle1)
                    logo = convertView.findViewById(R.id.imageViewLogo)
                    subtitle = convertView.findViewById(R.id.textViewTitle2)
                    checkBox = convertView.findViewById(R.id.blockedChannelcheckBox)
                }
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            val channel = getItem(position)
            holder.title!!.text = channel!!.formattedNumber + ""
            holder.subtitle!!.text = channel.name
            val imageLocator: URLImageLocator? = channel.imageLinkByType.logo
            ImageDownloader.createRequestManager(context)
                    .apply { locator = imageLocator }
                    .display(holder.logo!!)
            holder.checkBox!!.apply {
                // The state is set again on every bind because rows are recycled; blockedChannels
                // must already be loaded before any row is drawn.
                isChecked = blockedChannels!!.contains(channel)
                // A new listener is set on each bind so a recycled checkbox acts on the channel
                // now in that row.
                setOnClickListener(
                        ChannelIdsSource(
                                this@SettingFragmentLoggedParentalBlockedByChannel,
                                channel,
                                1
                        )
                )
            }
            return convertView
        }

        inner class ViewHolder {
            var logo: ImageView? = null
            var title: TextView? = null
            var subtitle: TextView? = null
            var checkBox: CheckBox? = null
        }
    }

    override fun bindPreferenceFragment(settingsFragment: PreferenceFragment) {
        settingsFragmentRef = WeakReference(settingsFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the feature flag says so, the active profile is used; otherwise the id comes from
        // the PROFILE_ID argument and may be null.
        profileId = Assemblers.useCase.run {
            if (createUserFeaturesUseCase().shouldUseActiveProfile())
                this@SettingFragmentLoggedParentalBlockedByChannel.activeProfileUseCase.getActiveProfileId()
            else
                arguments?.getString("PROFILE_ID")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.blocked_channel_list_panel, container, false)
        channelSearchField = view.findViewById(R.id.channel_list_panel_autocomplete)
        channelList = view.findViewById(R.id.channelList)
        progressBar = view.findViewById(R.id.progressBar)
        val okButton = view.findViewById<Button>(R.id.ok_button)!!
        // The adapter starts empty; rows appear only once data is added to it.
        channelListAdapter = BlockedChannelListAdapter(activity, ArrayList())
        channelList?.adapter = channelListAdapter
        channelSearchField?.apply {
            setHint(R.string.search_channel_hint)
            maxLines = 1
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
            // Each text change calls onTextChanged, which passes the text to the adapter's filter.
            setTextChangedListener(this@SettingFragmentLoggedParentalBlockedByChannel)
        }

        channelList?.setOnTouchListener(ChannelListTouchListener(this, view, 1))
        okButton.setOnClickListener {
            // Runs in the fragment's lifecycleScope, so the work is cancelled if the fragment is
            // destroyed.
            lifecycleScope.launch(block = SettingFragmentLoggedParentalBlockedByChannelOnCreateViewClosure2x1(this))
        }
        lifecycleScope.launch(block = SettingFragmentLoggedParentalBlockedByChannelOnCreateViewClosure3(this))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views are released here, so onTextChanged, which uses channelListAdapter!!, must not
        // fire after this point.
        channelSearchField = null
        channelList = null
        channelListAdapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                // Pops the back stack but still returns the superclass result rather than true.
                requireFragmentManager().popBackStack()
            }
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            if (hasDarkBackground()) {
                setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_dark))
            }
            if (showsProfilesPath()) {
                val primary =
                    ContextCompat.getColor(requireContext(), R.color.focus)
                val breadcrumbs = SpannableStringBuilder()
                        .append(getString(R.string.SETTINGS_MANAGE_PROFILES_TITLE))
                        .append("   >   ")
                        .append(arguments?.getString("profileName"))
                        .append("   >   ")
                        .apply {
                            // pos marks where the last segment starts, so only the
                            // blocked-channels title gets the focus colour, from pos up to the
                            // final length.
                            val pos = length
                            append(getString(R.string.SETTINGS_PROFILE_BLOCKED_CHANNELS))
                            setSpan(ForegroundColorSpan(primary), pos, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                val tablet = this@SettingFragmentLoggedParentalBlockedByChannel.view
                val parentalControlPath = if (tablet != null) {
                    // Layouts without a profilesPath view make this null, and then the breadcrumb
                    // is not shown.
                    tablet.findViewById<TextView>(R.id.profilesPath)
                } else {
                    null
                }
                parentalControlPath?.apply {
                    text = breadcrumbs
                    visibility = View.VISIBLE
                }

            }
        }

    }

    override fun onTextChanged(text: CharSequence) {
        // Android's Filter runs filtering off the main thread and then publishes the matches back
        // to the adapter.
        channelListAdapter!!.filter.filter(text)
    }
}
