package tv.mirada.iris.android.androidcomponents.stbselector.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;

import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.domain.devices.GetCurrentDeviceUseCaseCompat;

/**
 * ArrayAdapter for the Spinner used to show the list of available devices.
 * The getView method has been overwritten to show different views for closed/open spinner
 */

public class STBListSelectorAdapter extends ArrayAdapter<Device> {

    /**
     * The row layout is given as the default resource, but both view methods inflate their own
     * layouts.
     */
    public STBListSelectorAdapter(Context context, ArrayList<Device> devices) {
        // We define the resource layout (non-open state)
        super(context, R.layout.stb_selector_row_item, R.id.textSpinnerSTBTitle, devices);
    }

    /**
     * Gets the serial number, and formats it depending on whether the device is PVR or STB
     * @param item The Device item
     * @return The name to be used in the list of devices
     */
    public String formatDeviceName(Device item) {
        String deviceName;

        // Create the STB string
        if (item instanceof PVR) {
            // A PVR gets its own name format; every other device, STB included, gets the STB
            // format. Both take the serial number as the argument.
            deviceName = getContext().getResources().getString(R.string.pref_logged_account_stb_stb_list_item_pvr_name, item.serialNumber);
        } else {
            deviceName = getContext().getResources().getString(R.string.pref_logged_account_stb_stb_list_item_stb_name, item.serialNumber);
        }

        return deviceName;
    }

    /**
     * getDropDownView must be overridden when we customise the layout of the view.
     * The current device is marked with the check image.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so no check-image
        // visibility carries over between rows.
        View row = inflater.inflate(R.layout.stb_selector_row_item, parent, false);
        STB currentDevice = GetCurrentDeviceUseCaseCompat.resolveCurrentDevice();
        Device item = getItem(position);

        // Create the STB string
        String deviceName = this.formatDeviceName(item);

        TextView textSpinnerItem = row.findViewById(R.id.textSpinnerSTBItem);
        textSpinnerItem.setText(deviceName);

        // Reference comparison: the check mark shows only when the list holds the very same object
        // the use case resolves, not an equal copy.
        if (currentDevice == item) {
            ImageView checkImageView = row.findViewById(R.id.pvr_check_button);
            checkImageView.setVisibility(View.VISIBLE);
        }

        return row;
    }

    /**
     * getView must be overriden when we want to change the layout respect the default.
     * Overriding getDropDownView method is not enough
     *
     * This method is responsible to return the view when:
     *   - The spinner is closed (without being open)
     *   - The spinner is open and we go to leave it (right before being closed)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The closed spinner uses the title layout, while the open list uses the row layout passed
        // to the constructor.
        View row = inflater.inflate(R.layout.stb_selector_title_item, parent, false);

        Device item = getItem(position);
        // getItem can return null, for example while the adapter is being refilled; the title then
        // keeps its layout text.
        if (item != null) {

            // Create the STB string
            String deviceName = this.formatDeviceName(item);

            TextView textSpinnerTitle = row.findViewById(R.id.textSpinnerSTBTitle);
            textSpinnerTitle.setText(deviceName);
        }

        return row;
    }
}
