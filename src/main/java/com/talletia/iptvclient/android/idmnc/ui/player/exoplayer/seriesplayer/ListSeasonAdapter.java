/*
 * Turns a list of seasons into a ListAdapter whose rows show each season's title, with the row at
 * the selected index drawn in a dimmer colour. The caller passes the seasons and the selected
 * index once. seasonAdapter then builds an ArrayAdapter over the titles from toStringSequence and
 * overrides getView so rows are reused through a ViewHolder kept in each view's tag.
 */
package com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.seriesplayer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talletia.iptvclient.android.idmnc.R;

import id.cyvobex.network.models.legacy.Season;

import java.util.List;

public class ListSeasonAdapter {

    private final List<Season> seasons;
    private final Context context;
    /**
     * Zero-based index into seasons of the row to highlight, compared with each row position in
     * getView; it is set only in the constructor.
     */
    private int selectedSeason;

    public ListSeasonAdapter(Context context, List<Season> seasons, int selectedSeason) {
        this.context = context;
        this.seasons = seasons;
        this.selectedSeason = selectedSeason;
    }


    public ListAdapter seasonAdapter() {

        // The titles array handed to the ArrayAdapter fixes the row count at seasons.size() as it
        // is when this method is called.
        return new ArrayAdapter<String>(this.context, R.layout.item_season_list, toStringSequence()) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {

                ViewHolder viewHolder;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

                // A null convertView means no recycled row is available, so one is inflated and
                // its TextView cached in a ViewHolder tag; otherwise the holder from the earlier
                // inflation is read back, avoiding findViewById on every bind.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_season_list, null);
                    viewHolder = new ViewHolder();
                    viewHolder.title = convertView.findViewById(R.id.tv_season);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // fill data
                viewHolder.title.setText(toStringSequence()[position]);
                // Both branches set clickable and colour because recycled rows keep the previous
                // position's state; a row first bound at selected position 2 and reused at
                // position 5 would otherwise stay dimmed.
                if (selectedSeason == position) {
                    viewHolder.title.setClickable(true);
                    viewHolder.title.setTextColor(context.getResources().getColor(R.color.base_text_color_opacity_50));
                } else {
                    viewHolder.title.setClickable(false);
                    viewHolder.title.setTextColor(context.getResources().getColor(R.color.base_text_color));
                }

                return convertView;
            }

            class ViewHolder {
                TextView title;
            }
        };
    }

    /**
     * Titles are built in list order so index i matches seasons.get(i) and the row position; an
     * empty list yields an empty array and so no rows.
     */
    private String[] toStringSequence() {
        String[] seasonToString = new String[seasons.size()];
        for (int i = 0; i < seasons.size(); i++) {
            seasonToString[i] = seasons.get(i).getTitle();
        }

        return seasonToString;
    }

}
