/*
 * Receives the outcome of the watch-on-TV request that playOnStb sends for one STB, and drives the
 * follow-up UI on the shared WatchOnTvUseCase. Each callback first closes the connection progress
 * dialog. Success notifies the completion listener and records the STB with the
 * RemoteControlStatusManager singleton. Errors clear the active STB and show an error popup, and a
 * conflict opens a PIN prompt whose answer goes to WatchOnTvUseCase$2.
 */
package tv.mirada.iris.android.androidcomponents.watchontv;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.utility.SetTopBoxPinHelper;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.domain.remote.RemoteControlStatusManager;
import tv.mirada.iris.uiframework.core.AppConfig;

import unnamed.WatchOnTvDialogButtonListener;

class WatchOnTvUseCase$1 implements RemoteControlStatusManager.SendWatchOnTvListener {
    public final WatchOnTvUseCase watchOnTvUseCase;
    public final STB stb;

    public WatchOnTvUseCase$1(WatchOnTvUseCase what, STB stb) {
        this.watchOnTvUseCase = what;
        this.stb = stb;
    }

    @Override
    public final void onError(int errorType) {
        WatchOnTvUseCase.dismissDialog(this.watchOnTvUseCase);

        // reset active STB
        ((DeviceRepository) AndroidIrisInterface.deviceService).setActiveStb(null);
        // The active STB is cleared before this check, so it is reset even when no popup can be
        // shown. Popups need a resumed fragment with an attached activity.
        if (!this.watchOnTvUseCase.fragment.isResumed() || this.watchOnTvUseCase.fragment.getActivity() == null) {
            return;
        }

        // Error type 207 gets the timeout strings and a button listener; any other type gets the
        // generic STB-unavailable popup.
        if (errorType == 207) {
            UIPopupHelperKt.showErrorDialogWithListener(this.watchOnTvUseCase.fragment.getChildFragmentManager(), R.string.iris_error_watch_on_tv_timeout, R.string.iris_error_watch_on_tv_timeout_error_code, new WatchOnTvDialogButtonListener(this.watchOnTvUseCase,3));
        }
        else {
            this.watchOnTvUseCase.showPlayerStbUnavailable();
        }
    }

    @Override
    public final void onSuccess() {
        WatchOnTvUseCase.dismissDialog(watchOnTvUseCase);
        if (this.watchOnTvUseCase.completionListener != null) {
            this.watchOnTvUseCase.completionListener.onSuccess();
        }
        RemoteControlStatusManager.getInstance().setStb(this.stb);
    }

    @Override
    public final void onConflict() {
        WatchOnTvUseCase.dismissDialog(this.watchOnTvUseCase);
        // A non-null pinDialog means a PIN prompt is already open, so a repeated conflict does not
        // stack a second one. The PIN listeners set it back to null.
        if (!this.watchOnTvUseCase.fragment.isResumed() || this.watchOnTvUseCase.pinDialog != null) {
            return;
        }

        if (this.watchOnTvUseCase.fragment.getActivity() == null) {
            return;
        }

        WatchOnTvUseCase$2 pinListener = new WatchOnTvUseCase$2(this.watchOnTvUseCase, this.stb);

        (this.watchOnTvUseCase.pinDialog = SetTopBoxPinHelper.createPinDialog(this.watchOnTvUseCase.fragment.getActivity(), pinListener)).show();
        if (AppConfig.isPictureInPictureAllowed()) {
            UIPopupHelperKt.bindDialogToLifecycle(this.watchOnTvUseCase.pinDialog, this.watchOnTvUseCase.fragment);
        }
    }

}
