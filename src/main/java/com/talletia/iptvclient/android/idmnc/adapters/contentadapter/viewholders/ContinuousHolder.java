/*
 * Binds a continue-watching item: draws the poster, works out how far the viewer got as a
 * percentage of the running time, and shows either the running time or a season and episode label.
 * The click handler reads the isAutoPlay field at tap time, so the value set by the latest bind is
 * the one reported. The more button hands the item to a separate listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

import id.cyvobex.network.models.legacy.ContentType;
import id.cyvobex.network.models.legacy.Poster;

public class ContinuousHolder extends RecyclerView.ViewHolder {
    public PosterViewGroup posterView;
    public ProgressBar progressPoster;
    public TextView txtMinutePoster;
    public ImageView buttonMore;
    /**
     * Set per bind, and true only when both a duration and a last watched time are non-empty.
     */
    private boolean isAutoPlay = false;

    public ContinuousHolder(View itemView) {
        super(itemView);
        posterView = itemView.findViewById(R.id.posterView);
        progressPoster = itemView.findViewById(R.id.progressPoster);
        txtMinutePoster = itemView.findViewById(R.id.txtMinutePoster);
        buttonMore = itemView.findViewById(R.id.button_more);
    }

    public void bindViews(final Poster content, final GenericContentAdapter.OnContentClickListener listener,final GenericContentAdapter.OnClickMoreAction newListener,Integer position) {
        posterView.setPosterView(content, true,false,false, false);
        posterView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContentClicked(content,isAutoPlay,v,position);
            }
        });

        // These resets run on every bind so a recycled holder never shows the progress, text or
        // autoplay flag of its previous item.
        isAutoPlay = false;
        progressPoster.setProgress(0);
        txtMinutePoster.setText("");
        String lastTime= content.getLastTime();
        String durationContent= content.getDurationMinute();
        if(!content.getDurationMinute().equals("")&&!content.getLastTime().equals("")){
            long lastTimeInt = Long.parseLong(lastTime);
            // Duration arrives in minutes and is scaled by 60 to match the last time, treated as
            // seconds; 60 minutes and a last time of 1800 give 1800*100/3600 = 50 percent.
            long durationInt= Long.parseLong(durationContent)*60L;
            isAutoPlay= true;
            int progressPlaying;
            // A zero duration is caught here so the division below never divides by zero.
            if (durationInt == 0 || lastTimeInt == 0) {
                progressPlaying = 0;
            } else {
                progressPlaying= (int) (lastTimeInt*100/durationInt);
            }
            if (content.getDurationMinute()!= null || content.getDurationMinute() != ""){
                try {
                    int time = Integer.parseInt(content.getDurationMinute());
                    // Splits total minutes into hours and minutes: 90 gives 1h 30m, 45 gives 45m,
                    // 120 gives 2h.
                    int hours = time / 60;
                    int minutes = time % 60;

                    String formattedTime;

                    if (hours == 0) {
                        formattedTime = String.format("%02dm", minutes);
                    } else if (minutes == 0) {
                        formattedTime = String.format("%dh", hours);
                    } else {
                        formattedTime = String.format("%dh %02dm", hours, minutes);
                    }
                    txtMinutePoster.setVisibility(View.VISIBLE);

                    // if type contenttype is series
                    if (content.getType().equals(ContentType.Series.toString())){
                        txtMinutePoster.setText(getSeriesTitle(content));
                    }else{
                        txtMinutePoster.setText(formattedTime);
                    }
                    progressPoster.setProgress(progressPlaying);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (!content.getDurationMinute().equals("")) Long.parseLong(content.getDurationMinute());
        progressPoster.setVisibility(View.VISIBLE);
        buttonMore.setOnClickListener(v -> {
            if (newListener != null){
                newListener.onMoreClicked(content);
            }

        });
    }

    /**
     * Builds a label such as S2 - E03 from season 2 and episode 3, padding episodes below 10 with
     * a zero. Any exception while reading the core content is printed and yields an empty string,
     * which leaves the minute text blank.
     */
    private String getSeriesTitle(Poster content){
        try{
            int episode = content.getContentCore().getEpisode();
            String episodeTxt = "E"+ (episode < 10 ? "0"+episode : String.valueOf(episode));
            String season = String.valueOf(content.getContentCore().getSeason());
            return String.format("S%s - %s", String.valueOf(content.getContentCore().getSeason()), episodeTxt);
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
