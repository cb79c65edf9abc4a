/*
 * Runnable with two jobs chosen by kind: 0 cancels the time axis view's pending refresh. Any other
 * value redraws the axis, follows the current time when the view is in the current slot and tells
 * the time listener, then posts the refresh runnable again so the update repeats.
 */
package unnamed;

import tv.mirada.iris.android.androidcomponents.grid.TimeAxisPhoneView;

public final class TimeAxisUpdateTask implements Runnable {
    public final int kind;
    public final TimeAxisPhoneView view;

    public TimeAxisUpdateTask(TimeAxisPhoneView timeAxisPhoneView, int kind) {
        this.kind = kind;
        this.view = timeAxisPhoneView;
    }

    @Override
    public final void run() {
        TimeAxisPhoneView timeAxisPhoneView;
        switch (this.kind) {
            case 0:
                // Removes only callbacks for refreshRunnable posted on refreshHandler.
                this.view.refreshHandler.removeCallbacks(this.view.refreshRunnable);
                return;
            default:
                timeAxisPhoneView = this.view;
                try {
                    timeAxisPhoneView.initDisplayDate();
                    timeAxisPhoneView.invalidate();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Scrolling and the listener call happen only while the view is in the current
                    // slot; otherwise it is just redrawn.
                    if (timeAxisPhoneView.inCurrentSlot) {
                        timeAxisPhoneView.scrollToTime(currentTimeMillis);
                        TimeChangedListener listener = timeAxisPhoneView.timeChangedListener;
                        if (listener != null) {
                            listener.onTimeChanged(currentTimeMillis);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reschedule the next update in 10 seconds
                timeAxisPhoneView.refreshHandler.postDelayed(timeAxisPhoneView.refreshRunnable, 10000L);
                return;
        }
    }
}
