/*
 * A Runnable that carries a controller, a hardware id and an action id, and acts on one
 * provisioning step when run. Action 0 hands the hardware id to the controller's listener. Any
 * other action inspects the controller's device list. With no devices it shows a device-limit
 * dialog and reports a failure. Otherwise it shows a disconnect warning for the first device,
 * whose confirm button provisions the stored hardware id.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.List;

public final class ProvisioningTask implements Runnable {
    /**
     * Only 0 versus any other value matters in run().
     */
    public final int actionId;
    public final ProvisioningController controller;
    public final String hardwareId;

    public ProvisioningTask(ProvisioningController controller, String hardwareId, int actionId) {
        this.actionId = actionId;
        this.controller = controller;
        this.hardwareId = hardwareId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int actionId = this.actionId;
        String hardwareId = this.hardwareId;
        ProvisioningController controller = this.controller;
        // 0 forwards the hardware id; any other id shows the device-limit or disconnect dialog
        switch (actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(controller, "this$0");
                controller.listener.onProvisioningRequested(hardwareId);
                return;
            default:
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(hardwareId, "$hardwareId");
                int deviceCount = 0;
                // The index is reset first, so the device read below is always entry 0.
                controller.selectedIndex = 0;
                List devices = controller.getDevices();
                boolean isEmpty = devices.isEmpty();
                Fragment fragment = controller.parentFragment;
                if (isEmpty) {
                    int deviceLimit = controller.getDeviceLimit();
                    // The device limit chooses the quantity form and is also the inserted number.
                    // A limit of 3, for example, picks the resource's form for 3 and shows 3.
                    String quantityString = fragment.getResources().getQuantityString(R.plurals.iris_message_provisioning_device_limit, deviceLimit, Integer.valueOf(deviceLimit));
                    // The code text is one string resource formatted with another string resource
                    // as its argument.
                    String string = fragment.getResources().getString(R.string.iris_message_provisioning_device_limit_code, fragment.getResources().getString(R.string.iris_message_provisioning_device_limit_local_code));
                    Intrinsics.checkNotNullExpressionValue(string, "parentFragment.resources…_local_code\n            )");
                    controller.showProvisioningDialog(quantityString, string);
                    // After showing the dialog, the listener receives
                    // NO_SWAPABLE_DEVICE_AVAILABLE.
                    controller.listener.onProvisioningFailed(ProvisioningError.NO_SWAPABLE_DEVICE_AVAILABLE);
                    return;
                } else {
                    ProvisionedDevice provisionedDevice = (ProvisionedDevice) devices.get(controller.selectedIndex);
                    // If the first device has a null or empty hardware id, nothing is shown and
                    // the listener is not called.
                    if (!StringUtils.isNullOrEmpty(provisionedDevice.hardwareId)) {
                        // The label is the device name, or the device type when the name is null
                        // or empty.
                        String label = StringUtils.isNullOrEmpty(provisionedDevice.name) ? provisionedDevice.deviceType : provisionedDevice.name;
                        ResultHolder deviceResult = controller.deviceResult;
                        // deviceCount stays 0 unless deviceResult and its data list are both
                        // non-null. A list of three devices puts 3 in the description.
                        if (deviceResult != null) {
                            List resultDevices = (List) deviceResult.data;
                            if (resultDevices != null) {
                                deviceCount = resultDevices.size();
                            }
                        }
                        String description = fragment.getString(R.string.PLAYER_PROVISIONING_WILL_DISCONNECT_DESCRIPTION, label, Integer.valueOf(deviceCount));
                        String string2 = fragment.getString(R.string.iris_warning_provisioning_will_disconnect_code);
                        Intrinsics.checkNotNullExpressionValue(string2, "parentFragment.getString…ing_will_disconnect_code)");
                        // The dialog has three buttons: settings with DialogAction(10), provision
                        // with a ProvisionConfirmAction bound to this controller and hardware id,
                        // and cancel with DialogAction(11).
                        controller.showDisconnectDialog(R.string.PLAYER_PROVISIONING_WILL_DISCONNECT_TITLE, description, string2,
                                R.string.go_to_settings_action, new DialogAction(10),
                                R.string.provisioning_provision_popup_title, new ProvisionConfirmAction(controller, hardwareId),
                                R.string.GENERIC_CANCEL, new DialogAction(11));
                    }
                    return;
                }
        }
    }
}
