/*
 * Shows a vertical list of recommended playlists. Each row holds a title, a horizontal strip of up
 * to nine episodes from the playlist's first season, and a see-more icon. A null entry in the list
 * stands for a loading row: getItemViewType maps it to a progress holder, and onBindViewHolder
 * leaves it unbound. addData appends a page without duplicates and puts one null at the end, while
 * removeProgressView drops it again. Rows whose first season has no episodes remove themselves
 * through removeAt after binding. Clicks on episodes or on see-more go to the listener passed to
 * the constructor.
 */
package com.talletia.iptvclient.android.idmnc.adapters.clips;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.holder.ProgressBarHolder;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration;

import id.cyvobex.network.models.legacy.shortclips.detail.Episode;
import id.cyvobex.network.models.legacy.shortclips.detail.PlaylistRecommend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShortClipsRecPlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_PROGRESS = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Upper limit of episodes shown in one row's strip; a longer list turns on the see-more icon.
     */
    private static final int maxChildItemShown = 9;
    private final OnItemClickListener listener;
    private final Context context;
    /**
     * Row data, where a null element marks the loading row. replaceData swaps in the caller's list
     * itself, so later addData, removeProgressView and removeAt change that list too.
     */
    private List<PlaylistRecommend> datas = new ArrayList<PlaylistRecommend>();

    public ShortClipsRecPlaylistAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    //region Override
    @Override
    public int getItemViewType(int position) {
        // Null means the loading placeholder appended by addData; every other entry is a playlist
        // row.
        if (datas.get(position) != null) {
            return VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_PROGRESS;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holder_category, parent, false);
            return new ClipPlaylistRecHolder(view);
        } else {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_adapter_loading, parent, false);
            return new ProgressBarHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // For the loading row this is null, which is why binding is limited to playlist holders.
        PlaylistRecommend playlist = datas.get(position);
        if (holder instanceof ClipPlaylistRecHolder) {
            ((ClipPlaylistRecHolder) holder).bind(playlist, position, listener);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //endregion

    //region Replace Data
    public void replaceData(ArrayList<PlaylistRecommend> contents) {
        datas = contents;
        notifyDataSetChanged();
    }
    //endregion

    //region Lazy loading
    public void addData(ArrayList<PlaylistRecommend> contents) {
        // Drops the old loading row first so start points just past the last real playlist.
        // Example: with 3 playlists plus a null and 2 new unseen playlists, start is 3, the list
        // grows to 5 plus a new null, and rows 3 to 5 are announced as inserted.
        removeProgressView();
        int start = datas.size();
        for (int i = 0; i < contents.size(); i++) {
            PlaylistRecommend playlist = contents.get(i);
            // Skips playlists already present by equals, including repeats within the same page.
            if (!datas.contains(playlist)) {
                datas.add(playlist);
            }
        }
        datas.add(null);
        notifyItemRangeInserted(start, datas.size() - start);
    }

    public void removeProgressView() {
        // Removes every null, not just the last one, and refreshes the whole list.
        datas.removeAll(Collections.singleton(null));
        notifyDataSetChanged();
    }
    //endregion

    //region On Item Click Listener Interface
    public interface OnItemClickListener {
        /**
         * Gets the tapped episode together with the playlist whose row it came from.
         */
        void onChildItemClicked(Episode item, PlaylistRecommend playlist);

        void onShowMoreClicked(PlaylistRecommend item);
    }
    //endregion

    //region View Holder
    class ClipPlaylistRecHolder extends RecyclerView.ViewHolder {
        /**
         * Rebuilt on every bind, so a recycled holder's strip is backed by the playlist just
         * bound.
         */
        ShortClipPlaylistContentAdapter contentAdapter;
        RelativeLayout sectionContent, sectionHeader;
        TextView textSubCategory;
        ImageView imageSeeMore;
        RecyclerView recyclerContent;
        ProgressBar progressBarContent;

        public ClipPlaylistRecHolder(View view) {
            super(view);
            sectionContent = view.findViewById(R.id.section_content);
            sectionHeader = view.findViewById(R.id.header_section);
            textSubCategory = view.findViewById(R.id.text_sub_category_vod);
            imageSeeMore = view.findViewById(R.id.image_see_more);
            recyclerContent = view.findViewById(R.id.recycler_content_list);
            progressBarContent = view.findViewById(R.id.content_progress_bar);
        }

        public void addContentData(List<Episode> clipsContent) {
            // show only the first items and the see-more button when there are more than can be shown
            if (clipsContent.size() > maxChildItemShown) {
                imageSeeMore.setVisibility(View.VISIBLE);
                // Copies indexes 0 to 8; with 12 episodes the strip shows 9 and the other 3 are
                // reached through see-more.
                List<Episode> tempEpisodeList = new ArrayList<>();
                for (int i = 0; i < maxChildItemShown; i++) {
                    tempEpisodeList.add(clipsContent.get(i));
                }
                contentAdapter.replaceData(tempEpisodeList);
            } else {
                imageSeeMore.setVisibility(View.GONE);
                contentAdapter.replaceData(clipsContent);
            }

            // The strip becomes visible only once data is in it, and the progress bar is hidden in
            // both branches.
            progressBarContent.setVisibility(View.GONE);
            recyclerContent.setVisibility(View.VISIBLE);
        }

        public void bind(PlaylistRecommend item, int pos, OnItemClickListener listener) {
            // The child adapter turns an episode tap into onChildItemClicked with this row's
            // playlist; long clicks do nothing.
            contentAdapter = new ShortClipPlaylistContentAdapter(context, false, item.getShowLikesCount(), new ShortClipPlaylistContentAdapter.OnItemClickedListener() {
                @Override
                public void onItemClicked(Episode episode) {
                    listener.onChildItemClicked(episode, item);
                }

                @Override
                public void onItemLongClick(Episode item) {

                }
            });
            recyclerContent.setHasFixedSize(false);
            recyclerContent.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // Adds the decoration only once, so a recycled holder keeps a single one.
            if (recyclerContent.getItemDecorationCount() == 0) {
                recyclerContent.addItemDecoration(new ContentItemDecoration(context));
            }
            recyclerContent.setNestedScrollingEnabled(true);
            recyclerContent.setAdapter(contentAdapter);

            // Only the first season's episodes are shown; a playlist with no seasons counts as empty.
            List<Episode> episodes = item.getSeasons().isEmpty() ? new ArrayList<>() : item.getSeasons().get(0).getEpisodes();
            if (episodes.size() > 0) {
                addContentData(episodes);
            } else{
                // An empty playlist removes its own row. The removal is posted, because changing
                // the adapter while RecyclerView is binding a row is not allowed; the row's
                // position is looked up again when the removal runs.
                recyclerContent.post(()->{
                    int current = datas.indexOf(item);
                    // A negative index means the row is no longer in the list by the time the
                    // posted removal runs, so nothing happens.
                    if (current >= 0) {
                        removeAt(current);
                    }
                });
            }

            /** Fixing parent recyclerview issues **/
            // The listener of an earlier bind is removed first, so a recycled holder keeps one.
            recyclerContent.clearOnScrollListeners();
            recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Asks the parent not to intercept touches whenever the strip scrolls or
                    // changes scroll state, so a horizontal drag stays with the strip instead of
                    // scrolling the outer list.
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
            });

            textSubCategory.setText(item.getTitle());

            // The see-more icon reports the whole playlist, and its handler is set again on each
            // bind so it matches the current row.
            imageSeeMore.setOnClickListener(view -> {
                listener.onShowMoreClicked(item);
            });

        }
    }
    //endregion

    //region Helper

    public void removeAt(int position) {
        // Removes one row and refreshes the rows from position onward; the count passed is the new
        // list size, which covers every row after position.
        datas.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, datas.size());
    }
    //endregion
}
