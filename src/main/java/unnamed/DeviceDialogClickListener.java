/*
 * Dialog click handler whose behavior is fixed by the action chosen at construction. Action 0
 * starts a DeviceCoroutine for the owner's whole device, and every other action starts a
 * RegisterDeviceCoroutine with only the device id. Both paths launch on the owner's
 * deviceController using its workContext. The pressed button index is ignored.
 */
package unnamed;

import tv.mirada.iris.android.utilities.Coroutines;
import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

public final class DeviceDialogClickListener implements DialogInterface.OnClickListener
{
    public final DeviceDetailPresenter owner;
    public final int action;

    public DeviceDialogClickListener(DeviceDetailPresenter ownerParam, int actionParam)
    {
        this.action = actionParam;
        this.owner = ownerParam;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        int act = this.action;
        DeviceDetailPresenter owner = this.owner;
        switch (act)
        {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");

                // A null deviceController means it was never assigned. The Kotlin helper then
                // throws UninitializedPropertyAccessException naming "presenter", so the throw
                // after it is never reached.
                DeviceActionPresenter presenter = owner.deviceController;
                if (presenter != null)
                {
                    DeviceInfo device = owner.device;
                    // owner.device must be non-null here, otherwise the check fails before any
                    // coroutine starts.
                    Intrinsics.checkNotNullParameter(device, "device");

                    Coroutines.launch(presenter, presenter.workContext, 0, new DeviceCoroutine(presenter, device, null), 2);
                } else
                {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }

                break;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");

                DeviceActionPresenter presenter1 = owner.deviceController;
                if (presenter1 != null)
                {
                    DeviceInfo device = owner.device;
                    Intrinsics.checkNotNullParameter(device, "device");

                    Coroutines.launch(presenter1, presenter1.workContext, 0,
                            new RegisterDeviceCoroutine(presenter1, device.id, null), 2);
                } else
                {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }

                break;
        }
    }
}
