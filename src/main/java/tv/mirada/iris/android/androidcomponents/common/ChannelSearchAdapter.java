/*
 * Adapter for a searchable channel list. updateChannels replaces the unfiltered source and
 * rebuilds the rows, the filter narrows that source by a typed constraint, and getView renders
 * each row. A type 0 row carries a channel. A type 1 row has a null channel and is the single
 * no-results placeholder shown whenever a list would be empty. The source list is guarded by its
 * own monitor because filtering reads it on a worker thread.
 */
package tv.mirada.iris.android.androidcomponents.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.URLImageLocator;
import tv.mirada.iris.uiframework.core.image.CoilRequestManager;
import tv.mirada.iris.uiframework.core.image.ImageDownloader;

public class ChannelSearchAdapter extends ArrayAdapter<ChannelSearchAdapter.SearchChannelsResult> {

    /**
     * Row model: type selects how getView renders the row, and channel is null for the
     * placeholder.
     */
    public static class SearchChannelsResult {
        public final int type;
        public final Channel channel;

        public SearchChannelsResult(int type, Channel channel) {
            this.type = type;
            this.channel = channel;
        }
    }

    /**
     * allChannels is the unfiltered source; each filter pass builds its own filtered list from a
     * copy of it.
     */
    public final ArrayList<Channel> allChannels = new ArrayList<>();
    public final ArrayList<Channel> filteredChannels = new ArrayList<>();

    public ChannelSearchAdapter(Context context) {
        super(context, R.layout.searchview_channel_item, new ArrayList<SearchChannelsResult>());
    }

    public final void updateChannels(List<Channel> channels) {

        // This lock pairs with the snapshot in performFiltering, so a filter pass never copies a
        // half-replaced source.
        synchronized (allChannels) {
            allChannels.clear();
            allChannels.addAll(channels);
        }

        // Rows are rebuilt straight from the new list; a constraint already typed is not reapplied
        // here.
        clear();
        if (channels.isEmpty()) {
            add(new SearchChannelsResult(1, null));
        } else {
            for (Channel channel : channels) {
                add(new SearchChannelsResult(0, channel));
            }
        }
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            public final FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Each pass fills its own list from a copy of the source, so overlapping filter
                // passes share no list.
                ArrayList<Channel> filteredChannels = new ArrayList<>();
                ArrayList<Channel> allChannels;
                // Only the copy is made under the lock, which keeps the lock short while matching
                // runs over a private list.
                synchronized (ChannelSearchAdapter.this.allChannels) {
                    allChannels = new ArrayList<>(ChannelSearchAdapter.this.allChannels);
                }

                for (int i = 0; i < allChannels.size(); i++) {
                    Channel channel = allChannels.get(i);
                    // A null constraint keeps every channel. Otherwise a channel matches when its
                    // number's text contains the constraint, or when its lowercased name contains
                    // the lowercased constraint. For example, "10" matches number 101 and the name
                    // "News 10".
                    if (null == constraint) {
                        filteredChannels.add(channel);
                    } else if (channel.number.toString().contains(constraint) ||
                            channel.name.toLowerCase().
                                    contains(constraint.toString().toLowerCase())) {
                        filteredChannels.add(channel);
                    }

                    // These are assigned inside the loop. With an empty source, values stays null
                    // and publishResults keeps the current rows; with no match, values is an empty
                    // list and the placeholder appears.
                    results.values = filteredChannels;
                    results.count = filteredChannels.size();
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            public final void publishResults(CharSequence constraint, FilterResults results) {
                if ((results == null) || (results.values == null)) {
                    return;
                }

                ArrayList<Channel> filtered = new ArrayList<>((ArrayList<Channel>) results.values);
                clear();
                if (filtered.isEmpty()) {
                    add(new SearchChannelsResult(1, null));
                } else {
                    for (Channel channel : filtered) {
                        add(new SearchChannelsResult(0, channel));
                    }
                }
                // ArrayAdapter's add and clear notify by default; this call still tells observers
                // once the rebuild is complete.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SearchChannelsResult item = getItem(position);

        View view = convertView;
        // A recycled row is reused as it is, so each branch below resets every child that the
        // other branch changes.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)
                    getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.searchview_channel_item, null);
        }

        TextView textViewNotAvailable = view.findViewById(R.id.textViewNotAvailable);
        if (item.type == 0) {
            textViewNotAvailable.setVisibility(View.GONE);

            TextView textViewTitle1 = view.findViewById(R.id.textViewTitle1);
            textViewTitle1.setText(item.channel.getFormattedNumber());

            TextView textViewTitle2 = view.findViewById(R.id.textViewTitle2);
            textViewTitle2.setText(item.channel.name);

            ImageView imageViewLogo = view.findViewById(R.id.imageViewLogo);
            URLImageLocator locator = item.channel.imageLinkByType.getLogo();
            imageViewLogo.setVisibility(View.VISIBLE);
            // A new image request is built on every bind. It points at the channel's logo and
            // falls back to the generic channel icon, centred inside the view.
            CoilRequestManager requestManager = ImageDownloader.createRequestManager(getContext());
            requestManager.setLocator(locator);
            requestManager.setFallbackResId(R.drawable.icon_generic_channel);
            requestManager.setFallbackScaleType(ImageView.ScaleType.CENTER_INSIDE);
            requestManager.display(imageViewLogo);
        } else {
            // Placeholder row: the message and its code are joined with one space.
            Resources resources = textViewNotAvailable.getResources();

            textViewNotAvailable.setText(resources.getText(R.string.iris_warning_search_without_results) + " " +
                    resources.getText(R.string.iris_warning_search_without_results_code));
            textViewNotAvailable.setVisibility(View.VISIBLE);

            // The titles are blanked because a recycled view may still show a channel.
            TextView textViewTitle1 = view.findViewById(R.id.textViewTitle1);
            textViewTitle1.setText("");

            TextView textViewTitle2 = view.findViewById(R.id.textViewTitle2);
            textViewTitle2.setText("");

            ImageView imageViewLogo = view.findViewById(R.id.imageViewLogo);
            // INVISIBLE rather than GONE keeps the logo's space in the row layout.
            imageViewLogo.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
