/*
 * Shows the available devices in a spinner and lets the user pick the active set-top box.
 * onCreateView builds the presenter with this fragment as its delegate, attaches the adapter and
 * spinner, asks for a first refresh and then registers with the device repository. Each refresh
 * comes back through showDevices, which refills the adapter and selects the current device.
 * Device-service notifications of type 400 trigger further refreshes, and picking an item sets the
 * active STB. onDestroyView drops the view references and unregisters, so late callbacks find null
 * fields and do nothing.
 */
package tv.mirada.iris.android.androidcomponents.stbselector.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidcomponents.stbselector.presenter.STBListSelectorPresenter;
import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.model.NPVR;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.Service;
import tv.mirada.iris.android.androidinterface.service.ServiceListener;
import tv.mirada.iris.android.androidinterface.service.ServiceNotification;


/**
 * STB Selector
 */

public class STBListSelectorFragment extends Fragment implements AdapterView.OnItemSelectedListener, STBListSelectorPresenter.STBSelectorPresenterDelegate, ServiceListener {
    public static final int INITIAL_POSITION = 0;

    public STBListSelectorPresenter _presenter;
    public STBListSelectorAdapter _adapter;

    public Spinner _deviceSpinner;

    /**
     * Reacts on the main thread to notifications of type 400 sent by the device service
     * @param notification The received notification
     */
    @Override
    public void onServiceNotification(ServiceNotification notification) {
        Service deviceService = AndroidIrisInterface.deviceService;
        // Notifications from other services, or of any other type, are ignored.
        if (notification.service == deviceService && notification.type == 400) {
            // The refresh is posted to the main looper, so the adapter and spinner are only
            // touched on the UI thread whatever thread delivered the notification.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> _presenter.refreshDevices());
        }
    }

    @Override
    public void showDevices(List<Device> devices, STB currentDevice) {
        List<Device> itemList = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                // NPVR entries are dropped, so the spinner lists only the remaining devices.
                if (!(device instanceof NPVR)) {
                    itemList.add(device);
                }
            }
        }
        // The adapter is null once onDestroyView has run, so a refresh posted before the view was
        // destroyed does nothing here.
        if (_adapter != null) {
            _adapter.clear();
            _adapter.addAll(itemList);
        }

        if (_deviceSpinner != null) {
            // indexOf compares with equals; if currentDevice is null or was filtered out, the
            // result is -1 and the selection is left as it was.
            int currentItemPos = itemList.indexOf(currentDevice);
            if ((currentItemPos >= 0) && (currentItemPos < itemList.size()))
                _deviceSpinner.setSelection(currentItemPos);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Define the View to be used as UI for this fragment
        View view = inflater.inflate(R.layout.stb_list_selector, container, false);

        // Create the presenter with this fragment as the delegate
        _presenter = new STBListSelectorPresenter(this);

        // The device spinner
        _deviceSpinner = view.findViewById(R.id.stb_device_spinner);

        // Create our custom adapter, filled later with the list of devices
        _adapter = new STBListSelectorAdapter(getActivity(), new ArrayList<>());
        _deviceSpinner.setAdapter(_adapter);
        // The listener is attached before the first refresh, so a selection made by showDevices
        // can also reach onItemSelected and set the active STB.
        _deviceSpinner.setOnItemSelectedListener(this);

        // Call to update the devices
        _presenter.refreshDevices();

        // Registration comes after the first refresh; from here on, each matching notification
        // triggers another refresh.
        DeviceRepository devService = (DeviceRepository) AndroidIrisInterface.deviceService;
        devService.addListener(this);

        return view;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Clearing these makes showDevices and onItemSelected skip their work after the view is
        // gone.
        _adapter = null;
        _deviceSpinner = null;
        ((DeviceRepository) AndroidIrisInterface.deviceService).removeListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reacts only to this fragment's own spinner while its view and adapter still exist.
        if (_deviceSpinner != null && parent == _deviceSpinner && _adapter != null) {

            Object selectedItem = parent.getSelectedItem();
            // Selected items that are not STB instances are ignored.
            if (selectedItem instanceof STB)
                ((DeviceRepository) AndroidIrisInterface.deviceService).setActiveStb((STB) selectedItem);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
