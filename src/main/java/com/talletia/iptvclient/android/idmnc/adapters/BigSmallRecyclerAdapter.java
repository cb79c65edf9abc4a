/*
 * Lays out video-on-demand posters in a RecyclerView as rows of up to three, keeping a flat model
 * list in vodModels and a row list in vodModelAdapters. addData converts incoming Poster or Theme
 * items to VODModel and appends them to the flat list. It then groups the new ones into rows
 * through convertVODModelAdapter and addModelAdapter. A null row is a loading placeholder, added
 * by addProgressView and removed at the start of each addData. Poster clicks are passed to the
 * registered OnItemClickListener.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;
import com.talletia.iptvclient.android.idmnc.helpers.PhoneUtils;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.models.Recommendation;
import com.talletia.iptvclient.android.idmnc.models.Theme;
import com.talletia.iptvclient.android.idmnc.models.VODModel;

import java.util.ArrayList;
import java.util.Collections;

public class BigSmallRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * VIEW_TYPE_LOADING marks a null row, the loading placeholder.
     */
    private static final int VIEW_TYPE_NORMAL = 1,
            VIEW_TYPE_BIG = 0, VIEW_TYPE_LOADING = 99;
    /**
     * Flips each time a big holder is inflated, so left and right layouts alternate in creation
     * order, not by adapter position.
     */
    private boolean isLeft = true;
    /**
     * Each entry holds up to three models from vodModels, or is null for the loading row; its size
     * is the item count.
     */
    private ArrayList<VODModelAdapter> vodModelAdapters;
    private ArrayList<VODModel> vodModels;
    private OnItemClickListener listener;
    private static final String TAG = BigSmallRecyclerAdapter.class.getSimpleName();
    private Context context;

    public interface OnItemClickListener {
        void onItemClicked(VODModel vodModel);
    }

    @Override
    public int getItemViewType(int position) {
        if (vodModelAdapters.get(position) != null) {
            int remainder = position % 3;
            if (remainder == 0
                    || remainder == 1 || remainder == 2) {
                return VIEW_TYPE_NORMAL;
            }
            return VIEW_TYPE_BIG;
        } else {
            return VIEW_TYPE_LOADING;
        }
    }

    public BigSmallRecyclerAdapter(Context context) {
        vodModelAdapters = new ArrayList<>();
        vodModels = new ArrayList<>();
        this.context = context;
    }

    /**
     * Keeps the caller's list object, so later addData calls append to it. No rows are built here,
     * so nothing shows until addData runs.
     */
    public BigSmallRecyclerAdapter(Context context, @NonNull ArrayList<VODModel> vodModels) {
        vodModelAdapters = new ArrayList<>();
        this.vodModels = vodModels;
        this.context = context;

    }

    class ProgressHolder extends RecyclerView.ViewHolder {

        public ProgressHolder(View v) {
            super(v);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        ViewGroup.LayoutParams params;
        // Containers are sized from the screen width rather than the parent; on a 1080-pixel-wide
        // screen a big container is 1080 by 1080 and a normal one 1080 by 540.
        int width = PhoneUtils.getScreenResolutionWidth(parent.getContext());
        if (viewType == VIEW_TYPE_BIG) {
            View viewParent;
            // Big rows alternate between left and right layouts
            if (isLeft) {
                viewParent = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_adapter_big_left, parent, false);
                isLeft = false;
            } else {
                viewParent =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_adapter_big_right, parent, false);
                isLeft = true;
            }
            FixedAspectRatioFrameLayout container = viewParent.findViewById(R.id.container_big);
            params = container.getLayoutParams();
            params.width = width;
            params.height = (width);
            container.setLayoutParams(params);
            view = viewParent;
        } else if (viewType == VIEW_TYPE_NORMAL) {
            view = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.layout_recycler_adapter_normal, parent,
                            false);
            FixedAspectRatioFrameLayout container = view.findViewById(R.id.imageConatiner);
            params = container.getLayoutParams();
            params.width = width;
            params.height = (width / 2);
            container.setLayoutParams(params);
        } else {
            // Loading rows get a ProgressHolder, which onBindViewHolder leaves unbound.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_adapter_loading, parent, false);
            return new ProgressHolder(v);
        }
        return new BigSmallViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the row, so a loading row is never cast to
        // BigSmallViewHolder.
        if (getItemViewType(position) != VIEW_TYPE_LOADING) {
            BigSmallViewHolder viewHolder = (BigSmallViewHolder) holder;
            ArrayList<VODModel> vodModel =
                    vodModelAdapters.get(position).getVodModelsAdapter();
            // Each slot shows the model at the same index in the row, and slots past the row's
            // size are made invisible. Slots two and three are set visible again when filled
            // because holders are reused.
            if (vodModel.size() > 0) {
                viewHolder.posterViewGroup1.setPosterView(vodModel.get(0));
                viewHolder.posterViewGroup1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setonclick(vodModel.get(0));
                    }
                });
            } else {
                viewHolder.posterViewGroup1.setVisibility(View.INVISIBLE);
            }
            if (vodModel.size() > 1) {
                viewHolder.posterViewGroup2.setVisibility(View.VISIBLE);
                viewHolder.posterViewGroup2.setPosterView(vodModel.get(1));
                viewHolder.posterViewGroup2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setonclick(vodModel.get(1));
                    }
                });
            } else {
                viewHolder.posterViewGroup2.setVisibility(View.INVISIBLE);
            }
            if (vodModel.size() > 2) {
                viewHolder.posterViewGroup3.setVisibility(View.VISIBLE);
                viewHolder.posterViewGroup3.setPosterView(vodModel.get(2));
                viewHolder.posterViewGroup3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setonclick(vodModel.get(2));
                    }
                });
            } else {
                viewHolder.posterViewGroup3.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Counts rows, including the loading placeholder when present, not models.
        return vodModelAdapters.size();
    }

    /**
     * Appends the converted posters to the flat list, then groups them starting from the first new
     * index. For example, with 4 models held and 5 added, the size becomes 9 and
     * convertVODModelAdapter gets index 4. The placeholder is removed first, so the last row read
     * there is a real row.
     */
    public void addData(Poster[] vodModels) {
        removeProgressView();
        for (Poster model : vodModels) {
            this.vodModels.add(new VODModel(model));
        }
        if (this.vodModels.size() == 0) {
            convertVODModelAdapter(this.vodModels.size());
        } else {
            convertVODModelAdapter(this.vodModels.size() - vodModels.length);
        }
    }

    /**
     * Same steps as the Poster overload, for Theme items.
     */
    public void addData(Theme[] vodModels) {
        removeProgressView();
        for (Theme model : vodModels) {
            this.vodModels.add(new VODModel(model));
        }
        if (this.vodModels.size() == 0) {
            convertVODModelAdapter(this.vodModels.size());
        } else {
            convertVODModelAdapter(this.vodModels.size() - vodModels.length);
        }
    }

    public void removeProgressView() {
        // The removal is reported at the position just past the remaining rows, where an appended
        // placeholder sits.
        vodModelAdapters.removeAll(Collections.singleton(null));
        notifyItemRemoved(vodModelAdapters.size());
    }

    public void addProgressView() {
        // Adds a placeholder only if none exists, so repeated calls keep a single loading row.
        if (!vodModelAdapters.contains(null)) {
            vodModelAdapters.add(null);
        }
        notifyItemInserted(vodModelAdapters.size());
    }

    public void replaceData(Recommendation[] vodModels) {
        // Only the flat list is replaced; the row list is not rebuilt here.
        this.vodModels = VODModel.convertRecommendation(vodModels);
        notifyItemRemoved(vodModelAdapters.size());
    }

    /**
     * Used for both big and normal rows, so each of their layouts must contain the three poster
     * ids that ButterKnife.bind requires.
     */
    class BigSmallViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.poster_view_group_1)
        PosterViewGroup posterViewGroup1;
        @BindView(R.id.poster_view_group_2)
        PosterViewGroup posterViewGroup2;
        @BindView(R.id.poster_view_group_3)
        PosterViewGroup posterViewGroup3;

        public BigSmallViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * True only with no rows at all; a lone loading placeholder counts as an item.
     */
    public boolean isEmpty() {
        return vodModelAdapters.size() == 0;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards a poster click to the listener; with none set, the click is only logged.
     */
    private void setonclick(VODModel vodModel) {
        Log.d(TAG, "setonclick: clicked");
        if (listener != null) {
            listener.onItemClicked(vodModel);
        }
    }

    /**
     * One row: the up-to-three models shown by a single BigSmallViewHolder.
     */
    private class VODModelAdapter {
        private ArrayList<VODModel> vodModelsAdapter;

        public VODModelAdapter() {
            vodModelsAdapter = new ArrayList<>();
        }

        public ArrayList<VODModel> getVodModelsAdapter() {
            return vodModelsAdapter;
        }

        public void addVodModelsAdapter(VODModel vodModelAdapter) {
            this.vodModelsAdapter.add(vodModelAdapter);
        }

        public void setVodModelsAdapter(ArrayList<VODModel> vodModelsAdapter) {
            this.vodModelsAdapter = vodModelsAdapter;
        }

        @Override
        public String toString() {
            return "VODModelAdapter{" +
                    "vodModelsAdapter=" + vodModelsAdapter +
                    '}';
        }
    }

    // Tops up the last partial row, then appends rows of three models
    private void convertVODModelAdapter(int index) {
        // The target row count is the model count divided by three and rounded up; for example, 7
        // models give 3 rows.
        int vodSize = divideAndRoundUp(vodModels.size(), 3);
        int vodAdapterSize = vodModelAdapters.size();
        if (vodAdapterSize > 0) {
            VODModelAdapter vodModelAdapter = vodModelAdapters.get(vodModelAdapters.size() - 1);
            int vodModelAdapterSize = vodModelAdapter.getVodModelsAdapter().size();
            // A row is partial when it holds fewer than three models; it is filled up to three
            // before new rows are appended.
            if (vodModelAdapterSize % 3 != 0) {
                for (int i = vodModelAdapterSize; i < 3; i++) {
                    vodModelAdapter.addVodModelsAdapter(vodModels.get(index));
                }
                notifyItemRangeChanged(vodAdapterSize - 1, vodAdapterSize);
            }
        }
        // Rows are appended until the row count reaches the target. addModelAdapter reads the
        // current row count, so each new row must be filled before it is added to the list.
        for (int i = vodModelAdapters.size(); i < vodSize; i++) {
            vodModelAdapters.add(addModelAdapter(new VODModelAdapter(), 3));
        }
        notifyItemRangeInserted(vodAdapterSize + 1, vodSize);
    }

    /**
     * Fills a row with the models at flat indices rowCount * maxItem up to rowCount * maxItem +
     * maxItem - 1, where rowCount is the row list's current size, skipping indices past the end.
     * With 7 models and 2 rows, the new row gets only index 6.
     */
    private VODModelAdapter addModelAdapter(VODModelAdapter vodModelAdapter, int maxItem) {
        for (int i = 0; i < maxItem; i++) {
            int positionTmp = (vodModelAdapters.size() * maxItem) + i;
            if ((positionTmp) < vodModels.size()) {
                vodModelAdapter.getVodModelsAdapter().add(vodModels.get(positionTmp));
            }
        }
        return vodModelAdapter;
    }

    /**
     * Ceiling division for integers. Zero in either argument gives 0. With a positive quotient it
     * adds denominator - 1 first, so (7 + 2) / 3 = 3. With a negative quotient, Java's truncation
     * toward zero already rounds up, so -7 / 3 = -2.
     */
    private int divideAndRoundUp(int numerator, int denominator) {
        if (numerator == 0 || denominator == 0) return 0;

        int sign = (numerator > 0 ? 1 : -1) * (denominator > 0 ? 1 : -1);

        if (sign > 0)
            return (numerator + denominator - 1) / denominator;
        else
            return numerator / denominator;
    }


}
