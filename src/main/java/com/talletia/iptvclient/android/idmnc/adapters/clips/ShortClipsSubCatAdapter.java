/*
 * Shows a vertical list of sub-category rows, each with a title, a see-more icon and a horizontal
 * strip of posters. Binding a row asks the presenter to load that sub-category's posters and
 * passes the row position. addContentData and removeNoContentData take the same position and find
 * the holder kept at that index in holders. A row with more than maxChildItemShown posters shows
 * only that many and reveals the see-more icon, whose click hands the sub-category to the
 * show-more listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.clips;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration;
import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.pageritem.ShortClipsPagerItemContract;

import java.util.ArrayList;
import java.util.List;

public class ShortClipsSubCatAdapter extends RecyclerView.Adapter<ShortClipsSubCatAdapter.ClipsSubCategoryHolder> {

    private List<Category> data;
    /**
     * Indexed by adapter position. A slot is null when no holder is currently bound to that row.
     */
    private List<ClipsSubCategoryHolder> holders;
    private OnShowMoreClickedListener showMoreClickedListener;
    private ShortClipsContentAdapter.OnItemClipsContentClickListener childItemListener;
    private Context context;
    private ShortClipsPagerItemContract.Presenter presenter;
    private final String NO_LARGE_BANNER = "no";
    /**
     * Caps the posters shown in one row: with 12 posters the first 9 are shown and see-more
     * becomes visible.
     */
    private int maxChildItemShown = 9;

    public ShortClipsSubCatAdapter(Context context, ShortClipsPagerItemContract.Presenter presenter) {
        data = new ArrayList<>();
        holders = new ArrayList<>();
        this.presenter = presenter;
        this.context = context;
    }

    /**
     * The holder constructor reads this listener, so it has to be set before holders are created.
     * Holders that already exist keep the value they read.
     */
    public void setChildItemListener(ShortClipsContentAdapter.OnItemClipsContentClickListener listener) {
        this.childItemListener = listener;
    }

    /**
     * Read only when the see-more icon is clicked, so it must be non-null by the first click.
     */
    public void setShowMoreClickedListener(OnShowMoreClickedListener listener) {
        this.showMoreClickedListener = listener;
    }

    @NonNull
    @Override
    public ClipsSubCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holder_category, parent, false);
        return new ClipsSubCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClipsSubCategoryHolder holder, final int position) {
        final Category sub = data.get(position);
        // Holders are kept at the index of the row they are bound to; a rebound holder leaves its
        // old slot, so results that arrive by position reach the holder now showing that row.
        int oldSlot = holders.indexOf(holder);
        if (oldSlot != -1) {
            holders.set(oldSlot, null);
        }
        // Pads with nulls so that set(position) stays in range. For example, a first bind at
        // position 3 on an empty list adds four nulls.
        while (holders.size() <= position) {
            holders.add(null);
        }
        holders.set(position, holder);
        holder.textSubCategory.setText(sub.getTitle());
        // The lambda captures the category bound now, so a rebound holder reports its new row.
        holder.imageSeeMore.setOnClickListener(view -> showMoreClickedListener.onShowMoreClicked(sub));

        // A load is requested on every bind, rebinds during scrolling included. The id string is
        // parsed as an int, and a non-numeric id throws NumberFormatException.
        presenter.onLoadVideoSubCategories(Integer.parseInt(sub.getId()), position, NO_LARGE_BANNER);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addData(List<Category> data) {
        for (Category category : data) {
            // Categories reporting zero total content are skipped. Accepted ones are appended to
            // the current rows, never replacing them.
            if (category.getTotalContent() != 0) {
                this.data.add(category);
            }
        }
        notifyDataSetChanged();
    }

    public void addContentData(List<Poster> data, int position) {
        // Results for a position with no bound holder, or past the end of holders, are dropped.
        if (position >= holders.size() || holders.get(position) == null) {
            return;
        }

        // With 12 posters, items receives indexes 0 to 8 and see-more is shown. With 9 or fewer,
        // the whole list is passed on and see-more is hidden.
        if (data.size() > maxChildItemShown) {
            holders.get(position).imageSeeMore.setVisibility(View.VISIBLE);
            List<Poster> items = new ArrayList<>();
            for (int i = 0; i < maxChildItemShown; i++) {
                items.add(data.get(i));
            }

            holders.get(position).contentAdapter.replaceData(items);

        } else {
            holders.get(position).imageSeeMore.setVisibility(View.GONE);
            holders.get(position).contentAdapter.replaceData(data);
        }

        // Swaps the loading indicator for the filled strip once data has arrived.
        holders.get(position).progressBarContent.setVisibility(View.GONE);
        holders.get(position).recyclerContent.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only that row's content section. The category stays in data and in the item count.
     */
    public void removeNoContentData(int position) {
        if (position >= holders.size() || holders.get(position) == null) {
            return;
        }
        holders.get(position).sectionContent.setVisibility(View.GONE);
    }

    /**
     * Not static, so it can read the outer adapter's context and childItemListener. Each holder
     * owns one content adapter that is reused across binds.
     */
    class ClipsSubCategoryHolder extends RecyclerView.ViewHolder {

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

        ShortClipsContentAdapter contentAdapter;

        public ClipsSubCategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            contentAdapter = new ShortClipsContentAdapter(context, false);
            contentAdapter.setOnClipsItemClickListener(childItemListener);

            recyclerContent.setHasFixedSize(false);
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerContent.setLayoutManager(manager);
            recyclerContent.addItemDecoration(new ContentItemDecoration(context));
            recyclerContent.setNestedScrollingEnabled(false);
            recyclerContent.setAdapter(contentAdapter);

            // On every scroll state change and scroll step, asks the parent not to intercept
            // touches, so horizontal swipes stay with this strip inside the vertical list.
            recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
            });

        }
    }

    public interface OnShowMoreClickedListener {
        void onShowMoreClicked(Category subCategory);
    }
}
