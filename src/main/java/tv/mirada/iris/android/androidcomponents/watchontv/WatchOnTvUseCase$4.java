/*
 * Handles the set-top box reply to a sent PIN, and each callback closes the progress dialog first.
 * Acceptance reports success to the completion listener, and an error shows the STB-unavailable
 * popup. A further PIN request opens the PIN error dialog, whose WatchOnTvUseCase$3 listener sends
 * the next PIN with a fresh instance of this class. Retries therefore continue until the PIN is
 * accepted, fails or is cancelled.
 */
package tv.mirada.iris.android.androidcomponents.watchontv;

import tv.mirada.iris.android.androidcomponents.utility.SetTopBoxPinHelper;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.domain.remote.RemoteControlStatusManager;
import tv.mirada.iris.uiframework.core.AppConfig;

class WatchOnTvUseCase$4 implements RemoteControlStatusManager.SendPinListener {
    public final WatchOnTvUseCase watchOnTvUseCase;
    public final STB stb;

    public WatchOnTvUseCase$4(WatchOnTvUseCase watchOnTvUseCase, STB stb) {
        this.watchOnTvUseCase = watchOnTvUseCase;
        this.stb = stb;
    }

    @Override
    public final void onPinAccepted() {
        WatchOnTvUseCase.dismissDialog(this.watchOnTvUseCase);
        if (this.watchOnTvUseCase.completionListener != null) {
            this.watchOnTvUseCase.completionListener.onSuccess();
        }
    }

    @Override
    public final void onPinError() {
        WatchOnTvUseCase.dismissDialog(this.watchOnTvUseCase);
        this.watchOnTvUseCase.showPlayerStbUnavailable();
    }

    @Override
    public final void onPinRequired() {
        WatchOnTvUseCase.dismissDialog(this.watchOnTvUseCase);
        // Without a resumed, attached fragment the flow ends here with no prompt and no completion
        // listener call.
        if (!this.watchOnTvUseCase.fragment.isResumed() || this.watchOnTvUseCase.fragment.getActivity() == null) {
            return;
        }

        WatchOnTvUseCase$3 pinListener = new WatchOnTvUseCase$3(this.watchOnTvUseCase, stb);

        // The dialog is stored in pinDialog before it is shown, so onConflict sees that a prompt
        // is open.
        UIPopupHelperKt.setPopupBackground(this.watchOnTvUseCase.pinDialog = SetTopBoxPinHelper.createPinErrorDialog(this.watchOnTvUseCase.fragment.getActivity(), pinListener));

        this.watchOnTvUseCase.pinDialog.show();

        if (AppConfig.isPictureInPictureAllowed()) {
            UIPopupHelperKt.bindDialogToLifecycle(this.watchOnTvUseCase.pinDialog, this.watchOnTvUseCase.fragment);
        }
    }

}
