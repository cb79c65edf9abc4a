/*
 * Extends ComponentHolder with the given registry and keeps the passed activity as hostActivity.
 */
package unnamed;

import android.app.Activity;

public final class ActivityHolder extends ComponentHolder {
    public final Activity hostActivity;

    public ActivityHolder(ComponentRegistry registry, androidx.fragment.app.m activity) {
        super(registry);
        this.hostActivity = activity;
    }
}
