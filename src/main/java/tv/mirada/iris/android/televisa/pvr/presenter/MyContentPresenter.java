/*
 * Forwards PVR change notifications from the current-device use case to one delegate as a
 * content-changed signal, while device switches are ignored.
 */
package tv.mirada.iris.android.televisa.pvr.presenter;

import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.domain.devices.GetCurrentDeviceUseCaseCompat;

public class MyContentPresenter implements
        GetCurrentDeviceUseCaseCompat.ListenToCurrentDeviceChangesUseCaseDelegate{

    public final MyContentPresenterDelegate delegate;

    public final GetCurrentDeviceUseCaseCompat currentDeviceUseCase;

    public MyContentPresenter(MyContentPresenterDelegate delegate) {
        this.delegate = delegate;
        // Registers this presenter as the use case's listener, so the callbacks below arrive here.
        this.currentDeviceUseCase = new GetCurrentDeviceUseCaseCompat(this);
    }

    public interface MyContentPresenterDelegate{
        void onContentChanged();
    }

    @Override
    public final void onCurrentDeviceChanged(STB oldDevice, STB newDevice) {

    }

    @Override
    public final void onPvrChanged(PVR currentPVR) {
        boolean isPvr = currentPVR instanceof PVR;
        // Runs on every PVR change, null included, whatever the new value is.
        this.delegate.onContentChanged();
    }

}
