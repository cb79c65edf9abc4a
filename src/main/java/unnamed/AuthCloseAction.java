package unnamed;

import android.app.Activity;

import com.talletia.iptvclient.android.auth.AuthActivity;

/**
 * Action on an authentication activity, selected by {@code index}:
 * index 0 passes the activity to {@link AuthNavigator#launchAuth}, every
 * other index finishes the activity.
 *
 * @param index Selects the action performed by {@code invoke}.
 * @param activity The activity the action works on.
 */
public final class AuthCloseAction extends TaskBase implements fe3 {
    public final int index;
    public final AuthActivity activity;

    public AuthCloseAction(AuthActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    /**
     * All three branches do the same thing: each one finishes the activity.
     */
    public final void finishActivity() {
        int index = this.index;
        Activity activity = this.activity;
        switch (index) {
            case 1:
                activity.finish();
                return;
            case 2:
                activity.finish();
                return;
            default:
                activity.finish();
        }
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // Index 0 returns the launch result and leaves the activity open. Every other index
            // finishes the activity and returns unit.
            case 0: return AuthNavigator.launchAuth(this.activity);
            case 1: {
                finishActivity();
                return fn9.a;
            }
            case 2: {
                finishActivity();
                return fn9.a;
            }
            default: {
                finishActivity();
                return fn9.a;
            }
        }
    }
}
