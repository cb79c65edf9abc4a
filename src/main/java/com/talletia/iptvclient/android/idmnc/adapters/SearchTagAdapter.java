/*
 * Shows search tags as a list of their titles. replaceData copies a Tags array into a new list and
 * redraws every row. getItem maps a tapped position back to its Tags object. The holder finds its
 * text view through ButterKnife when it is created.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.models.Tags;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchTagAdapter extends RecyclerView.Adapter<SearchTagAdapter.TagHolder> {

    private Context context;
    private ArrayList<Tags> arrayTag;

    public SearchTagAdapter(Context context) {
        this.arrayTag = new ArrayList<>();
        this.context = context;
    }

    public SearchTagAdapter(Context context, ArrayList<Tags> arrayTag) {
        this.context = context;
        // The caller's list is kept by reference, not copied as in replaceData.
        this.arrayTag = arrayTag;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_holder_search_tag, viewGroup, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(TagHolder channelHolder, int i) {
        final Tags tags = arrayTag.get(i);
        // Only the title is shown; callers reach the full object through getItem.
        channelHolder.textViewTag.setText(tags.getTitle());
    }

    @Override
    public int getItemCount() {
        return arrayTag.size();
    }

    public void replaceData(Tags[] tags) {
        this.arrayTag = new ArrayList<>(Arrays.asList(tags));
        notifyDataSetChanged();
    }

    public Tags getItem(int position) {
        return arrayTag.get(position);
    }

    class TagHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_search_tag)
        TextView textViewTag;

        public TagHolder(View itemView) {
            super(itemView);
            // Runs once per created holder, filling textViewTag before any bind uses it.
            ButterKnife.bind(this, itemView);
        }
    }
}
