/*
 * Feeds a RecyclerView from one list of Poster objects, with a single row kind fixed at
 * construction that picks the holder class and layout for every row. A grid flag picks grid or
 * horizontal layouts for some kinds. Callers fill the list through replaceData, addData and
 * clearData, and each call refreshes the whole view with notifyDataSetChanged. onCreateViewHolder
 * and onBindViewHolder switch on the same row kind, and binding hands each holder its poster, the
 * click listeners and its position. For TVOD and TVODS rows, binding also records each row view's
 * position and registers the view with a VisibilityTracker. When the tracker reports visible rows,
 * impression events are logged, so initVisibilityTracker must run before any such row is bound.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.ChannelPaginationHolder;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.ClipsWatchlistHolder;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.ContentOriginalHolder;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.ContinuousHolder;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.NormalHolder;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.PresentationHolder;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.RecommendationHolder;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.ThematicHolder;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.TvChannelHolder;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.TvodHolder;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.TvodsHolder;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.UeroHolder;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.UpcomingChannelHolder;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.UpcomingVodHolder;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders.WatchlistHolder;
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentEuroBinding;
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentPresentationBinding;
import com.talletia.iptvclient.android.idmnc.databinding.ItemListChannelPaginationBinding;
import com.talletia.iptvclient.android.idmnc.databinding.ItemListReContentBinding;
import com.talletia.iptvclient.android.idmnc.databinding.ItemListTvChannelBinding;
import com.talletia.iptvclient.android.idmnc.databinding.ItemListTvodBinding;
import com.talletia.iptvclient.android.idmnc.databinding.ItemListTvodsBinding;
import com.talletia.iptvclient.android.idmnc.databinding.ItemListUpcomingChannelBinding;
import com.talletia.iptvclient.android.idmnc.databinding.ItemListUpcomingVodBinding;
import com.talletia.iptvclient.android.idmnc.databinding.ItemShortclipsWatchlistBinding;
import com.talletia.iptvclient.android.idmnc.helpers.VisibilityTracker;
import com.talletia.iptvclient.android.idmnc.helpers.content.ContinuousContentUtils;

import id.cyvobex.network.api.response.ChannelListEuro;
import id.cyvobex.network.models.legacy.Poster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder must cast each holder back to the
 * concrete class that onCreateViewHolder made for the same row kind.
 */
public class GenericContentAdapter extends RecyclerView.Adapter {

    /**
     * Fixed for the adapter's lifetime, so every row in one adapter uses the same holder class.
     */
    private final ItemTypeView typeView;
    /**
     * Read only by the thematic, continuous, watchlist and default cases; every other kind has a
     * single layout.
     */
    private final boolean isGridEnabled;

    /**
     * Backing list read by getItemCount, binding and impression logging; it may hold null entries,
     * which bind skips.
     */
    private List<Poster> contents;
    private List<ChannelListEuro> channelListEuros;
    private OnContentClickListener listener;
    private OnDeleteWatchListClickListener deleteListener;
    private OnPosterClickListener posterClickListener;
    private OnClickMoreAction moreActionListener;
    private AnalyticsManagerV2 mAnalyticsManager;
    private VisibilityTracker mVisibilityTracker;
    /**
     * Weak keys let row views dropped by the RecyclerView be collected. Because holders are
     * recycled, each rebind overwrites a view's entry, so the map gives the position the view
     * shows now.
     */
    private final WeakHashMap<View, Integer> mViewPositionMap = new WeakHashMap<>();
    /**
     * Null when the two-argument constructor is used; string concatenation then turns it into
     * "null" in the impression text.
     */
    private String userId;

    private boolean isFinishPaging = false;

    public GenericContentAdapter(ItemTypeView typeView, boolean isGridEnabled) {
        this.typeView = typeView;
        this.isGridEnabled = isGridEnabled;
        this.contents = new ArrayList<>();
    }

    public GenericContentAdapter(ItemTypeView typeView, boolean isGridEnabled, String userId) {
        this.typeView = typeView;
        this.isGridEnabled = isGridEnabled;
        this.contents = new ArrayList<>();
        this.userId = userId;
    }

