/*
 * Holds only a callback interface for reporting which operator package was selected.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage;

public class SubscriptionHelper {
    public interface PackageSelectionListener {
        public void onPackageSelected(OperatorPackage pkg);
    }
}
