/*
 * Toggle listener that writes a checked state to one setting chosen by kind: 0 sets the in-memory
 * debug info flag, 1 stores the fake ad insertion preference, and any other value stores the third
 * boolean key in the default preferences context.
 */
package unnamed;

import android.widget.CompoundButton;

import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;

public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public PreferenceToggleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                ApplicationActivity.applicationAssembler.debugInfoEnabled = isChecked;
                break;
            case 1:
                AppContext.getPreferences().putBoolean("iris-client-prefs", "fakeAdInsertion", isChecked);
                break;
            default:
                AppContext.getPreferences().putBoolean("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "useDevMetrixAccount", isChecked);
                break;
        }
    }
}
