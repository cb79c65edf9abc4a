/*
 * Shows content categories as rows, each with a title, a see-more icon and a horizontal inner list
 * of posters that may arrive after the row exists. addData keeps only categories that report
 * content. Posters for a category are later passed to addContentData by its position, or
 * removeNoContentData hides that row. Posters are cached per category so that a rebind restores
 * them, while the holders list lets late results reach a row already on screen. Poster taps start
 * DetailMovieActivity or DetailSeriesActivity through newIntent, and see-more taps go to the
 * listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration;
import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.mvp.detailmovie.DetailMovieActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailseries.DetailSeriesActivity;
import com.talletia.iptvclient.android.idmnc.mvp.vod.vodpageritem.ContentVodPagerItemContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryHolder> {

    private Activity activity;
    private List<Category> data;
    /**
     * Null until addContentData first runs when built with the short constructor; keyed by
     * Category, so lookups depend on Category's equals and hashCode.
     */
    private HashMap<Category, List<Poster>> categoryContent;
    private OnItemSeeMoreClickListener listener;
    private ContentVodPagerItemContract.Presenter presenter;
    /**
     * Holders are appended once each, when first bound, and never removed.
     */
    private List<SubCategoryHolder> holders;
    /**
     * Set only by the first constructor; the second leaves it null.
     */
    private String type;

    public SubCategoryAdapter(Activity activity, ContentVodPagerItemContract.Presenter presenter, String type) {
        this.data = new ArrayList<>();
        this.holders = new ArrayList<>();
        this.activity = activity;
        this.presenter = presenter;
        this.type = type;
    }

    /**
     * Receives posters already grouped by category, so rows can fill on first bind without
     * addContentData.
     */
    public SubCategoryAdapter(Activity activity,
                              ContentVodPagerItemContract.Presenter presenter,
                              List<Category> data,
                              HashMap<Category, List<Poster>> categoryContent) {
        this.data = data;
        this.categoryContent = categoryContent;
        this.holders = new ArrayList<>();
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public SubCategoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rowList = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_holder_category, viewGroup, false);
        return new SubCategoryHolder(rowList);
    }

    @Override
    public void onBindViewHolder(final SubCategoryHolder subCategoryHolder, int i) {
        final Category category = data.get(i);
        // A fresh inner adapter on every bind drops posters shown earlier in this holder; the
        // cached map is what refills it.
        subCategoryHolder.contentAdapter = new ContentAdapter(activity);


        // No content map when built without one; content is then delivered via addContentData
        List<Poster> content = categoryContent != null ? categoryContent.get(category) : null;

        subCategoryHolder.textSubCategory.setText(category.getTitle());

        subCategoryHolder.imageSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSeeMoreClicked(category.getApiUrl(), category.getTitle());
                }
            }
        });

        // A new pool per bind means this inner list never shares recycled poster views with other
        // categories.
        subCategoryHolder.recyclerContent.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        // Cleared first so repeated binds of one holder do not stack scroll listeners.
        subCategoryHolder.recyclerContent.clearOnScrollListeners();
        subCategoryHolder.recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Asks the outer view not to intercept touches while this horizontal list scrolls,
                // so the gesture stays with it.
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            }
        });

        subCategoryHolder.recyclerContent.setAdapter(subCategoryHolder.contentAdapter);

        if (content != null) {
            // More than nine posters shows the see-more icon: 10 shows it, 9 hides it.
            if (content.size() > 9) {
                subCategoryHolder.imageSeeMore.setVisibility(View.VISIBLE);
            } else {
                subCategoryHolder.imageSeeMore.setVisibility(View.GONE);
            }
            subCategoryHolder.contentAdapter.addNineData(content);
            subCategoryHolder.progressBarContent.setVisibility(View.GONE);
            subCategoryHolder.recyclerContent.setVisibility(View.VISIBLE);
        }

        subCategoryHolder.contentAdapter.setOnContentClickListener(new ContentAdapter.OnContentClickListener() {
            @Override
            public void onContentClicked(String contentId, String contentType, String contentTitle, boolean isAuth) {
                // Only the exact types "Movies" and "Series" start a screen; any other type is
                // ignored.
                if (contentType.equals("Movies")) {
                    DetailMovieActivity.newIntent(activity, contentId, null, isAuth);
                } else if (contentType.equals("Series")) {
                    DetailSeriesActivity.newIntent(activity, contentId, contentTitle, null, isAuth);

                }
            }
        });
        // Each holder is kept once; rows are later found by their adapter position.
        if (!holders.contains(subCategoryHolder)) {
            holders.add(subCategoryHolder);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Skipped categories never enter data, so positions given to addContentData and
     * removeNoContentData count only the kept ones; for example, totals 5, 0 and 3 give positions
     * 0 and 1.
     */
    public void addData(Category[] categories) {
        for (Category category : categories) {
            if (category.getTotalContent() != 0) {
                data.add(category);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * categoryPosition indexes the data list; the content is kept for the category and shown in
     * the row currently bound at that position, if any.
     */
    public void addContentData(List<Poster> content, int categoryPosition) {
        if (categoryContent == null) {
            categoryContent = new HashMap<>();
        }
        // Cached before the holder lookup, so a row not yet bound still gets these posters when it
        // is bound.
        categoryContent.put(data.get(categoryPosition), content);
        SubCategoryHolder holder = findHolder(categoryPosition);
        if (holder == null) {
            return;
        }
        if (content.size() > 9) {
            holder.imageSeeMore.setVisibility(View.VISIBLE);
        } else {
            holder.imageSeeMore.setVisibility(View.GONE);
        }
        // Same visibility rule and hand-off as in onBindViewHolder, applied to a row already on
        // screen.
        holder.contentAdapter.addNineData(content);
        holder.progressBarContent.setVisibility(View.GONE);
        holder.recyclerContent.setVisibility(View.VISIBLE);
    }

    private SubCategoryHolder findHolder(int position) {
        for (SubCategoryHolder holder : holders) {
            // After notifyDataSetChanged and before the next layout, every holder reports
            // NO_POSITION, so a lookup in that window matches nothing.
            if (holder.getAdapterPosition() == position) {
                return holder;
            }
        }
        return null;
    }

    /**
     * Hides the whole section of the row bound at that position, if any; the category stays in
     * data, so the row count does not change.
     */
    public void removeNoContentData(int categoryPosition) {
        // Does nothing when no bound holder reports this position, for example for a row scrolled
        // out of view.
        SubCategoryHolder holder = findHolder(categoryPosition);
        if (holder != null) {
            holder.sectionContent.setVisibility(View.GONE);
        }
    }

    class SubCategoryHolder extends RecyclerView.ViewHolder {
        ContentAdapter contentAdapter;
        @BindView(R.id.section_content)
        RelativeLayout sectionContent;
        @BindView(R.id.header_section)
        RelativeLayout sectionHeader;
        @BindView(R.id.text_sub_category_vod)
        TextView textSubCategory;
        @BindView(R.id.image_see_more)
        ImageView imageSeeMore;
        @BindView(R.id.recycler_content_list)
        RecyclerView recyclerContent;
        @BindView(R.id.content_progress_bar)
        ProgressBar progressBarContent;

        public SubCategoryHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // These are set once per holder here, so the decoration is added only once; adding it
            // on each bind would stack spacing.
            recyclerContent.setHasFixedSize(false);
            recyclerContent.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            recyclerContent.addItemDecoration(new ContentItemDecoration(activity));
            // The inner list does not take part in nested scrolling with its parent.
            recyclerContent.setNestedScrollingEnabled(false);
        }
    }

    public interface OnItemSeeMoreClickListener {
        void onSeeMoreClicked(String apiUrl, String categoryName);
    }

    /**
     * Read only when the icon is tapped, so it can be set before or after rows are bound.
     */
    public void setOnSeeMoreClickListener(OnItemSeeMoreClickListener listener) {
        this.listener = listener;
    }
}
