/*
 * Handles the first PIN prompt, opened on a watch-on-TV conflict. An entered PIN reopens the
 * connection progress dialog and is sent with WatchOnTvUseCase$4 handling the reply. Cancelling
 * reports onCancel to the completion listener. Both paths clear pinDialog so that a later conflict
 * can open a new prompt.
 */
package tv.mirada.iris.android.androidcomponents.watchontv;

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.domain.remote.RemoteControlStatusManager;

class WatchOnTvUseCase$2 implements PinPopupListener {
    public final STB stb;
    public final WatchOnTvUseCase watchOnTvUseCase;

    public WatchOnTvUseCase$2(WatchOnTvUseCase watchOnTvUseCase, STB stb) {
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
