/*
 * Shows a storage dialog listing total, recorded, scheduled and free recording time as durations,
 * free and used percentages, and a pie chart of the three amounts. onCreateView inflates the
 * layout, fills it once and registers with the live TV service. Change events from that service
 * with code 100 or 300 schedule work on the UI thread. onDestroyView unregisters and clears
 * rootView, so any later call to updateCapacityViews does nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.common.PieChart;

public class CapacityPieChartFragment extends BaseDialogFragment implements EventListener3 {
    public View rootView;

    @Override
    public final void onEvent(ChangeEvent event) {
        // Events from other sources are ignored, and the two accepted codes only act while the
        // fragment has an activity.
        if (event.source != ServiceRegistry.liveTvService) {
            return;
        }
        int code = event.code;
        if (code == 100 || code == 300) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new IndexedRunnable(this, 29));
            }
        }
    }

    /**
     * Any exception while finding views or formatting is printed and swallowed, so a refresh can
     * stop partway and leave some views showing older values.
     */
    public final void updateCapacityViews() {
        View view = rootView;
        if (view != null) {
            try {
                TextView recordingCapacityTextView = (TextView) view.findViewById(R.id.pvr_capacity_hours);
                TextView recordedTextView = (TextView) view.findViewById(R.id.pvr_capacity_recorded_hours);
                TextView scheduledTextView = (TextView) view.findViewById(R.id.pvr_capacity_scheduled_hours);
                TextView freeCapacityTextView = (TextView) view.findViewById(R.id.pvr_capacity_free_hours);
                TextView freePercentageTextView = (TextView) view.findViewById(R.id.capacity_free_percentage);
                TextView usedPercentageTextView = (TextView) view.findViewById(R.id.capacity_used_percentage);
                PieChart pieChartView = (PieChart) view.findViewById(R.id.capacity_piechart);
                // Slices are cleared first so each refresh redraws the chart instead of adding to
                // the previous slices.
                pieChartView.clearSlices();
                RelativeLayout acceptButton = (RelativeLayout) view.findViewById(R.id.dialog_button_accept);
                MediaSource mediaSource = ((PlaybackState) ServiceRegistry.liveTvService).getMediaSource();
                TextView dialogTitleTextView = (TextView) rootView.findViewById(R.id.title_storage_dialog);
                // An EmptyHolder source takes the recordings_storage_npvr_dialog_title string; any
                // other non-null source shows its own name; a null source leaves the title
                // unchanged.
                if (mediaSource instanceof EmptyHolder) {
                    if (getDialog() != null) {
                        dialogTitleTextView.setText(getString(R.string.recordings_storage_npvr_dialog_title));
                    }
                } else if (mediaSource != null) {
                    if (getDialog() != null) {
                        dialogTitleTextView.setText(mediaSource.name);
                    }
                }
                if (mediaSource != null) {
                    // The total sums free, recorded and scheduled hours, e.g. 10 + 4 + 6 = 20
                    // gives 50% free and 50% used; an all-zero source yields 0/0, and Math.round
                    // of NaN shows 0% for both.
                    float totalHours = (float) mediaSource.freeHours + mediaSource.recordedHours + mediaSource.scheduledHours;
                    Integer freeCapacityInMinutes = (int) (mediaSource.freeHours * 60);
                    freeCapacityTextView.setText(AppUtils.formatDuration(getActivity(), freeCapacityInMinutes));

                    Integer recordedInMinutes = (int) (mediaSource.recordedHours * 60);
                    recordedTextView.setText(AppUtils.formatDuration(getActivity(), recordedInMinutes));

                    Integer scheduledInMinutes = (int) (mediaSource.scheduledHours * 60);
                    scheduledTextView.setText(AppUtils.formatDuration(getActivity(), scheduledInMinutes));

                    Integer freeInMinutes = (int) (mediaSource.freeHours * 60);
                    freeCapacityTextView.setText(AppUtils.formatDuration(getActivity(), freeInMinutes));

                    freePercentageTextView.setText(Math.round(mediaSource.freeHours / totalHours * 100.0f) + "%");
                    usedPercentageTextView.setText(Math.round(((float) mediaSource.recordedHours + mediaSource.scheduledHours) / totalHours * 100.0f) + "%");

                    // The cast happens after multiplying, so fractional hours are kept: 2.5
                    // hours shows as 150 minutes.
                    Integer recordingCapacityInMinutes = (int) (totalHours * 60);
                    recordingCapacityTextView.setText(AppUtils.formatDuration(getActivity(), recordingCapacityInMinutes));
                    // Truncating to int means any total under one hour, e.g. 0.5, draws one grey
                    // placeholder slice instead of proportional slices.
                    if ((int) totalHours == 0) {
                        pieChartView.addSlice(1.0f, R.color.grey);
                    } else {
                        pieChartView.addSlice(mediaSource.recordedHours, R.color.pvr_capacity_recorded_hours_color);
                        pieChartView.addSlice(mediaSource.scheduledHours, R.color.pvr_capacity_scheduled_hours_color);
                        pieChartView.addSlice(mediaSource.freeHours, R.color.grey);
                    }
                }
                if (acceptButton != null) {
                    // The accept button is null-checked and its listener is reattached on every
                    // refresh.
                    acceptButton.setOnClickListener(new IndexedClickListener(this, 4));
                }
                AppUtils.applyDialogStyle(getDialog());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.dialog_capacity_piechart, viewGroup, false);
        updateCapacityViews();
        // Registration follows the first fill, and onDestroyView removes this same listener,
        // pairing each inflation with one removal.
        ServiceRegistry.liveTvService.addListener(this);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ServiceRegistry.liveTvService.removeListener(this);
        rootView = null;
    }
}
