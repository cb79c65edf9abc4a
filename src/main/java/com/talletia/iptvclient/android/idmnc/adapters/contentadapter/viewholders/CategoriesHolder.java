/*
 * Binds one category item: draws the poster as a circle, sets the category title from the same
 * Poster, and forwards taps on the poster to the adapter's content click listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentCategoriesBinding;

import id.cyvobex.network.models.legacy.Poster;

public class CategoriesHolder extends RecyclerView.ViewHolder {
    public TextView titleCategory;
    public PosterViewGroup posterView;

    public CategoriesHolder(ItemGenericContentCategoriesBinding binding) {
        super(binding.getRoot());
        posterView = binding.posterView;
        titleCategory = binding.tvTitleCategory;
    }

    /**
     * A null listener leaves the poster tappable but with no effect, and autoplay is always
     * reported false.
     */
    public void bindViews(final Poster content, final GenericContentAdapter.OnContentClickListener listener) {
        posterView.setPosterCircle(content);
        posterView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read from the holder when the tap happens rather than captured
                // at bind time, so it is wherever the holder sits at that moment.
                listener.onContentClicked(content, false, v, getPosition());
            }
        });
        titleCategory.setText(content.getTitle());
    }
}
