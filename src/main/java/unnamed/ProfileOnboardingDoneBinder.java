/*
 * Shared binder that turns an inflated view into the onboarding-done binding. It looks up seven
 * children in a fixed order and stops at the first missing one, throwing NullPointerException with
 * that child's resource name. The two guidelines and two of the text views are checked only for
 * presence, while the avatar, the profile name and the start button are passed to the binding.
 */
package unnamed;

import tv.mirada.iris.android.televisa.databinding.ProfileOnboardingDoneBinding;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talletia.iptvclient.android.idmnc.R;

public final class ProfileOnboardingDoneBinder extends FunctionAdapter implements Callback1 {
   public static final ProfileOnboardingDoneBinder INSTANCE = new ProfileOnboardingDoneBinder();

   public ProfileOnboardingDoneBinder() {
      // Arity 1, the binding class, and the bind method name with its JVM signature describe the
      // wrapped function.
      super(1, ProfileOnboardingDoneBinding.class, "bind", "bind(Landroid/view/View;)Ltv/mirada/iris/android/televisa/databinding/ProfileOnboardingDoneBinding;", 0);
   }

   @Override
   public final Object invoke(Object arg) {
      View view = (View)arg;
      Intrinsics.checkNotNullParameter(view, "p0");
      // id always holds the child being looked up, so after a failed lookup it names the missing
      // view.
      int id = R.id.guideline_onboarding;
      if ((Guideline)ViewBindings2.findChildViewById(R.id.guideline_onboarding, view) != null) {
         id = R.id.guideline_onboarding_buttons;
         if ((Guideline)ViewBindings2.findChildViewById(R.id.guideline_onboarding_buttons, view) != null) {
            id = R.id.profile_avatar;
            ImageView avatar = (ImageView)ViewBindings2.findChildViewById(R.id.profile_avatar, view);
            if (avatar != null) {
               id = R.id.profileName;
               TextView profileName = (TextView)ViewBindings2.findChildViewById(R.id.profileName, view);
               if (profileName != null) {
                  id = R.id.profiles_done;
                  if ((TextView)ViewBindings2.findChildViewById(R.id.profiles_done, view) != null) {
                     id = R.id.profiles_onboarding_text;
                     if ((TextView)ViewBindings2.findChildViewById(R.id.profiles_onboarding_text, view) != null) {
                        id = R.id.start_button;
                        Button startButton = (Button)ViewBindings2.findChildViewById(R.id.start_button, view);
                        if (startButton != null) {
                           // The root itself must be a ConstraintLayout, or the cast throws
                           // ClassCastException.
                           ConstraintLayout root = (ConstraintLayout)view;
                           return new ProfileOnboardingDoneBinding(avatar, profileName, startButton);
                        }
                     }
                  }
               }
            }
         }
      }

      // For example, a missing start button yields this message followed by its full
      // package:id/start_button resource name.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
      throw new NullPointerException(message);
   }
}
