/*
 * One-shot cancellation that notifies an optional listener and an optional CancellationSignal.
 * cancel changes state under the monitor but calls out after releasing it, with running set
 * meanwhile. setCancelListener waits until no cancel is in progress and, if cancellation already
 * happened, calls the new listener itself so a late listener still hears about it.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellableJob3 {
    public CancelListener cancelListener;
    public boolean canceled;
    public boolean running;
    public CancellationSignal signal;

    public final void cancel() {
        CancelListener listener;
        CancellationSignal signal;
        synchronized (this) {
            if (this.canceled) {
                return;
            }
            // Only the first call gets past this point; running makes setCancelListener wait until
            // the callbacks below finish.
            this.canceled = true;
            this.running = true;
            listener = this.cancelListener;
            signal = this.signal;
        }
        try {
            if (listener != null) {
                listener.onCancel();
            }
            if (signal != null) {
                SignalHelper.cancelSignal(signal);
            }
        } catch (Throwable th) {
            // Even when a callback throws, running is cleared and waiters are woken before the
            // error propagates, so setCancelListener is not left waiting forever.
            synchronized (this) {
                this.running = false;
                notifyAll();
                throw th;
            }
        }
        synchronized (this) {
            this.running = false;
            notifyAll();
        }
    }

    public final void setCancelListener(CancelListener cancelListener) {
        synchronized (this) {
            while (this.running) {
                try {
                    // An interrupt is swallowed and the loop waits again; the thread's interrupt
                    // status is not restored.
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            if (this.cancelListener == cancelListener) {
                return;
            }
            this.cancelListener = cancelListener;
            // A listener set after cancellation is called once, outside the lock; a null listener
            // only clears the field.
            if (!this.canceled || cancelListener == null) {
                return;
            }
        }
        cancelListener.onCancel();
    }
}
