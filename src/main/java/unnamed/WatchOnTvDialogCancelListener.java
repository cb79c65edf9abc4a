/*
 * Hands a cancelled device picker on to the completion listener that the watch-on-TV use case
 * holds at that moment.
 */
package unnamed;

import android.content.DialogInterface;

import tv.mirada.iris.android.androidcomponents.watchontv.WatchOnTvUseCase;

/**
 * The device picker closed without a choice: the caller hears the request was cancelled.
 */
public final class WatchOnTvDialogCancelListener implements DialogInterface.OnCancelListener {

    public final WatchOnTvUseCase watchOnTvUseCase;
    public final int code;

    public WatchOnTvDialogCancelListener(WatchOnTvUseCase watchOnTvUseCase, int code) {
        this.watchOnTvUseCase = watchOnTvUseCase;
        this.code = code;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The listener is read from the use case when the cancel happens, not when this object is
        // built. When none is set, cancelling does nothing further.
        if (watchOnTvUseCase.completionListener != null) {
            watchOnTvUseCase.completionListener.onCancel();
        }
    }
}
