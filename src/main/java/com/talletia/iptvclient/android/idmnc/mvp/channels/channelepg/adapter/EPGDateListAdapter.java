/*
 * Shows consecutive calendar days around today as tappable rows. Each day is kept twice, in two
 * lists filled by the same loop: once as a display label and once as the value handed to the
 * listener. Because both lists are filled together, index i in each refers to the same day. A tap
 * passes the selected day's date string, with " 00:00" appended, to the registered listener.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels.channelepg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class EPGDateListAdapter extends RecyclerView.Adapter<PickerHolder> {

    private ArrayList<String> stringArrayList;
    private ArrayList<String> stringDateList;
    private OnDateClickListener listener;
    /**
     * A pattern-only SimpleDateFormat uses the device's default locale, so month names follow the
     * system language, e.g. "05 March 2024" in English.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
    private SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");


    public interface OnDateClickListener {
        void onDateClicked(String date);
    }

    EPGDateListAdapter(@NonNull String[] strings) {
        this.stringArrayList = new ArrayList<>(Arrays.asList(strings));
    }

    /**
     * The argument is halved with integer division. For example, 7 becomes 3, so i runs from -3 to
     * 2 and gives six days: three before today, today, and two after. An input of 8 becomes 4 and
     * gives eight days.
     */
    public EPGDateListAdapter(int halfLength) {
        halfLength = halfLength / 2;
        stringArrayList = new ArrayList<>();
        stringDateList = new ArrayList<>();
        String timeNow = sdfTime.format(Calendar.getInstance().getTime());

        // Days from -halfLength up to (but excluding) +halfLength around today
        for (int i = halfLength * (-1); i < halfLength; i++) {
            // A fresh Calendar is taken for each offset, so every shift is measured from now and
            // offsets don't pile up across iterations.
            Calendar calendar1 = Calendar.getInstance();
            calendar1.add(Calendar.DAY_OF_YEAR, i);
            Date currentTime = calendar1.getTime();
            stringArrayList.add(sdf.format(currentTime));
            // The listener value is the same formatted day plus " 00:00", which marks the start of
            // that day in the form "dd MMMM yyyy HH:mm".
            stringDateList.add(sdf.format(currentTime)+" 00:00");
        }
    }


    @NonNull
    @Override
    public PickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_holder_epg_date_list, parent, false);
        return new PickerHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final PickerHolder holder, final int position) {
        holder.textTitle.setText(stringArrayList.get(position));
        holder.dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Sends the listener the midnight-stamped string for the bound position, not
                    // the label shown in the row.
                    listener.onDateClicked(stringDateList.get(position));
                }
            }
        });
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return stringArrayList.size();
    }

}
