/*
 * Runnable that opens the settings screen. It reports the transition from the app to settings and
 * records a root navigation event on the shared NavigationStack. It then shows a SettingsFragment,
 * wrapped as a secondary screen, that receives the requested section key.
 */
package unnamed;

import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager;
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.HashMap;

import kotlin.Pair;

import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack;
import tv.mirada.iris.android.televisa.navigation.ScreenFactory;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.screens.settings.fragments.SettingsFragment;

public final class SettingsNavigationTask implements Runnable {
   public final ApplicationNavigationManager owner;
   public final NotificationOrigin trigger;
   public final boolean isRemoteControl;
   /**
    * Passed to the fragment under the "sectionKey" argument. It may be null.
    */
   public final String sectionKey;

   public SettingsNavigationTask(ApplicationNavigationManager owner, NotificationOrigin trigger, boolean isRemoteControl, String sectionKey) {
      this.owner = owner;
      this.trigger = trigger;
      this.isRemoteControl = isRemoteControl;
      this.sectionKey = sectionKey;
   }

   @Override
   public final void run() {
      HashMap triggerMap = null;
      // A trigger map is built only for an OS origin. For any other origin the reported trigger
      // and triggerArgs are both null.
      if (this.trigger == NotificationOrigin.OS) {
         triggerMap = this.owner.buildTriggerMap(this.trigger, this.isRemoteControl, false, null);
      }

      NotificationOrigin trigger = this.trigger;
      // The transition is reported before any navigation state changes.
      ApplicationNavigationManager.reportTransition("SETTINGS", "APP", true, triggerMap == null ? null : (String) triggerMap.get("trigger"), triggerMap == null ? null : (String) triggerMap.get("triggerArgs"), null, trigger);
      ServiceHolder2 builder = new ServiceHolder2(2);
      builder.putSetting(EventField.ACTION, NavigationAction.SETTINGS);
      builder.putSetting(EventField.NAME, "SETTINGS");
      builder.putSetting(EventField.VIEW, NavigationScreen.PREFERENCES);
      // Marks the event as a root entry in the navigation history.
      builder.setRootFlag(true);
      builder.putSetting(EventField.SECTION, NavigationSection.SETTINGS);
      NavigationEvent event = builder.build();
      // The event is pushed before the fragment is shown, so the stack already lists settings when
      // the screen appears.
      NavigationStack.getInstance().push(event);
      Fragment fragment = new SettingsFragment();
      fragment.setArguments(BundleKt.bundleOf(new Pair("sectionKey", this.sectionKey)));
      // The screen title is read from the application context's string resources.
      this.owner.showFragment(ScreenFactory.INSTANCE.createSecondaryScreen(fragment, Assemblers.getApplicationContext().getString(R.string.title_section_settings)));
   }
}
