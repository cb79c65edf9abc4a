package unnamed;

import tv.mirada.iris.android.androidcomponents.grid.TimeAxisPhoneView;

public final class TimeAxisUpdateTask implements Runnable {
    public final int kind;
    public final TimeAxisPhoneView view;

    public TimeAxisUpdateTask(TimeAxisPhoneView timeAxisPhoneView, int i) {
        this.kind = i;
        this.view = timeAxisPhoneView;
    }

    @Override
    public final void run() {
        TimeAxisPhoneView timeAxisPhoneView;
        switch (this.kind) {
            case 0:
                this.view.updateHandler.removeCallbacks(this.view.updateRunnable);
                return;
            default:
                timeAxisPhoneView = this.view;
                int i = TimeAxisPhoneView.DEFAULT_MODE;
                timeAxisPhoneView.getClass();
                try {
                    timeAxisPhoneView.refresh();
                    long currentTimeMillis = System.currentTimeMillis();
                    if (timeAxisPhoneView.followsCurrentTime) {
                        timeAxisPhoneView.scrollToTime(currentTimeMillis);
                        TimeChangedListener listener = timeAxisPhoneView.timeListener;
                        if (listener != null) {
                            ((io.sentry.util.h) listener).i(currentTimeMillis);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reschedule the next update in 10 seconds
                timeAxisPhoneView.updateHandler.postDelayed(timeAxisPhoneView.updateRunnable, 10000L);
                return;
        }
    }
}
