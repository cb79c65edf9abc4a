/*
 * Looks up, once at class load, View's non-public attach-info field and that object's stable and
 * content insets fields, making each accessible; reflectionAvailable tells whether all three were
 * found.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Field;

public abstract class ViewInsetsReflection {
   public static final Field attachInfoField;
   public static final Field stableInsetsField;
   public static final Field contentInsetsField;
   public static final boolean reflectionAvailable;

   // Fields that could not be looked up stay null and reflectionAvailable stays false.
   static {
      Field attachInfo = null;
      Field stableInsets = null;
      Field contentInsets = null;
      boolean available = false;
      try {
         attachInfo = View.class.getDeclaredField("mAttachInfo");
         attachInfo.setAccessible(true);
         Class<?> attachInfoClass = Class.forName("android.view.View$AttachInfo");
         stableInsets = attachInfoClass.getDeclaredField("mStableInsets");
         stableInsets.setAccessible(true);
         contentInsets = attachInfoClass.getDeclaredField("mContentInsets");
         contentInsets.setAccessible(true);
         // Set only after all three lookups succeed; an earlier field can be non-null even when a
         // later one failed, so reflectionAvailable is the test to use.
         available = true;
      } catch (ReflectiveOperationException e) {
         e.getMessage();
      }
      attachInfoField = attachInfo;
      stableInsetsField = stableInsets;
      contentInsetsField = contentInsets;
      reflectionAvailable = available;
   }
}