    /**
     * The listener ignores the invisible-views list, so only rows coming into view trigger
     * logging. onBindViewHolder calls mVisibilityTracker.addView for TVOD and TVODS rows, so this
     * must be called first for those kinds.
     */
    public void initVisibilityTracker(Activity activity, AnalyticsManagerV2 analyticsManager) {
        mVisibilityTracker = new VisibilityTracker(activity);
        mVisibilityTracker.setVisibilityTrackerListener((visibleViews, invisibleViews) -> {
            handleVisibleViews(visibleViews);
        });
        mAnalyticsManager = analyticsManager;
    }

    /**
     * Looks up each visible view's position in mViewPositionMap and reads that poster. Example:
     * type "movie", title "A", position 3, price 15000 and user "u1" give content
     * "movie;A;3;15000", contentShort "movie;A;15000" and customer "u1;u1;".
     */
    private void handleVisibleViews(List<View> visibleViews) {
        for (View view : visibleViews) {
            Integer pos = mViewPositionMap.get(view);
            // Null posters have no fields to report, so they log nothing.
            if (contents.get(pos) == null) continue;
            String title = contents.get(pos).getTitle();
            String type = contents.get(pos).getContentType();
            int price = contents.get(pos).getPrice();
            String customer = userId+";"+userId+";";
            String content = type + ";" + title+";"+pos+";"+price;
            String contentShort = type + ";" + title+";"+price;
            // TVODS rows log the special-rent event with the position included, TVOD rows log the
            // single-rent event without it, and other kinds log nothing.
            if (typeView.equals(ItemTypeView.TVODS)) {
                mAnalyticsManager.logEventImpressionSpecialRent("homepage",
                        "impression special rent", content, customer, "impression special rent");
            }
            else if (typeView.equals(ItemTypeView.TVOD)) {
                mAnalyticsManager.logEventImpressionSingleRent("homepage",
                        "impression single rent", contentShort, customer, "impression single rent");
            }
        }
    }

