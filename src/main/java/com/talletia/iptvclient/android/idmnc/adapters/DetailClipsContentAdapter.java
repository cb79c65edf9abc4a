/*
 * Shows a horizontal list of clip items, each with a center-cropped image loaded by Glide and a
 * title, and reports taps on a whole item to an optional listener. ButterKnife fills the holder's
 * fields from the item layout when the holder is created, and onBindViewHolder then fills them for
 * each position. Data is swapped wholesale through replaceData, which triggers a full rebind.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.models.ClipItem;

import java.util.ArrayList;
import java.util.List;

public class DetailClipsContentAdapter extends RecyclerView.Adapter<DetailClipsContentAdapter.DetailClipsContentHolder> {
    private List<ClipItem> data;
    private Context context;
    private OnClipsItemClickListener listener;
    public DetailClipsContentAdapter(Context context) {
        this.data = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public DetailClipsContentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_holder_clips_horizontal, viewGroup, false);
        return new DetailClipsContentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailClipsContentHolder holder, int pos) {
        ClipItem content = data.get(pos);
        // The gradient placeholder shows while the image loads, so a recycled cell does not keep
        // showing the previous clip's picture.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_default_thumb_gradient);

        Glide.with(context).load(content.getImage())
                .apply(requestOptions)
                .into(holder.imagePoster);

        holder.textTitle.setText(content.getTitle());
        holder.sectionContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after binding still takes
                // effect; the clip passed is the one captured for this position.
                if (listener != null) {
                    listener.onClipsItemClicked(content);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void replaceData(List<ClipItem> contents) {
        // Holds the caller's list, not a copy; later changes to it show up on the next rebind.
        this.data = contents;
        notifyDataSetChanged();
    }

    public void setOnClipsItemClickListener(OnClipsItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnClipsItemClickListener {
        void onClipsItemClicked(ClipItem clipItem);
    }

    class DetailClipsContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_content)
        LinearLayout sectionContent;

        @BindView(R.id.image_banner)
        ImageView imagePoster;

        @BindView(R.id.text_title)
        TextView textTitle;

        public DetailClipsContentHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three annotated fields through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
