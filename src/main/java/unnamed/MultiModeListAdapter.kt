/*
 * Backs several list kinds with one ArrayAdapter, choosing behaviour by the mode fixed in each
 * constructor: 0 for dialog choice rows, 1 for channel search results, 2 for recording options, 3
 * for channel picks, 4 for favourite check boxes and 5 for blocked-channel check boxes. Each
 * constructor also stores a mode-specific helper in data and a host in owner, and getView and
 * getFilter cast them back by mode. A mode therefore only works with the constructor that sets it.
 * Rows are filled through addChannel or setChannels and drawn in getView.
 */
package unnamed

import tv.mirada.iris.domain.recording.RecordingOption
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertController
import androidx.fragment.app.FragmentActivity

import com.talletia.iptvclient.android.idmnc.R

/**
 * A list adapter whose mode selects the list it displays
 * (dialog choice items, channel search results, recording options, or channel lists with check boxes)
 */
class MultiModeListAdapter: ArrayAdapter<Any> {
    /**
     * Set once per constructor; in getView any value outside 0 to 4 takes the blocked-channel
     * branch used by mode 5.
     */
    private val mode: Int
    /**
     * Holds the RecycleListView in mode 0, a list of added channels in modes 1, 4 and 5, and a
     * LayoutInflater in mode 2; mode 3 leaves it null.
     */
    private var data: Any? = null
    /**
     * Holds ListDialogParams in mode 0, ModifyRecordingDialog in mode 2, FavouriteChannelsFragment
     * in mode 4 and ChannelsScreen in mode 5; modes 1 and 3 get an empty list that getView never
     * reads.
     */
    private val owner: Any?

    constructor(context: Context) : super(context, R.layout.searchview_channel_item, ArrayList<Any>()) {
        // Search mode starts with no items; setChannels fills it with SearchResultItem wrappers.
        mode = 1
        data = ArrayList<Any>()
        owner = ArrayList<Any>()
    }

    constructor(activity: FragmentActivity, items: ArrayList<Any>) : super(activity, R.layout.searchview_channel_item, items) {
        // This constructor does not assign data, so it stays null.
        mode = 3
        owner = ArrayList<Any>()
    }

    constructor(screen: ChannelsScreen, activity: FragmentActivity?, items: ArrayList<Any>) : super(activity!!,
        R.layout.searchview_channel_item, items
    ) {
        // The activity is asserted non-null, so a null activity throws before this body runs.
        mode = 5
        owner = screen
        data = ArrayList<Any>()
    }

    constructor(
        fragment: FavouriteChannelsFragment,
        activity: FragmentActivity?,
        items: ArrayList<Any>,
    ) : super(activity!!, R.layout.searchview_channel_item, items) {
        mode = 4
        owner = fragment
        data = ArrayList<Any>()
    }

    constructor(dialog: ModifyRecordingDialog, activity: FragmentActivity, items: ArrayList<Any>) : super(activity,
        R.layout.element_dialog_modify_recording, items
    ) {
        // The inflater is kept in data so getView can inflate option rows later.
        mode = 2
        owner = dialog
        data = LayoutInflater.from(activity)
    }

    constructor(params: ListDialogParams, context: Context?, resource: Int, items: Array<CharSequence?>?, listView: AlertController.RecycleListView?) : super(context!!, resource, android.R.id.text1, items!!) {
        // ArrayAdapter builds these rows from resource, putting each label in android.R.id.text1.
        // The list view is kept so getView can mark checked items as rows appear.
        mode = 0
        owner = params
        data = listView
    }


    /**
     * Adds the channel to both data and the displayed items; the cast needs data to be a list, as
     * it is in modes 1, 4 and 5.
     */
    fun addChannel(channel: Channel) {
        when (mode) {
            4 -> {
                (data as MutableList<Any>).add(channel)
                add(channel)
            }
            else -> {
                (data as MutableList<Any>).add(channel)
                add(channel)
            }
        }
    }

    /**
     * Updates the data with a new search result
     * @param list result to display
     */
    fun setChannels(list: List<Channel>) {
        (data as ArrayList<Any>).clear()
        (data as ArrayList<Any>).addAll(list)
        // Clearing first makes a new search replace the rows on screen instead of adding to them.
        clear()
        if (list.isEmpty()) {
            // An empty result still shows one row: a type 1 item with no channel, drawn as the
            // no-results message. Three channels give three type 0 rows.
            add(SearchResultItem(1, null))
        } else {
            for (channel in list) {
                add(SearchResultItem(0, channel))
            }
        }
    }

