package tv.mirada.iris.android.androidcomponents.devices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;

public class DeviceListArrayAdapter extends ArrayAdapter<String> {

    /**
     * Constructor
     *
     * @param context List context
     * @param list List info
     */
    public DeviceListArrayAdapter(final Context context, final ArrayList<String> list) {
        // The layout given here is not used for rows; getView inflates device_list_dialog_item
        // itself.
        super(context, R.layout.package_list_item, list);
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup parent) {
        View v = view;
        // Recycled rows are reused without inflating again.
        if (v == null) {
            final LayoutInflater rowInflater = LayoutInflater.from(getContext());
            v = rowInflater.inflate(R.layout.device_list_dialog_item, parent, false);
        }

        final TextView devicename = (TextView) v.findViewById(R.id.device_list_dialog_item_label);
        String device = getItem(position);
        // Null or empty names clear the text, so a recycled row does not keep the name it showed
        // before.
        if (device != null && !"".equals(device)) {
            devicename.setText(device);
        } else {
            devicename.setText("");
        }

        return v;

    }

}
