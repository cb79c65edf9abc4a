/*
 * Shows similar content as posters and reports taps with the item's id and type. Rows come from a
 * SimilarContent list given to the constructor or to replaceData, and that list is kept by
 * reference. Each bind loads the image URL into the holder's poster view. It also installs a click
 * handler that passes the id as text, plus the type, to the listener read at tap time.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.holder.ContentHolder;
import com.talletia.iptvclient.android.idmnc.models.SimilarContent;

import java.util.ArrayList;

public class SimilarContentAdapter extends RecyclerView.Adapter<ContentHolder> {
    /**
     * May stay null; taps are then ignored.
     */
    private OnContentClickListener listener;

    private Context context;
    private ArrayList<SimilarContent> contents;

    public SimilarContentAdapter(Context context) {
        this.contents = new ArrayList<>();
        this.context = context;
    }

    public SimilarContentAdapter(Context context, ArrayList<SimilarContent> contents) {
        this.contents = contents;
        this.context = context;
    }

    @Override
    public ContentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_holder_content, viewGroup, false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentHolder contentHolder, int i) {
        final SimilarContent content = contents.get(i);

        // Only the image URL is passed here, unlike the search adapter that hands over a whole
        // Poster.
        contentHolder.posterViewGroup.setPosterView(content.getImageUrl());

        // Reset on every bind so a recycled holder reports the item it now shows.
        contentHolder.posterViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // String.valueOf turns the id into text; for example, 42 becomes "42".
                    listener.onContentClicked(String.valueOf(content.getId()), content.getType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public void replaceData(ArrayList<SimilarContent> contents) {
        // No copy is made; the given list becomes the backing list.
        this.contents = contents;
        notifyDataSetChanged();
    }

    public SimilarContent getItem(int position) {
        return contents.get(position);
    }

    public interface OnContentClickListener {
        void onContentClicked(String contentId,
                              String contentType);
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.listener = listener;
    }
}
