/*
 * Provisions the device on a background thread and reports the outcome to ProvisioningHelper on
 * the main thread. doInBackground calls the device repository's provisionDevice with the device id
 * and the helper's device name, timing the call under "ottProvisionTime". A missing device service
 * or any throwable becomes a GENERIC_ERROR result. onPostExecute passes the token of a successful
 * response to the helper's done listener, and any other outcome's error to
 * handleProvisioningError.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import android.os.AsyncTask;

import tv.mirada.iris.android.androidinterface.comms.DeviceOttProvisionResponse;
import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.player.utility.VideoStartTimerHelper;

class ProvisioningDeviceTask extends AsyncTask<Void, Void, Result<?, ?>> {

    public final String deviceId;
    public final ProvisioningHelper helper;

    public ProvisioningDeviceTask(ProvisioningHelper helper,
                           String deviceId) {
        this.helper = helper;
        this.deviceId = deviceId;
    }

    @Override
    public Result<?, ?> doInBackground(Void... params) {
        Result<?, ?> result;
        try {
            if (AndroidIrisInterface.deviceService != null) {
                // The timer key here must match the one stopped below.
                VideoStartTimerHelper.getInstance().start("ottProvisionTime", false);
                result = ((DeviceRepository)AndroidIrisInterface.deviceService).provisionDevice(deviceId, helper.getDeviceName());
                VideoStartTimerHelper.getInstance().stop("ottProvisionTime");
            } else {
                // With no device service, the same generic error as a failure is returned, so
                // onPostExecute always gets a non-null result when this method returns normally.
                result = new Result<DeviceProvisionError, Object>(DeviceProvisionError.GENERIC_ERROR, null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            result = new Result<DeviceProvisionError, Object>(DeviceProvisionError.GENERIC_ERROR, null);
        }
        return result;
    }

    @Override
    public void onPostExecute(Result<?, ?> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            // The data of a successful result is cast to DeviceOttProvisionResponse, and only its
            // token is passed on.
            helper.getDoneListener().onProvisioningDone(((DeviceOttProvisionResponse) result.getData()).token);
        } else {
            // Every non-success result is handed over with its error cast to DeviceProvisionError.
            helper.handleProvisioningError((DeviceProvisionError) result.getError());
        }
    }
}