    /**
     * Modes 1, 3, 4 and 5 get a ChannelFilter that is told its mode; modes 0 and 2 keep
     * ArrayAdapter's default filter.
     */
    override fun getFilter(): Filter {
        return when (mode) {
            1 -> {
                ChannelFilter(this, 1)
            }
            3 -> {
                ChannelFilter(this, 3)
            }
            4 -> {
                ChannelFilter(this, 4)
            }
            5 -> {
                ChannelFilter(this, 5)
            }
            else -> {
                super.getFilter()
            }
        }
    }

    /**
     * Fills and returns the view to display at [position].
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (mode) {
            0 -> {
                val view = super.getView(position, convertView, parent)

                // Copies the dialog's checkedItems onto the list view as each row is drawn. It
                // only sets the checked state and never clears it, and a null array checks
                // nothing.
                val checkedItems = (owner as ListDialogParams).checkedItems
                if (checkedItems != null && checkedItems[position]) {
                    (data as AlertController.RecycleListView).setItemChecked(position, true)
                }
                view
            }
            1 -> {
                val searchViewFilter = getItem(position) as SearchResultItem
                // No view holder is used here, so each bind looks the views up again with
                // findViewById.
                val view: View = convertView
                    ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.searchview_channel_item, null)
                val textNA = view.findViewById<TextView>(R.id.textViewNotAvailable)
                // Type 0 is a found channel and any other type is the no-results placeholder. Both
                // branches set the text and visibility of every field, so a recycled row never
                // shows what the other kind left behind.
                if (searchViewFilter.type == 0) {
                    textNA.visibility = View.GONE
                    val channelTitle = view.findViewById<TextView>(R.id.textViewTitle1)
                    val channel = searchViewFilter.channel
                    channelTitle.text = channel.getDisplayNumber()
                    view.findViewById<TextView>(R.id.textViewTitle2).text = channel.name
                    val imageView = view.findViewById<ImageView>(R.id.imageViewLogo)
                    val url = channel.images.logo
                    // The logo must be made visible again because the placeholder branch may have
                    // left this recycled view INVISIBLE.
                    imageView.visibility = View.VISIBLE
                    val request = ImageLoading.request(context)
                    request.source = url
                    request.placeholder = R.drawable.icon_generic_channel
                    request.placeholderScaleType = ImageView.ScaleType.CENTER_INSIDE
                    request.into(imageView)
                } else {
                    val resources = textNA.resources
                    val naString = resources.getText(R.string.iris_warning_search_without_results)
                        .toString() + " " + resources.getText(R.string.iris_warning_search_without_results_code)
                    textNA.text = naString
                    textNA.visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.textViewTitle1).text = ""
                    view.findViewById<TextView>(R.id.textViewTitle2).text = ""
                    view.findViewById<ImageView>(R.id.imageViewLogo).visibility = View.INVISIBLE
                }
                view
            }
            2 -> {
                val view: View
                val viewHolder: OptionViewHolder
                // The first use inflates the row and caches its two text views in a holder. Later
                // binds read the holder back from the view's tag.
                if (convertView == null) {
                    viewHolder = OptionViewHolder()
                    view = (data as LayoutInflater).inflate(R.layout.element_dialog_modify_recording, parent, false)
                    viewHolder.label = view.findViewById<TextView>(R.id.textViewOptionLabel)
                    viewHolder.selection = view.findViewById<TextView>(R.id.texViewOptionSelected)
                    view.tag = viewHolder
                } else {
                    viewHolder = convertView.tag as OptionViewHolder
                    view = convertView
                }
                val options = (owner as ModifyRecordingDialog).resources.getStringArray(R.array.paddingDurations)
                viewHolder.label.text = (getItem(position) as RecordingOption).label
                // selectedIndex indexes the paddingDurations array, so index 2 shows its third
                // entry; an index outside the array throws.
                viewHolder.selection.text = options[(getItem(position) as RecordingOption).selectedIndex]
                view
            }
            3 -> {
                val view: View
                val viewHolder: RecordingChannelViewHolder
                if (convertView == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.new_rec_searchview_channel_item, parent, false)
                    viewHolder = RecordingChannelViewHolder()
                    viewHolder.title = view.findViewById<TextView>(R.id.textViewTitle1)
                    viewHolder.logo = view.findViewById<ImageView>(R.id.imageViewLogo)
                    viewHolder.subtitle = view.findViewById<TextView>(R.id.textViewTitle2)
                    view.tag = viewHolder
                } else {
                    viewHolder = convertView.tag as RecordingChannelViewHolder
                    view = convertView
                }

                val channel = getItem(position) as Channel
                // Mode 3 never assigns data, so this is null and the subtitle takes
                // primary_leanback. The focus colour applies only when data holds this channel's
                // id.
                val selectedChannelId = data as String?
                if (selectedChannelId != null && selectedChannelId == channel.id) {
                    viewHolder.subtitle.setTextColor(view.resources.getColor(R.color.focus))
                } else {
                    viewHolder.subtitle.setTextColor(view.resources.getColor(R.color.primary_leanback))
                }

                viewHolder.title.text = "" + channel.number
                viewHolder.subtitle.text = channel.name
                val request = ImageLoading.request(context)
                request.source = channel.images.logo
                request.into(viewHolder.logo)

                view
            }
            4 -> {
                val view: View
                val viewHolder: FavouriteChannelViewHolder

                if (convertView == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.blocked_channel_item, parent, false)
                    viewHolder = FavouriteChannelViewHolder()
                    viewHolder.title = view.findViewById<TextView>(R.id.textViewTitle1)
                    viewHolder.logo = view.findViewById<ImageView>(R.id.imageViewLogo)
                    viewHolder.subtitle = view.findViewById<TextView>(R.id.textViewTitle2)
                    viewHolder.checkBox = view.findViewById<CheckBox>(R.id.blockedChannelcheckBox)
                    view.tag = viewHolder
                } else {
                    view = convertView
                    viewHolder = convertView.tag as FavouriteChannelViewHolder
                }

                val channel = getItem(position) as Channel
                viewHolder.title!!.text = channel.getDisplayNumber() + ""
                viewHolder.subtitle!!.text = channel.name
                val request = ImageLoading.request(context)
                request.source = channel.images.logo
                request.into(viewHolder.logo!!)

                val favouriteChannelsFragment = owner as FavouriteChannelsFragment
                // The check box is recomputed from favouriteChannels on every bind, so a recycled
                // row shows the state of the channel it now holds.
                viewHolder.checkBox!!.isChecked = favouriteChannelsFragment.favouriteChannels!!.contains(channel)
                // Each bind replaces the listener left from the row's previous channel, so a click
                // toggles the channel now shown.
                viewHolder.checkBox!!.setOnClickListener { favouriteChannelsFragment.toggleFavourite(channel) }

                view
            }
            else -> {
                val view: View
                val viewHolder: BlockedChannelViewHolder

                if (convertView == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.blocked_channel_item, parent, false)
                    viewHolder = BlockedChannelViewHolder()
                    viewHolder.title = view.findViewById<TextView>(R.id.textViewTitle1)
                    viewHolder.logo = view.findViewById<ImageView>(R.id.imageViewLogo)
                    viewHolder.subtitle = view.findViewById<TextView>(R.id.textViewTitle2)
                    viewHolder.checkBox = view.findViewById<CheckBox>(R.id.blockedChannelcheckBox)
                    view.tag = viewHolder
                } else {
                    view = convertView
                    viewHolder = convertView.tag as BlockedChannelViewHolder
                }

                val channel = getItem(position) as Channel
                viewHolder.title!!.text = channel.getDisplayNumber() + ""
                viewHolder.subtitle!!.text = channel.name
                val request = ImageLoading.request(context)
                request.source = channel.images.logo
                request.into(viewHolder.logo!!)

                // Same row layout as the favourites branch, but the checked state comes from the
                // screen's blockedChannels and a click calls toggleBlocked.
                val screen = owner as ChannelsScreen
                viewHolder.checkBox!!.isChecked = screen.blockedChannels!!.contains(channel)
                viewHolder.checkBox!!.setOnClickListener {
                    screen.toggleBlocked(channel)
                }

                view
            }
        }
    }

}
