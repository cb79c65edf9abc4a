/*
 * Records whether Google Play services is available, checked once for an activity.
 */
package tv.mirada.iris.android.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayServicesHelper {

    public final int playServicesStatus;

    public AlertDialog alertDialog;

    public GooglePlayServicesHelper(Activity activity) {
        // The status code is captured at construction time and never refreshed; alertDialog stays
        // null here.
        playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
    }

}
