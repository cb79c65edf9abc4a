/*
 * Binds a poster that may carry a saved watch position, and shows how far it was watched.
 * bindViews hands the Poster to PosterViewGroup and sets the click callback. When both the
 * duration and last-position strings are non-empty, it also shows the duration text and a
 * percentage progress bar; otherwise it hides both. The isAutoPlay field carries that outcome to
 * the click callback.
 */
package com.talletia.iptvclient.android.idmnc.adapters.genericadapter.holder;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.genericadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;
import com.talletia.iptvclient.android.idmnc.helpers.DateTimeUtils;
import com.talletia.iptvclient.android.idmnc.models.Poster;

public class ContinousHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.posterView)
    public PosterViewGroup posterView;
    @BindView(R.id.progressPoster)
    public ProgressBar progressPoster;
    @BindView(R.id.txtMinutePoster)
    public TextView txtMinutePoster;
    @BindView(R.id.parent_poster)
    public FixedAspectRatioFrameLayout parentPoster;

    /**
     * This is true only while the bound item has both values; every bind sets it again.
     */
    private boolean isAutoPlay = false;

    public ContinousHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    public void bindViews(final Poster content, final GenericContentAdapter.OnContentClickListener listener){
        posterView.setPosterView(content);
        posterView.setOnClickListener(view -> {
            if(listener != null){
                // isAutoPlay is read when the click happens, not when the listener is set, so it
                // holds the value stored further down in this same bind.
                listener.onContentClicked(content, isAutoPlay);
            }
        });

        // Both strings must be non-null; if either is empty the progress views are hidden.
        if (!content.getDurationMinute().equals("") &&
                !content.getLastTime().equals("")){
            int presentase;
            // Both parseLong calls throw NumberFormatException if a value is not a whole number.
            long spend = Long.parseLong(content.getLastTime());
            // duration is given in minutes, the last watched position in seconds
            long total = Long.parseLong(content.getDurationMinute()) * 60;
            isAutoPlay = true;
            // A zero duration or zero position gives 0 and avoids division by zero. For example,
            // lastTime "300" and durationMinute "10" give total 600, so 100 * 300 / 600 = 50.
            // Integer division truncates, so 299 seconds gives 49.
            if (total != 0 && spend != 0){
                presentase = (int) ((100 * spend) / total);
                Log.d("ContentAdapter", "onBindViewHolder: total " + total);
                Log.d("ContentAdapter", "onBindViewHolder: spend " + spend);
                Log.d("ContentAdapter", "onBindViewHolder: presentase " + (double) ((100 * spend) / total));
            }
            else presentase = 0;
            txtMinutePoster.setVisibility(View.VISIBLE);
            progressPoster.setVisibility(View.VISIBLE);
            // The label is built from the duration in minutes, not from the seconds in total.
            txtMinutePoster.setText(DateTimeUtils.parseTime(Long.parseLong(content.getDurationMinute())));
            progressPoster.setProgress(presentase);
        } else {
            isAutoPlay = false;
            txtMinutePoster.setVisibility(View.GONE);
            progressPoster.setVisibility(View.GONE);
        }
    }
}
