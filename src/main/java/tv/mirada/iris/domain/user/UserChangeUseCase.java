/*
 * Reacts to notifications from the shared user service by reporting session ends and account
 * errors to a delegate on the main thread.
 */
package tv.mirada.iris.domain.user;

import android.os.Handler;
import android.os.Looper;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.ServiceListener;
import tv.mirada.iris.android.androidinterface.service.ServiceNotification;
import tv.mirada.iris.android.androidinterface.service.UserService;

public class UserChangeUseCase implements ServiceListener
{
    public final UserChangeUseCaseDelegate delegate;
    public final Handler handler;
    public boolean inProgress;

    public interface UserChangeUseCaseDelegate
    {
        void onSessionEnded();
        void onError(int errorTextResId, int errorTextAddTextResId);
    }

    public UserChangeUseCase(final UserChangeUseCaseDelegate delegate)
    {
        this.inProgress = false;
        this.delegate = delegate;
        // Bound to the main looper so that posted delegate calls run on the main thread, whichever
        // thread delivered the notification.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onServiceNotification(final ServiceNotification notification)
    {
        final UserService userService = AndroidIrisInterface.userService;
        // Notifications from any other service are dropped.
        if (notification.service == userService) {
            this.handler.post(new Runnable() {
                public void run() {
                    int type = notification.type;
                    // Type 400 only ends the session; 800 and any type other than 500 or 600 are
                    // ignored.
                    if (type == 400) {
                        delegate.onSessionEnded();
                    } else if (type != 800) {
                        // For 500 and 600, the delegate gets the matching error and code strings
                        // before the session end.
                        if (type == 500) {
                            Integer errorTextResId = Integer.valueOf(R.string.iris_error_disable_blocked_account);
                            delegate.onError(errorTextResId, R.string.iris_error_disable_blocked_account_code);
                            delegate.onSessionEnded();
                        } else if (type == 600) {
                            Integer errorTextResId = Integer.valueOf(R.string.iris_error_disable_removed_subscriber);
                            delegate.onError(errorTextResId, R.string.iris_error_disable_removed_subscriber_code);
                            delegate.onSessionEnded();
                        }
                    }
                }
            });
        }
    }
}
