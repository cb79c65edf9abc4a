/*
 * Narrows the favourite-channels adapter to the channels that match a search constraint. Matches
 * are computed off the UI thread in performFiltering, and publishResults swaps them into the
 * adapter's items.
 */
package tv.mirada.iris.screens.settings.fragments

import android.widget.Filter

import java.util.ArrayList
import java.util.Locale

import tv.mirada.iris.android.androidinterface.model.Channel

class FavouriteChannelsFilter(private val adapter: SettingFragmentFavouriteChannels.FavouriteChannelsListAdapter) :
    Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()

        if (constraint != null) {
            val searchResults = ArrayList<Channel>()

            for (channel in adapter.channels) {
                // A channel matches when the text of its number contains the constraint, or when
                // its name (null taken as empty) contains it ignoring case. For example, "10"
                // matches channels 10 and 110.
                if (channel.number.toString().contains(constraint) ||
                    channel.name.orEmpty().lowercase(Locale.getDefault()).contains(
                            constraint.toString().lowercase(Locale.getDefault())
                        )
                ) {
                    searchResults.add(channel)
                }
            }
            results.values = searchResults
            results.count = searchResults.size
        }
        return results
    }

    override fun publishResults(contraint: CharSequence?, results: FilterResults) {
        // With a null constraint the values stay unset, so the adapter is cleared and left empty.
        adapter.clear()
        (results.values as? ArrayList<Channel>)?.let { adapter.addAll(it) }
        adapter.notifyDataSetChanged()
    }

}
