/*
 * Redraws the quota fragment's usage pie chart from a percentage and writes the rounded value into
 * its label. It reads the chart and label from the fragment's binding on each run, so the
 * fragment's view must still exist.
 */
package unnamed;

import kotlin.math.MathKt;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.common.PieChart;

public final class PieChartUpdater implements Runnable {
    public final RecordingQuotaFragment owner;
    public final float percentage;

    public PieChartUpdater(RecordingQuotaFragment owner, float percentage) {
        this.owner = owner;
        this.percentage = percentage;
    }

    @Override
    public final void run() {
        RecordingQuotaFragment fragment = this.owner;

        TitleBinding viewHolder = fragment.getBinding().usageBinding;
        ((PieChart)viewHolder.chart).clearSlices();
        PieChart pieChart = (PieChart)viewHolder.chart;
        float f = this.percentage;
        pieChart.addSlice(f, R.color.focus);
        // The rest of 100 goes to the background slice: 30 gives slices of 30 and 70.
        pieChart.addSlice(100 - f, R.color.bg_bar);

        TextView textView = (TextView)viewHolder.label;
        int progressInt;
        // A NaN percentage shows 0 in the label, while the chart still receives the NaN values.
        if (Float.isNaN(f)) {
            progressInt = 0;
        } else {
            // Rounds half up, so 42.5 shows as 43.
            progressInt = MathKt.roundToInt(f);
        }
        String string = fragment.requireContext().getResources().getString(R.string.label_percentage, Integer.valueOf(progressInt));
        textView.setText(string);
    }
}
