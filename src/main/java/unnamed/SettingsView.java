/*
 * Callbacks a settings screen offers for back, close, refresh and reset, for showing a preference
 * dialog under a tag, for starting intents and for reporting progress that may be null.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import tv.mirada.iris.screens.settings.views.IrisPreference;

public interface SettingsView {
   void onBack();

   void onClose();

   void onRefresh();

   void onReset();

   void showPreferenceDialog(Fragment dialog, IrisPreference preference, String tag);

   void startIntent(Intent intent);

   void updateProgress(Integer current, Integer max);
}
