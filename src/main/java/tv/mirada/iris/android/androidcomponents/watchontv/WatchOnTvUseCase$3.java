/*
 * Handles the PIN error prompt shown when the box asks for the PIN again, and behaves the same as
 * the first prompt. An entered PIN shows the progress dialog and is sent with a new
 * WatchOnTvUseCase$4, so wrong PINs can be retried repeatedly. Cancelling reports onCancel, and
 * both paths clear pinDialog.
 */
package tv.mirada.iris.android.androidcomponents.watchontv;

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.domain.remote.RemoteControlStatusManager;

class WatchOnTvUseCase$3 implements PinPopupListener {
    public final STB stb;
    public final WatchOnTvUseCase watchOnTvUseCase;

    public WatchOnTvUseCase$3(WatchOnTvUseCase watchOnTvUseCase, STB stb) {
        this.watchOnTvUseCase = watchOnTvUseCase;
        this.stb = stb;
    }

    @Override
    public final void onPinEntered(String pin) {
        this.watchOnTvUseCase.showConnectionSuccess(this.stb);
        RemoteControlStatusManager.getInstance().sendPin(pin, new WatchOnTvUseCase$4(this.watchOnTvUseCase, stb));
        this.watchOnTvUseCase.pinDialog = null;
    }

    @Override
    public final void onPinCancelled() {
        if (this.watchOnTvUseCase.completionListener != null) {
            this.watchOnTvUseCase.completionListener.onCancel();
        }
        this.watchOnTvUseCase.pinDialog = null;
    }

}