    /**
     * Every layout is inflated with attachToRoot false because the RecyclerView attaches the row
     * view itself. The euro, upcoming-channel, TVOD and TVODS holders also receive the parent's
     * context.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument only selects the content-original layout; onBindViewHolder casts
        // holders using the same switch, so both switches must list the same cases.
        switch (typeView) {
            case THEMATIC:
                View thematicHolder = isGridEnabled ?
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_content_thematic_grid, parent, false) :
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_content_thematic_horizontal, parent, false);
                return new ThematicHolder(thematicHolder);
            case EURO:
                return new UeroHolder(ItemGenericContentEuroBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), parent.getContext());
            case CONTINOUS:
                View continousHolder = isGridEnabled ?
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_content_continous_grid, parent, false) :
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_content_continous_horizontal, parent, false);
                return new ContinuousHolder(continousHolder);
            case WATCHLIST:
                View watchlistHolder = isGridEnabled ?
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_content_watchlist_grid, parent, false) :
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_content_watchlist_horizontal, parent, false);
                return new WatchlistHolder(watchlistHolder);
            case CLIPS_WATCHLIST:
                ItemShortclipsWatchlistBinding clipsWatchlistBinding = ItemShortclipsWatchlistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ClipsWatchlistHolder(clipsWatchlistBinding);
            case PRESENTATION:
                ItemGenericContentPresentationBinding presentationBinding = ItemGenericContentPresentationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new PresentationHolder(presentationBinding);
            case CONTENT_ORIGINAL:
                // The layout follows the view type, which encodes the same size test that bind
                // passes, so holders of one mode are never bound in the other.
                View originalHolder = viewType == 1 ?
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_content_original_play, parent, false) :
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_content_original_grid, parent, false);
                return new ContentOriginalHolder(originalHolder);
            case RECOMMENDATION:
                return new RecommendationHolder(ItemListReContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case TVCHANNEL:
                return new TvChannelHolder(ItemListTvChannelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case UPCOMING_VOD:
                return new UpcomingVodHolder(ItemListUpcomingVodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case UPCOMING_CHANNEL:
                return new UpcomingChannelHolder(ItemListUpcomingChannelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), parent.getContext());
            case TVOD:
                return new TvodHolder(ItemListTvodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), parent.getContext());
            case TVODS:
                return new TvodsHolder(ItemListTvodsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), parent.getContext());
            case CHANNEL_PAGINATION:
                return new ChannelPaginationHolder(ItemListChannelPaginationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            // Covers DEFAULT, NORMAL and every kind not listed above, such as ADS_BANNER, QUIZ,
            // CATEGORIES and CONTENT_PRESENTATION, which all get a NormalHolder.
            default:
                View normalHolder = isGridEnabled ?
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_content_normal_grid, parent, false) :
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_content_normal_horizontal, parent, false);
                return new NormalHolder(normalHolder);
        }
    }

    @Override
    public int getItemCount() { return contents.size(); }

    /**
     * Depends on list size, not position, so every row shares one type. Example: CONTENT_ORIGINAL
     * with 1 poster gives 1 and the play layout; with 3 posters it gives 0 and the grid layout.
     * The full refresh after each data change makes the RecyclerView ask again.
     */
    @Override
    public int getItemViewType(int position) {
        return typeView == ItemTypeView.CONTENT_ORIGINAL && contents.size() == 1 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Throws IndexOutOfBoundsException if position is outside the list, as List.get does.
        Poster item = contents.get(position);
        // Null posters skip holder binding, but their view is still recorded and registered below.
        if (item != null) {
            switch (typeView) {
                case THEMATIC:
                    ((ThematicHolder) holder).bindViews(item, listener, position);
                    break;
                case EURO:
                    ((UeroHolder) holder).bindViews(item, listener, position);
                    break;
                case CONTINOUS:
                    ((ContinuousHolder) holder).bindViews(item, listener, moreActionListener, position);
                    break;
                case WATCHLIST:
                    ((WatchlistHolder) holder).bindViews(item, listener, deleteListener, position);
                    break;
                case CLIPS_WATCHLIST:
                    ((ClipsWatchlistHolder) holder).bindViews(item, listener, deleteListener, position);
                    break;
                case PRESENTATION:
                    ((PresentationHolder) holder).bindView(item, listener, position);
                    break;
                // Passes the same size test that getItemViewType uses, so the holder's mode
                // matches the layout it was inflated with.
                case CONTENT_ORIGINAL:
                    ((ContentOriginalHolder) holder).bindView(item, contents.size() == 1, listener, posterClickListener, position);
                    break;
                case RECOMMENDATION:
                    ((RecommendationHolder) holder).bindViews(item, listener, position);
                    break;
                case TVCHANNEL:
                    ((TvChannelHolder) holder).bindView(item, listener, position);
                    break;
                case UPCOMING_VOD:
                    ((UpcomingVodHolder) holder).bindView(item, listener, position);
                    break;
                case UPCOMING_CHANNEL:
                    ((UpcomingChannelHolder) holder).bindView(item, listener, position);
                    break;
                case TVOD:
                    ((TvodHolder) holder).bindView(item, listener, position);
                    break;
                case TVODS:
                    ((TvodsHolder) holder).bindView(item, listener, position);
                    break;
                case CHANNEL_PAGINATION:
                    ((ChannelPaginationHolder) holder).bindView(item, listener, position);
                    break;
                // Matches the NormalHolder made by the default case of onCreateViewHolder.
                default:
                    ((NormalHolder) holder).bindViews(item, listener, position);
            }
        }

        // Recorded for every row kind, though only the TVOD and TVODS impression path reads it.
        mViewPositionMap.put(holder.itemView, position);
        // Needs mVisibilityTracker from initVisibilityTracker. Other kinds never register views,
        // so they never trigger impression logging.
        if (typeView.equals(ItemTypeView.TVODS) || typeView.equals(ItemTypeView.TVOD))
            mVisibilityTracker.addView(holder.itemView, 0);
    }

