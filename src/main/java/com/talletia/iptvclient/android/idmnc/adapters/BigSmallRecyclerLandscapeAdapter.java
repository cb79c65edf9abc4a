/*
 * Shows a vertical list of rows, each holding up to nine posters taken in order from a flat list
 * of video models. The addData methods append new models to the flat list and then regroup them:
 * the last partial row is topped up to nine and new rows are created for the rest, so row k holds
 * items 9k to 9k+8. A null entry in the row list stands for a loading indicator. getItemViewType
 * maps that entry to the loading layout, rows with more than one item to the big layout and
 * single-item rows to the normal one. Binding fills each poster slot from its row, hides unused
 * slots and sends clicks to the listener given to setListener.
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

public class BigSmallRecyclerLandscapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = BigSmallRecyclerAdapter.class.getSimpleName();
    private Context context;
    /**
     * Flips each time a big row view is created, so big layouts alternate between the left and
     * right variants in creation order. Because RecyclerView reuses holders, this follows holder
     * creation rather than adapter position.
     */
    private boolean isLeft = true;
    private BigSmallRecyclerAdapter.OnItemClickListener listener;

    /**
     * Rows shown by the list, one per adapter position; a null entry is the loading placeholder
     * added by addProgressView.
     */
    private ArrayList<LandscapeVODModelAdapter> vodModelAdapters = new ArrayList<>();
    /**
     * Flat list of every model received so far, in arrival order; the rows above are consecutive
     * slices of it.
     */
    private ArrayList<VODModel> vodModels = new ArrayList<>();
    private static final int VIEW_TYPE_BIG = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 99;

    public BigSmallRecyclerLandscapeAdapter(Context context) {
        this.context = context;
    }

    public BigSmallRecyclerLandscapeAdapter(Context context, @NonNull ArrayList<VODModel> vodModel) {
        this.vodModels = vodModel;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The loading placeholder is the only null entry, so any non-null entry is a poster row.
        if (vodModelAdapters.get(position) != null) {
            // A row of two to nine items gets the big layout; only a row with one item or none
            // gets the normal layout.
            if (vodModelAdapters.get(position).getVodModelsAdapter().size() > 1) {
                return VIEW_TYPE_BIG;
            }
            return VIEW_TYPE_NORMAL;
        }
        return VIEW_TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1;
        // Both poster layouts are sized from the screen width: the big container becomes a square
        // (1080 wide gives 1080 x 1080) and the normal image container is half as tall (1080 x
        // 540).
        int width = PhoneUtils.getScreenResolutionWidth(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_BIG:
                if (isLeft) {
                    v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_adapter_big_left, parent, false);
                    isLeft = false;
                } else {
                    v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_adapter_big_right, parent, false);
                    isLeft = true;
                }
                FixedAspectRatioFrameLayout frameLayout = v1.findViewById(R.id.container_big);
                ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width;
                frameLayout.setLayoutParams(layoutParams);
                break;
            case VIEW_TYPE_NORMAL:
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_adapter_normal, parent, false);
                FixedAspectRatioFrameLayout normalFrameLayout = v1.findViewById(R.id.imageConatiner);
                ViewGroup.LayoutParams normalLayoutParams = normalFrameLayout.getLayoutParams();
                normalLayoutParams.width = width;
                normalLayoutParams.height = width / 2;
                normalFrameLayout.setLayoutParams(normalLayoutParams);
                break;
            case VIEW_TYPE_LOADING:
            default:
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_adapter_loading, parent, false);
                // Loading rows return early with their own holder, because the poster holder
                // requires all nine slot ids.
                return new LandscapeProgressHolder(v1);
        }
        // Both big and normal layouts reach this holder, whose binding requires all nine poster
        // slot ids, so the normal layout must contain them too.
        return new BigSmallRecyclerLandscapeAdapter.LandscapeBigSmallViewHolder(v1);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Loading rows have nothing to bind.
        if (getItemViewType(i) != VIEW_TYPE_LOADING) {
            LandscapeBigSmallViewHolder holder = (LandscapeBigSmallViewHolder) viewHolder;
            // Each slot n below shows item n-1 of this row when the row is long enough. Each click
            // listener captures the row list and a fixed index, so a click reports the model at
            // that index.
            ArrayList<VODModel> vodModel = vodModelAdapters.get(i).getVodModelsAdapter();
            if (vodModel.size() > 0) {
                holder.posterViewGroup1.setPosterView(vodModel.get(0));
                holder.posterViewGroup1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setonclick(vodModel.get(0));
                    }
                });
            } else {
                // Missing slots among the first six are made invisible rather than gone, so the
                // layout keeps their space.
                holder.posterViewGroup1.setVisibility(View.INVISIBLE);
            }
            if (vodModel.size() > 1) {
                holder.posterViewGroup2.setVisibility(View.VISIBLE);
                holder.posterViewGroup2.setPosterView(vodModel.get(1));
                holder.posterViewGroup2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setonclick(vodModel.get(1));

                    }
                });
            } else {
                holder.posterViewGroup2.setVisibility(View.INVISIBLE);
            }
            if (vodModel.size() > 2) {
                holder.posterViewGroup3.setVisibility(View.VISIBLE);
                holder.posterViewGroup3.setPosterView(vodModel.get(2));
                holder.posterViewGroup3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setonclick(vodModel.get(2));

                    }
                });
            } else {
                holder.posterViewGroup3.setVisibility(View.INVISIBLE);
            }
            if (vodModel.size() > 3) {
                holder.posterViewGroup4.setVisibility(View.VISIBLE);
                holder.posterViewGroup4.setPosterView(vodModel.get(3));
                holder.posterViewGroup4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setonclick(vodModel.get(3));

                    }
                });

            } else {
                holder.posterViewGroup4.setVisibility(View.INVISIBLE);

            }
            if (vodModel.size() > 4) {
                holder.posterViewGroup5.setVisibility(View.VISIBLE);
                holder.posterViewGroup5.setPosterView(vodModel.get(4));
                holder.posterViewGroup5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setonclick(vodModel.get(4));

                    }
                });

            } else {
                holder.posterViewGroup5.setVisibility(View.INVISIBLE);
            }
            if (vodModel.size() > 5) {
                holder.posterViewGroup6.setVisibility(View.VISIBLE);
                holder.posterViewGroup6.setPosterView(vodModel.get(5));
                holder.posterViewGroup6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setonclick(vodModel.get(5));

                    }
                });

            } else {
                holder.posterViewGroup6.setVisibility(View.INVISIBLE);

            }
            if (vodModel.size() > 6) {
                holder.posterViewGroup7.setVisibility(View.VISIBLE);
                holder.posterViewGroup7.setPosterView(vodModel.get(6));
                holder.posterViewGroup7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setonclick(vodModel.get(6));
                    }
                });

            } else {
                // For the last three slots, big rows keep the empty space with INVISIBLE while
                // normal rows drop it with GONE; type 0 is VIEW_TYPE_BIG.
                if (getItemViewType(i) == 0) {
                    holder.posterViewGroup7.setVisibility(View.INVISIBLE);
                } else {
                    holder.posterViewGroup7.setVisibility(View.GONE);
                }
            }
            if (vodModel.size() > 7) {
                holder.posterViewGroup8.setVisibility(View.VISIBLE);
                holder.posterViewGroup8.setPosterView(vodModel.get(7));
                holder.posterViewGroup8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setonclick(vodModel.get(7));
                    }
                });

            } else {
                if (getItemViewType(i) == 0) {
                    holder.posterViewGroup8.setVisibility(View.INVISIBLE);
                } else {
                    holder.posterViewGroup8.setVisibility(View.GONE);
                }
            }
            if (vodModel.size() > 8) {
                holder.posterViewGroup9.setVisibility(View.VISIBLE);
                holder.posterViewGroup9.setPosterView(vodModel.get(8));
                holder.posterViewGroup9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setonclick(vodModel.get(8));

                    }
                });

            } else {
                if (getItemViewType(i) == 0) {
                    holder.posterViewGroup9.setVisibility(View.INVISIBLE);
                } else {
                    holder.posterViewGroup9.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Counts rows, including the loading placeholder while it is present.
        return vodModelAdapters.size();
    }

    /**
     * Wraps each poster in a model, appends the models to the flat list and groups the new ones
     * into rows. The loading placeholder is removed first, so the last entry seen by the
     * regrouping is a real row. The start index passed on is the flat index of the first new item;
     * for example, with 20 models already held and 10 new posters, it is 20.
     */
    public void addData(Poster[] posters) {
        removeProgressView();
        for (Poster poster : posters) {
            vodModels.add(new VODModel(poster));
        }
        // The flat list is still empty here only when no models have been received at all, and
        // grouping then starts at 0.
        if (vodModels.size() == 0) {
            convertVODModelAdapter(vodModels.size());
        } else {
            convertVODModelAdapter(vodModels.size() - posters.length);
        }
    }

    /**
     * Same flow as for posters.
     */
    public void addData(Theme[] themes) {
        removeProgressView();
        for (Theme theme : themes) {
            vodModels.add(new VODModel(theme));
        }
        // When no rows exist yet, grouping starts at flat index 0, so every model held so far is
        // placed into rows.
        if (vodModelAdapters.size() == 0) {
            convertVODModelAdapter(vodModelAdapters.size());
        } else {
            convertVODModelAdapter(vodModels.size() - themes.length);
        }
    }

    /**
     * Removes every null entry, so any number of placeholders is cleared. The removal is then
     * reported at the position just past the remaining rows, where the placeholder sat.
     */
    public void removeProgressView() {
        vodModelAdapters.removeAll(Collections.singleton(null));
        notifyItemRemoved(vodModelAdapters.size());
    }

    public void addProgressView() {
        // At most one placeholder is kept, and it is added at the end of the rows.
        if (!vodModelAdapters.contains(null)) {
            vodModelAdapters.add(null);
        }
        notifyItemInserted(vodModelAdapters.size());
    }

    public void replaceData(Recommendation[] recommendations) {
        // Swaps in a new flat list built from the recommendations without regrouping; existing
        // rows keep the models they already hold.
        vodModels = VODModel.convertRecommendation(recommendations);
        notifyItemRemoved(vodModelAdapters.size());
    }

    public boolean isEmpty() {
        // True only when there are no rows and no placeholder.
        if (vodModelAdapters.size() == 0) {
            return true;
        }
        return false;
    }


    public void setListener(BigSmallRecyclerAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Routes every slot click to the listener; a click before a listener is set is only logged.
     */
    private void setonclick(VODModel model) {
        Log.d(TAG, "setonclick: clicked");
        if (listener != null) {
            listener.onItemClicked(model);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(VODModel model);
    }

    /**
     * Holder for both poster layouts; ButterKnife fills the nine slot fields from the item view
     * through the generated binding class.
     */
    class LandscapeBigSmallViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.poster_view_group_1)
        PosterViewGroup posterViewGroup1;
        @BindView(R.id.poster_view_group_2)
        PosterViewGroup posterViewGroup2;
        @BindView(R.id.poster_view_group_3)
        PosterViewGroup posterViewGroup3;
        @BindView(R.id.poster_view_group_4)
        PosterViewGroup posterViewGroup4;
        @BindView(R.id.poster_view_group_5)
        PosterViewGroup posterViewGroup5;
        @BindView(R.id.poster_view_group_6)
        PosterViewGroup posterViewGroup6;
        @BindView(R.id.poster_view_group_7)
        PosterViewGroup posterViewGroup7;
        @BindView(R.id.poster_view_group_8)
        PosterViewGroup posterViewGroup8;
        @BindView(R.id.poster_view_group_9)
        PosterViewGroup posterViewGroup9;

        public LandscapeBigSmallViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the loading layout, which has no fields to bind.
     */
    class LandscapeProgressHolder extends RecyclerView.ViewHolder {

        public LandscapeProgressHolder(View view) {
            super(view);
        }
    }

    /**
     * Groups flat models into rows of nine, starting from indexStart, the flat index of the first
     * model not yet placed. A short last row is topped up first; new rows are then appended until
     * the row count reaches the flat size divided by nine, rounded up. Example: with rows of 9, 9
     * and 2 from 20 models, adding 10 more gives indexStart 20. The last row takes items 20 to 26
     * and becomes full, the target count is ceil(30 / 9) = 4, and one new row takes items 27 to
     * 29.
     */
    private void convertVODModelAdapter(int indexStart) {
        int dataSize = 9;
        // Target number of rows after grouping; for example, 20 models give 3.
        int convertDataMonitornya = divideAndRoundUp(vodModels.size(), dataSize);
        int before = 0;

        if (vodModelAdapters.size() > 0) {
            before = vodModelAdapters.size();
            // The last entry must be a row, not the null placeholder, which the callers remove
            // beforehand.
            LandscapeVODModelAdapter lastAdapter = vodModelAdapters.get(vodModelAdapters.size() - 1);
            int lastSizeAdapter = lastAdapter.getVodModelsAdapter().size();
            // A full row of nine is left untouched; a shorter one takes the next items, up to nine.
            if (lastSizeAdapter % 9 != 0) {
                // Position i in the last row maps to flat index indexStart + (i -
                // lastSizeAdapter), so the new items follow directly after those already there.
                // Filling stops at nine items or at the end of the flat list.
                for (int i = lastSizeAdapter; i < 9 && indexStart + i - lastSizeAdapter < vodModels.size(); i++) {
                    lastAdapter.addVodModelsAdapter(vodModels.get(indexStart + i - lastSizeAdapter));
                }
                notifyItemRangeChanged(before - 1, before);
            }
        }
        // New rows start at the current row count, so a row that was just topped up is not built
        // again.
        for (int i = vodModelAdapters.size(); i < convertDataMonitornya; i++) {
            LandscapeVODModelAdapter vodModelAdapter = new LandscapeVODModelAdapter();
            vodModelAdapter = addModelAdapter(vodModelAdapter, dataSize);
            vodModelAdapters.add(vodModelAdapter);
        }
        notifyItemRangeInserted(before + 1, convertDataMonitornya);
    }

    /**
     * Fills a row with the slice that belongs to the next row position; with divide 9 and three
     * rows already present, it takes flat indices 27 to 35, keeping only those below the flat
     * size. It must run before the row is added to the list, because the row count sets the
     * offset.
     */
    private LandscapeVODModelAdapter addModelAdapter(LandscapeVODModelAdapter model, int divide) {
        for (int j = 0; j < divide; j++) {
            int index = vodModelAdapters.size() * divide + j;
            if (index < vodModels.size()) {
                model.getVodModelsAdapter().add(vodModels.get(index));
            }
        }
        return model;
    }

    /**
     * Integer division rounded up when both operands have the same sign; for example, 20 and 9
     * give (20 + 8) / 9 = 3. A zero operand returns 0, and for opposite signs, truncation toward
     * zero already rounds up.
     */
    private int divideAndRoundUp(int a, int b) {
        if (a == 0 || b == 0)
            return 0;

        int sign = (a > 0 ? 1 : -1) * (b > 0 ? 1 : -1);

        if (sign > 0) {
            return (a + b - 1) / b;
        } else {
            return a / b;
        }
    }

    /**
     * Models of one row, at most nine. The getter returns the live list, so addModelAdapter
     * appends through it directly.
     */
    private class LandscapeVODModelAdapter {
        private ArrayList<VODModel> vodModelsAdapter = new ArrayList<>();

        public LandscapeVODModelAdapter() {
        }

        public ArrayList<VODModel> getVodModelsAdapter() {
            return vodModelsAdapter;
        }

        public void addVodModelsAdapter(VODModel model) {
            vodModelsAdapter.add(model);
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

}
