/*
 * Forwards every media status update from the cast framework to the launcher, passing this
 * listener to showExpandedControl.
 */
package tv.mirada.iris.android.cast;

import unnamed.MediaStatusCallback;

public class CastClientListener extends MediaStatusCallback {
    private final ExpandedControlLauncher launcher;

    public CastClientListener(ExpandedControlLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onStatusUpdated() {
        launcher.showExpandedControl(this);
    }
}
