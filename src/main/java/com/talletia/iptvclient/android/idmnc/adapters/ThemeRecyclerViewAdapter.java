/*
 * Shows themes as image tiles in a RecyclerView. Each row is inflated from the theme item layout
 * and its views are bound by ButterKnife in the holder. On bind, the row's group is tagged with
 * the theme id, and Glide loads the theme image center-cropped with a placeholder. replaceDate
 * swaps in a whole new list and redraws every row.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.models.Theme;

import java.util.ArrayList;
import java.util.Arrays;

public class ThemeRecyclerViewAdapter extends RecyclerView.Adapter<ThemeRecyclerViewAdapter.ThemeViewHolder> {

    private Context context;
    private ArrayList<Theme> themes;

    /**
     * The activity is kept as the context for Glide, and the fragment argument is not stored. The
     * caller's list is held by reference rather than copied.
     */
    public ThemeRecyclerViewAdapter(Activity context, Fragment fragment, ArrayList<Theme> themes) {
        this.context = context;
        this.themes = themes;
    }

    public ThemeRecyclerViewAdapter(Context context) {
        this.context = context;
        this.themes = new ArrayList<>();
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_recycler_view, parent, false);
        ThemeViewHolder themeViewHolder = new ThemeViewHolder(view);
        return themeViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, final int i) {
        final Theme theme = themes.get(i);
        holder.viewGroup.setTag(themes.get(i).getId());

        // Older platforms load the image over plain http
        String imgUrl = Build.VERSION.SDK_INT < 21? theme.getImgUrl().replace("https", "http") : theme.getImgUrl();

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_default_playlist);

        // Glide is tied to the stored context rather than the holder's view. When a holder is
        // recycled, a new load replaces any earlier request into the same ImageView.
        Glide.with(context).load(imgUrl).apply(requestOptions).into(holder.imageViewThemeItem);
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.relative_layout_item_theme_view_group) RelativeLayout viewGroup;
        @BindView(R.id.image_view_theme_item) ImageView imageViewThemeItem;

        ThemeViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    interface RecyclerViewThemeItemClickListener{
        void onClick(ArrayList<Theme> themeList, String id);
    }

    /**
     * Copies the array into a new list, which drops the adapter's reference to any list passed to
     * the constructor. A null array would throw in Arrays.asList.
     */
    public void replaceDate(Theme[] data) {
        this.themes = new ArrayList<>(Arrays.asList(data));
        notifyDataSetChanged();
    }

    /**
     * Returns null only when the list is null. A position out of range still throws
     * IndexOutOfBoundsException.
     */
    public Theme getItem(int position) {
        if (this.themes != null) {
            return themes.get(position);
        } else {
            return null;
        }
    }

    public ArrayList<Theme> getAllItems() {
        return themes;
    }
}
