package unnamed;

import tv.mirada.iris.android.androidcomponents.watchontv.WatchOnTvUseCase;
import tv.mirada.iris.uiframework.utils.ErrorDialogFragment;

/**
 * OK of a watch-on-TV error popup (0 no box, 1 box not reachable, 2 no box address, 3 timeout):
 * the request ends there, so the caller hears it was cancelled.
 */
public final class WatchOnTvDialogButtonListener implements ErrorDialogFragment.ErrorDialogInterface {

    public final WatchOnTvUseCase watchOnTvUseCase;
    public final int reason;

    public WatchOnTvDialogButtonListener(WatchOnTvUseCase watchOnTvUseCase, int reason) {
        this.watchOnTvUseCase = watchOnTvUseCase;
        this.reason = reason;
    }

    @Override
    public void onRetry() {
        if (watchOnTvUseCase.completionListener != null) {
            watchOnTvUseCase.completionListener.onCancel();
        }
    }
}
