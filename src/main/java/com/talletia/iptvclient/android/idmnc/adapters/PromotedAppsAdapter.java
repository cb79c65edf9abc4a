/*
 * Shows promoted apps as rows with a picture, name and description, and reports taps by app
 * package. replaceData swaps in a copy of the given array and redraws all rows. onBindViewHolder
 * fills each recycled holder from the list at its position, loading the image through Glide with
 * the adapter's context. The click listener can be set at any time, because each row reads it only
 * when tapped.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talletia.iptvclient.android.idmnc.R;
import id.cyvobex.network.models.legacy.PromotedApp;

import java.util.ArrayList;
import java.util.Arrays;

public class PromotedAppsAdapter extends RecyclerView.Adapter<PromotedAppsAdapter.PromotedAppsHolder> {

    private Context context;
    /**
     * Never null: it starts empty and is only ever replaced, not mutated, by replaceData.
     */
    private ArrayList<PromotedApp> promotedApps;

    private OnClickPromotedAppsListener listener;

    public PromotedAppsAdapter(Context context) {
        this.context = context;
        promotedApps = new ArrayList<>();
    }

    @NonNull
    @Override
    public PromotedAppsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_apps_explore_other, parent, false);
        return new PromotedAppsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PromotedAppsHolder holder, int position) {
        final PromotedApp promotedApp = promotedApps.get(position);
        // Centre-crops the image; the same drawable stands in while the image loads and after a
        // failed load.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.fav_icon_brisaza)
                .error(R.drawable.fav_icon_brisaza);
        Glide.with(context)
                .load(promotedApp.getImageUrl())
                .apply(requestOptions)
                .into(holder.imgExploreApp);

        holder.textExploreAppName.setText(promotedApp.getName());
        holder.textExploreAppDesc.setText(promotedApp.getDescription());

        // A new listener is set on every bind so a tap reports the app now shown in this recycled
        // row, not one bound earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPromotedAppsClicked(promotedApp.getAppPackage());
                }
            }
        });
    }

    public void replaceData(PromotedApp[] promotedApps) {
        // Copies the array's elements, so later writes to the array do not change the rows; a null
        // array throws.
        this.promotedApps = new ArrayList<>(Arrays.asList(promotedApps));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return promotedApps.size();
    }

    class PromotedAppsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_explore_app) ImageView imgExploreApp;
        @BindView(R.id.text_explore_app_name) TextView textExploreAppName;
        @BindView(R.id.text_explore_app_desc) TextView textExploreAppDesc;

        public PromotedAppsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickPromotedAppsListener {
        void onPromotedAppsClicked(String appPackage);
    }

    public void setOnPromotedAppsClickListener(OnClickPromotedAppsListener listener) {
        this.listener = listener;
    }
}
