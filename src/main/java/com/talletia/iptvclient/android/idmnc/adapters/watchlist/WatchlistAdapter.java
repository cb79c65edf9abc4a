/*
 * Shows a list of watchlist sections, each with a title and a nested grid of at most six posters.
 * Each Watchlist's type becomes its view type, so the holder built for that type fixes its column
 * count once, and onBindViewHolder hands the section to the holder's bind. bind filters the
 * contents, builds a new inner GenericContentAdapter for types 0 and 1, and routes poster clicks,
 * deletes and see-more taps to the one OnItemClickListener given to the constructor.
 */
package com.talletia.iptvclient.android.idmnc.adapters.watchlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.genericadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.adapters.genericadapter.ItemTypeView;
import com.talletia.iptvclient.android.idmnc.helpers.ContentBundleUtils;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridSpacingItemDecorationEdge;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.models.watchlist.Watchlist;

import java.util.ArrayList;
import java.util.List;

public class WatchlistAdapter extends RecyclerView.Adapter<WatchlistAdapter.WathlistViewHolder> {
    private static final String TAG = "WatchlistAdapter";
    private Context context;
    private List<Watchlist> data;
    private OnItemClickListener listener;
    /**
     * String resources indexed by watchlist type; only types 0 and 1 have a title.
     */
    private static int[] title = {R.string.text_watchlist_item_0, R.string.text_watchlist_item_1};

    public WatchlistAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.data = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Using the section type as view type keeps holders apart per type, so a holder built with
     * three columns for type 0 is never rebound to a section of another type.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public WathlistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holder_category, parent, false);
        ButterKnife.bind(this, view);
        return new WathlistViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(WathlistViewHolder holder, int position) {
        Watchlist watchlist = data.get(position);
        holder.bind(context, watchlist, listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Stores the caller's list reference, not a copy, and redraws every section; the list must not
     * be null since getItemCount calls size on it.
     */
    public void replaceData(List<Watchlist> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public static class WathlistViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_sub_category_vod)
        TextView textSubCategory;
        @BindView(R.id.recycler_content_list)
        RecyclerView recyclerContent;
        @BindView(R.id.section_content)
        RelativeLayout sectionContent;
        @BindView(R.id.header_section)
        RelativeLayout headerSection;
        @BindView(R.id.image_see_more)
        ImageView imageSeeMore;
        @BindView(R.id.content_progress_bar)
        ProgressBar contentProgressBar;
        private GenericContentAdapter adapter;
        private int spanCount = 3;

        public WathlistViewHolder(View itemView, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // type 0 shows posters in three columns, other types in two
            spanCount = type != 0 ? 2 : 3;
            recyclerContent.setHasFixedSize(false);
            recyclerContent.setLayoutManager(new GridLayoutManager(itemView.getContext(), spanCount));
            recyclerContent.setNestedScrollingEnabled(false);
            // The decoration is added here, once per holder, because bind runs again on every
            // reuse and adding it there would stack the spacing.
            recyclerContent.addItemDecoration(new GridSpacingItemDecorationEdge(spanCount, 16, true));
        }

        public void bind(Context context, Watchlist watchlist, OnItemClickListener listener) {
            int watchlistType = watchlist.getType();
            // The filtered list alone decides both the see-more button and the six-item cap: 9
            // filtered posters show the button and the first 6, while exactly 6 hide it and show
            // all of them.
            List contents = ContentBundleUtils.filterBundleContent(context, watchlist.getContents());
            imageSeeMore.setVisibility(contents.size() > 6 ? View.VISIBLE : View.GONE);
            // Replaced on every bind, so the lambda reports the section currently bound rather
            // than an earlier one.
            imageSeeMore.setOnClickListener(view -> {
                listener.onSeeMoreClicked(watchlist);
            });
            // Types past the end of the array keep whatever title text the view already had, for
            // example from an earlier section.
            if (watchlistType < title.length)
                textSubCategory.setText(title[watchlist.getType()]);
            switch (watchlistType) {
                case 0:
                    adapter = new GenericContentAdapter(context, ItemTypeView.WATCHLIST);
                    adapter.setOnContentClickListener((poster, isPosterHorizontal) -> listener.onContentItemClicked(poster));
                    adapter.setOnDeleteWatchListClickListener(listener::onDeleteContentClicked);
                    // subList is a view of contents, so the inner adapter gets the first six items
                    // without a copy.
                    adapter.replaceData(contents.size() > 6 ? contents.subList(0, 6) : contents);
                    break;
                case 1:
                    adapter = new GenericContentAdapter(context, ItemTypeView.CLIPS_WATCHLIST);
                    adapter.setOnContentClickListener((poster, isPosterHorizontal) -> listener.onContentItemClicked(poster));
                    adapter.setOnDeleteWatchListClickListener(listener::onDeleteContentClicked);
                    adapter.replaceData(contents.size() > 6 ? contents.subList(0, 6) : contents);
                    break;
            }
            recyclerContent.setAdapter(adapter);
            contentProgressBar.setVisibility(View.GONE);
            recyclerContent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * One listener receives all three actions from every section; a poster click passes only the
     * poster and drops the orientation flag the inner adapter reports.
     */
    public interface OnItemClickListener {
        void onContentItemClicked(Poster poster);

        void onDeleteContentClicked(Poster poster);

        void onSeeMoreClicked(Watchlist watchlist);
    }
}
