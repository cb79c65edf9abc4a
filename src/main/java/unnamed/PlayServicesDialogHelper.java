package unnamed;

import android.app.Activity;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Holds the Google Play services status of the device, read when the helper is made, and the
 * dialog shown to resolve it.
 */
public final class PlayServicesDialogHelper {
    public final Activity activity;
    public final int status;
    public Object dialog;

    public PlayServicesDialogHelper(Activity activity) {
        this.activity = activity;
        this.status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
    }
}
