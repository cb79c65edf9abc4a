/*
 * Shows a dialog fragment that draws PVR storage as a pie chart, with hour totals and free and
 * used percentages taken from the device repository's PVR. The layout is inflated and filled in
 * onCreateView. The fragment then registers as a device-service listener, so notifications of type
 * 100 or 300 refill the same views on the UI thread. onDestroyView unregisters the listener and
 * clears rootView, which updateCapacityViews checks first, so a refresh after teardown does
 * nothing. Each refresh rebuilds every slice and text from the current PVR values.
 */
package tv.mirada.iris.android.androidcomponents.pvrdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.common.PieChart;
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.model.NPVR;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.ServiceListener;
import tv.mirada.iris.android.androidinterface.service.ServiceNotification;

public class PvrStoragePiechartDialogFragment extends AppCompatDialogFragment implements ServiceListener {
    /**
     * Null before onCreateView and after onDestroyView; updateCapacityViews uses it as the sign
     * that the views exist.
     */
    public View rootView;

    @Override
    public final void onServiceNotification(ServiceNotification notification) {
        // Only device-service notifications are handled, and types other than 100 and 300 are
        // ignored.
        if (notification.service == AndroidIrisInterface.deviceService) {
            switch (notification.type) {
                case 100:
                case 300:
                    // getActivity() is null once the fragment is detached, so the refresh is
                    // skipped then; otherwise it is posted to the UI thread because views must
                    // only be changed there.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateCapacityViews();
                            }
                        });
                    }
                    break;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_capacity_piechart, container, false);
        updateCapacityViews();
        ((DeviceRepository) AndroidIrisInterface.deviceService).addListener(this);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ((DeviceRepository) AndroidIrisInterface.deviceService).removeListener(this);
        rootView = null;
    }

    public final void updateCapacityViews() {
        if (rootView != null) {
            try {
                TextView totalHours = rootView.findViewById(R.id.pvr_capacity_hours);
                TextView recordedHours = rootView.findViewById(R.id.pvr_capacity_recorded_hours);
                TextView scheduledHours = rootView.findViewById(R.id.pvr_capacity_scheduled_hours);
                TextView freeHours = rootView.findViewById(R.id.pvr_capacity_free_hours);
                TextView percentageFree = rootView.findViewById(R.id.capacity_free_percentage);
                TextView percentageUsed = rootView.findViewById(R.id.capacity_used_percentage);

                PieChart piechart = rootView.findViewById(R.id.capacity_piechart);

                // The chart is refilled on every notification, so old slices must be removed first
                // or they would pile up.
                piechart.clearSlices();

                RelativeLayout button = rootView.findViewById(R.id.dialog_button_accept);
                PVR capacity = ((DeviceRepository) AndroidIrisInterface.deviceService).getPvr();

                TextView title = rootView.findViewById(R.id.title_storage_dialog);
                if (capacity instanceof NPVR) {
                    // The title is only set while the fragment is shown as a dialog.
                    if (getDialog() != null) {
                        title.setText(getString(R.string.recordings_storage_npvr_dialog_title));
                    }
                } else {
                    if (getDialog() != null) {
                        title.setText(capacity.label);
                    }
                }


                if (capacity != null) {
                    // The device reports its storage in minutes.
                    float freeHoursValue = capacity.freeMinutes / 60f;
                    float recordedHoursValue = capacity.recordedMinutes / 60f;
                    float scheduledHoursValue = capacity.scheduledMinutes / 60f;
                    // Totals are in hours; for example 90 free, 30 recorded and 0 scheduled
                    // minutes give 1.5 + 0.5 + 0 = 2.0 hours.
                    float total = freeHoursValue + recordedHoursValue + scheduledHoursValue;

                    // Hours are turned back into minutes for formatting by multiplying by 60 and
                    // truncating to int.
                    freeHours.setText(DeliveryHelper.formatDurationMinutes(getActivity(), (int) (freeHoursValue * 60)));
                    recordedHours.setText(DeliveryHelper.formatDurationMinutes(getActivity(), (int) (recordedHoursValue * 60)));
                    scheduledHours.setText(DeliveryHelper.formatDurationMinutes(getActivity(), (int) (scheduledHoursValue * 60)));
                    freeHours.setText(DeliveryHelper.formatDurationMinutes(getActivity(), (int) (freeHoursValue * 60)));
                    // With the example above, free shows round(1.5 / 2.0 * 100) = 75% and used
                    // shows round(0.5 / 2.0 * 100) = 25%; when total is 0, both divisions give NaN
                    // and Math.round returns 0.
                    percentageFree.setText(Math.round(freeHoursValue / total * 100) + "%");
                    percentageUsed.setText(Math.round((recordedHoursValue + scheduledHoursValue) / total * 100) + "%");
                    totalHours.setText(DeliveryHelper.formatDurationMinutes(getActivity(), (int) (total * 60)));

                    // The cast truncates, so any total under one hour (say 0.5) draws one grey
                    // full slice instead of the three proportional ones.
                    if ((int) total == 0) {
                        piechart.addSlice(1.0f, R.color.grey);
                    } else {
                        piechart.addSlice(recordedHoursValue, R.color.pvr_capacity_recorded_hours_color);
                        piechart.addSlice(scheduledHoursValue, R.color.pvr_capacity_scheduled_hours_color);
                        piechart.addSlice(freeHoursValue, R.color.grey);
                    }
                }

                if (button != null) {
                    // The accept button only dismisses the dialog; the listener is set again on
                    // every refresh, replacing the previous one.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getDialog() != null) {
                                getDialog().dismiss();
                            }
                        }
                    });
                }
                UIPopupHelperKt.setPopupBackground(getDialog());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
