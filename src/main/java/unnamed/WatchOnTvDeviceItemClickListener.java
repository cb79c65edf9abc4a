package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;

import tv.mirada.iris.android.androidcomponents.watchontv.WatchOnTvUseCase;
import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.STB;

/**
 * A row of the watch-on-TV device picker: the rows follow devicesInDialog, so the clicked box is
 * the one at that index; the picker closes and the item is sent to that box.
 */
public final class WatchOnTvDeviceItemClickListener implements AdapterView.OnItemClickListener {

    public final WatchOnTvUseCase watchOnTvUseCase;
    public final AppCompatDialog dialog;
    public final ArrayList<Device> devicesInDialog;
    public final ArrayList<STB> stbDevices;
    public final ArrayList<Recording> recordings;

    public WatchOnTvDeviceItemClickListener(WatchOnTvUseCase watchOnTvUseCase, AppCompatDialog dialog, ArrayList<Device> devicesInDialog,
                                            ArrayList<STB> stbDevices, ArrayList<Recording> recordings) {
        this.watchOnTvUseCase = watchOnTvUseCase;
        this.dialog = dialog;
        this.devicesInDialog = devicesInDialog;
        this.stbDevices = stbDevices;
        this.recordings = recordings;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        watchOnTvUseCase.playOnStb((STB) devicesInDialog.get(position));
    }
}