    public void replaceDataEuro(@NonNull List<ChannelListEuro> channelListEuro) {
        channelListEuros = channelListEuro;
        notifyDataSetChanged();
    }
    /**
     * Copies into a new ArrayList because Arrays.asList returns a fixed-size list, and addData
     * must later append to it. An empty array empties the adapter.
     */
    public void replaceData(@NonNull Poster[] contents) {
        this.contents = new ArrayList<>(Arrays.asList(contents));
        notifyDataSetChanged();
    }

    /**
     * An empty list changes nothing and sends no refresh, so the old rows stay. Only the first
     * poster's last time is checked: if it is non-empty, the list is treated as continue-watching
     * and passed to removeCompletedCWItem before it is copied.
     */
    public void replaceData(@NonNull List<Poster> contents) {
        if (contents != null) {
            if(contents.size()>0){
                if (contents.get(0).getLastTime() != null && !contents.get(0).getLastTime().equals("")) {
                    ContinuousContentUtils.removeCompletedCWItem(contents);
                }
                // Clearing and refilling keeps the same list object instead of keeping the
                // caller's list.
                this.contents.clear();
                this.contents.addAll(contents);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Empty input changes nothing and sends no refresh. Page 1 is appended as is. Later pages are
     * first filtered through checkNotDouble so posters already shown are not added again.
     */
    public void addData(@NonNull List<Poster> contents, boolean isSwipeToRefresh, int pageNumber) {
        if (contents != null) {
            if(contents.size()>0){

                if(pageNumber == 1)//if first page, just add back
                    this.contents.addAll(contents);
                else
                    this.contents.addAll(checkNotDouble(contents));
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Appends without checking ids, unlike the paged addData.
     */
    public void addData(@NonNull Poster[] contents) {
        this.contents.addAll(Arrays.asList(contents));
        notifyDataSetChanged();
    }

    public void setIsFinishPaging(Boolean isFinishPaging) {
        this.isFinishPaging = isFinishPaging;
        notifyDataSetChanged();
    }


    // Returns the posters whose id is not already in the list
    private List<Poster> checkNotDouble(List<Poster> content){
        List<Poster> mNewData = new ArrayList<>();

        // Each incoming poster is compared by id with every current item, so the cost grows with
        // both list sizes. Duplicates inside the incoming batch are not compared with each other.
        // Example: incoming [A, A] with A not yet listed returns both.
        for(int i=0; i< content.size(); i++){
            boolean isDouble = false;
            for(int j=0; j<contents.size(); j++) {
                if (contents.get(j).getId().equals(content.get(i).getId())) {
                    isDouble = true;
                    break;
                }
            }
            if(!isDouble){
                mNewData.add(content.get(i));
            }
        }
        return mNewData;
    }

    /**
     * Keeps the same list object, so later addData calls append to it.
     */
    public void clearData() {
        contents.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public Poster getItem(int position) { return contents.get(position); }

    /** Listener **/
    public interface OnContentClickListener {
        void onContentClicked(Poster poster, boolean status, View view, Integer pos);
    }

    public interface OnUpdateChange {
        void onNotifyChange(Poster[] poster, int pos);
    }

    /**
     * Passed to every holder kind on each bind, so a listener set later reaches only rows bound
     * after that.
     */
    public void setOnContentClickListener(OnContentClickListener listener) { this.listener = listener; }

    /**
     * Handed only to the watchlist and clips-watchlist holders.
     */
    public interface OnDeleteWatchListClickListener {
        void onDeleteClicked(Poster poster);
    }

    public void setOnDeleteWatchListClickListener(OnDeleteWatchListClickListener deleteListener) { this.deleteListener = deleteListener; }

    /**
     * Handed only to the content-original holder.
     */
    public interface OnPosterClickListener {
        void onPosterClicked(Poster poster, View view);
    }
    public void setOnClickPosterListener(OnPosterClickListener posterListener) { this.posterClickListener = posterListener; }

    public void setMoreActionListener(OnClickMoreAction moreAction) {
        this.moreActionListener = moreAction;
    }

    /**
     * Handed only to the continuous holder.
     */
    public interface OnClickMoreAction {
        void onMoreClicked(Poster poster);
    }
}
