/*
 * Builds the home screen as a vertical list of sections, and each row holds a horizontal poster
 * list fed by its own ContentAdapter. Rows come from data. Their posters come either from the
 * homepageContent map at bind time or later through addContentData, which finds the row's holder
 * in holders by adapter position. onBindViewHolder keeps that position-to-holder list current, so
 * addContentData can only fill rows that have been bound. Taps go out three ways: see-more goes to
 * the registered listener, movies and series open their detail screens, and channels go to the
 * presenter.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration;
import com.talletia.iptvclient.android.idmnc.models.Homepage;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.mvp.detailmovie.DetailMovieActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailseries.DetailSeriesActivity;
import com.talletia.iptvclient.android.idmnc.mvp.home.IHomePresenter;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HomepageAdapter extends RecyclerView.Adapter<HomepageAdapter.HomepageHolder> {

    private List<Homepage> data;
    /**
     * Posters per section, keyed by the Homepage object itself. The two-argument constructor
     * leaves this null, so binding and refreshData need it set first, by the four-argument
     * constructor or the two-argument replaceData.
     */
    private HashMap<Homepage, List<Poster>> homepageContent;
    private Activity activity;
    /**
     * Holders indexed by adapter position, with null in each slot whose position is not currently
     * bound.
     */
    private List<HomepageHolder> holders;
    /**
     * Type strings compared with Homepage.getType(). Only THEMATIC changes the layout; the other
     * three take the same branch as unknown types.
     */
    private final String THEMATIC = "thematic";
    private final String CUSTOM = "custom";
    private final String DEFAULT = "default";
    private final String SVOD = "sVod";
    private IHomePresenter presenter;

    public HomepageAdapter(Activity activity, IHomePresenter presenter) {
        this.data = new ArrayList<>();
        this.holders = new ArrayList<>();
        this.activity = activity;
        this.presenter = presenter;
    }

    public HomepageAdapter(Activity activity, IHomePresenter presenter, List<Homepage> data, HashMap<Homepage, List<Poster>> homepageContent) {
        this.data = data;
        this.holders = new ArrayList<>();
        this.activity = activity;
        this.homepageContent = homepageContent;
        this.presenter = presenter;
    }

    public interface OnHomeSeeMoreClickListener {
        void onSeeMoreClicked(String url, String title);
    }

    private OnHomeSeeMoreClickListener listener;

    @Override
    public int getItemViewType(int position) {
        // A "thematic" row gets view type 1 and any other type gets 0. A recycled holder is
        // therefore only ever rebound to a row of the same kind.
        switch (data.get(position).getType()) {
            case THEMATIC:
                return 1;
            case DEFAULT:
            case CUSTOM:
            case SVOD:
            default:
                return 0;
        }
    }

    @Override
    public HomepageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 1 rows are the ones whose bind takes the thematic branch, which writes to
        // imgTextThematic.
        if (viewType == 1) {
            Log.d("Homepage", "onCreateViewHolder: ");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holder_category_homepage, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holder_category, parent, false);
        }
        HomepageHolder holder = new HomepageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomepageHolder holder, int position) {
        final Homepage homepage = data.get(position);
        // A new ContentAdapter is made on every bind, so the posters of the row this holder showed
        // before are dropped rather than reused.
        holder.contentAdapter = new ContentAdapter(activity);
        List<Poster> contents = homepageContent.get(homepage);
        // When the API URL contains "uid=" or "userId=", the user id is appended to the end of the
        // string: "...?uid=" with id 42 becomes "...?uid=42". Other URLs pass through unchanged.
        // The result is the URL the see-more listener receives.
        String finalApiUrl = homepage.getApiUrl().contains("uid=") || homepage.getApiUrl().contains("userId=") ? homepage.getApiUrl() + new UserSession(activity).getUserId() : homepage.getApiUrl();

        if (THEMATIC.equals(homepage.getType())) {
            // Thematic rows use poster width 150 and hide the title text. The section artwork is
            // cropped to fill, and the overlay text image is fitted inside.
            holder.contentAdapter.setWidthParentPoster(150);
            final RequestOptions optionsTV = new RequestOptions()
                    .centerInside()
                    .placeholder(R.drawable.ic_default_poster)
                    .error(R.drawable.ic_default_poster);
            final RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_poster)
                    .error(R.drawable.ic_default_poster);
            // Loads into a custom target instead of an ImageView, so the drawable becomes the
            // background of the whole section.
            Glide.with(activity).load(homepage.getImageUrl()).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    holder.sectionContent.setBackground(resource);
                }
            });

            Glide.with(activity).load(homepage.getImageUrlText()).apply(optionsTV).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The overlay image is made visible only once its drawable has loaded.
                    holder.imgTextThematic.setVisibility(View.VISIBLE);
                    holder.imgTextThematic.setBackground(resource);
                }
            });

            holder.textSubCategory.setVisibility(View.GONE);
        } else {
            // Plain rows get a white background and show the section title as text.
            holder.sectionContent.setBackgroundColor(activity.getResources().getColor(R.color.white));
            holder.textSubCategory.setText(homepage.getTitle());
            holder.textSubCategory.setVisibility(View.VISIBLE);
        }

        // The listener is read at tap time, so one set after binding still receives the tap.
        // Nothing happens while it is null.
        holder.imageSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSeeMoreClicked(finalApiUrl, homepage.getTitle());
            }
        });

        holder.contentAdapter.setOnContentClickListener(new ContentAdapter.OnContentClickListener() {
            @Override
            public void onContentClicked(String contentID, String contentType, String seriesID, boolean isLarge) {
                // Content types are matched exactly. A "Channel" id is parsed as an int, so a
                // non-numeric id throws NumberFormatException. Any other type is ignored.
                if (contentType.equals("Movies")) {
                    DetailMovieActivity.newIntent(activity, contentID, null, isLarge);
                } else if (contentType.equals("Series")) {
                    DetailSeriesActivity.newIntent(activity, contentID, seriesID, null, isLarge);
                } else if (contentType.equals("Channel")) {
                    presenter.getChannel(Integer.parseInt(contentID));
                }
            }
        });
        holder.recyclerContent.setAdapter(holder.contentAdapter);
        // When posters are already in the map, the row fills now. See-more shows when there are
        // more than 9 posters: 12 show it and 9 hide it. addNineData gets the whole list. With no
        // entry, the progress bar and list keep their current visibility until addContentData
        // fills the row.
        if (contents != null) {
            if (contents.size() > 9) {
                holder.imageSeeMore.setVisibility(View.VISIBLE);
            } else {
                holder.imageSeeMore.setVisibility(View.GONE);
            }
            holder.contentAdapter.addNineData(contents);
            holder.progressBarContent.setVisibility(View.GONE);
            holder.recyclerContent.setVisibility(View.VISIBLE);
        }
        // One slot per position: a recycled holder leaves the slot of the row it showed before.
        int oldSlot = holders.indexOf(holder);
        if (oldSlot != -1) {
            holders.set(oldSlot, null);
        }
        // Pads with nulls so set can reach position. With 2 slots and position 4, nulls go in at
        // 2, 3 and 4, then slot 4 takes the holder.
        while (holders.size() <= position) {
            holders.add(null);
        }
        holders.set(position, holder);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Stores both references as given, so later changes the caller makes to these collections show
     * in the adapter.
     */
    public void replaceData(List<Homepage> data, HashMap<Homepage, List<Poster>> homepageContent) {
        this.data = data;
        this.homepageContent = homepageContent;
        notifyDataSetChanged();
    }

    /**
     * Copies the array into a new list and leaves the poster map as it was. Rows then bind with
     * posters only for the homepages the map already keys.
     */
    public void replaceData(Homepage[] data) {
        this.data = new ArrayList<>(Arrays.asList(data));
        notifyDataSetChanged();
    }

    public void refreshData() {
        // Clears in place, which also empties the same list or map the caller passed in through
        // the constructor or replaceData.
        this.data.clear();
        this.homepageContent.clear();
        notifyDataSetChanged();
    }

    public void clearContentData() {
        // Empties the poster list of every bound row and skips null slots. The sections in data
        // are left untouched.
        for (int i = 0; i < holders.size(); i++) {
            if (this.holders.get(i) != null) this.holders.get(i).contentAdapter.clearData();
        }
    }

    /**
     * Fills the row at adapter position pos once its posters arrive, using the same more-than-9
     * see-more rule as onBindViewHolder. If pos has no bound holder, whether a null slot or an
     * index past the list, the exception is caught and the call does nothing.
     */
    public void addContentData(Poster[] contents, int pos) {
        Log.d("Homepage", "addContentData: pos " + pos + " total " + contents.length);
        try {
            if (contents.length > 9) {
                this.holders.get(pos).imageSeeMore.setVisibility(View.VISIBLE);
            } else {
                this.holders.get(pos).imageSeeMore.setVisibility(View.GONE);
            }
            this.holders.get(pos).contentAdapter.addNineData(Arrays.asList(contents));
            this.holders.get(pos).progressBarContent.setVisibility(View.GONE);
            this.holders.get(pos).recyclerContent.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }


    }

    public void removeNoContentData(int pos) {
        Log.d("Homepage", "removeNoContentData: " + pos);
        // Removing a row shifts every later position down by one. The position-indexed holders
        // list is therefore emptied and rebuilt as rows bind again.
        this.data.remove(pos);
        this.holders.clear();
        notifyDataSetChanged();
    }

    public void setOnSeeMoreClickListener(OnHomeSeeMoreClickListener listener) {
        this.listener = listener;
    }

    class HomepageHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.imgTextThematic)
        ImageView imgTextThematic;

        @BindView(R.id.header_section)
        RelativeLayout sectionHeader;
        @BindView(R.id.text_sub_category_vod)
        TextView textSubCategory;
        @BindView(R.id.image_see_more)
        ImageView imageSeeMore;
        @BindView(R.id.section_content)
        View sectionContent;
        @BindView(R.id.recycler_content_list)
        RecyclerView recyclerContent;
        @BindView(R.id.content_progress_bar)
        ProgressBar progressBarContent;
        ContentAdapter contentAdapter;

        /**
         * Runs once per inflated row. It binds the fields, then gives the inner list a horizontal
         * LinearLayoutManager, a ContentItemDecoration and nested scrolling turned off. It reads
         * the outer adapter's activity, which is why the class is an inner, non-static one.
         */
        public HomepageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            recyclerContent.setHasFixedSize(false);
            recyclerContent.setLayoutManager(
                    new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            recyclerContent.addItemDecoration(new ContentItemDecoration(activity));
            recyclerContent.setNestedScrollingEnabled(false);
        }
    }
}
