/*
 * Binds the profile onboarding skip layout: given its root view, it looks up eight child views by
 * id in a fixed order and builds a ProfileOnboardingSkipBinding from three of them. The lookups
 * are nested, so the first missing view stops the search, and the failure is reported as a
 * NullPointerException naming that view's resource. One shared INSTANCE serves as the one-argument
 * function that performs the binding.
 */
package unnamed;

import tv.mirada.iris.android.televisa.databinding.ProfileOnboardingSkipBinding;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talletia.iptvclient.android.idmnc.R;

public final class ProfileOnboardingSkipBinder extends FunctionAdapter implements Callback1 {

    public static final ProfileOnboardingSkipBinder INSTANCE;

    static {
        ProfileOnboardingSkipBinder profileOnboardingSkipBinder = new ProfileOnboardingSkipBinder();
        INSTANCE = profileOnboardingSkipBinder;
    }

    public ProfileOnboardingSkipBinder() {
        // The superclass receives the arity 1, the binding class, the name bind and its JVM
        // signature, describing the function this object stands for.
        super(1, ProfileOnboardingSkipBinding.class, "bind", "bind(Landroid/view/View;)Ltv/mirada/iris/android/televisa/databinding/ProfileOnboardingSkipBinding;", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        View view = (View) p0;
        Intrinsics.checkNotNullParameter(view, "p0");
        // id tracks the view being looked up so the error names the missing one
        int id = R.id.continue_button;
        Button continueButton = (Button) ViewBindingUtils.findChildViewById(R.id.continue_button, view);
        if (continueButton != null) {
            id = R.id.default_parental_image;
            // The image, both guidelines, the parental text and the skip text are only checked for
            // presence; they are not kept in the binding.
            if ((ImageView) ViewBindingUtils.findChildViewById(R.id.default_parental_image, view) != null) {
                id = R.id.guideline_onboarding;
                if ((Guideline) ViewBindingUtils.findChildViewById(R.id.guideline_onboarding, view) != null) {
                    id = R.id.guideline_onboarding_buttons;
                    if ((Guideline) ViewBindingUtils.findChildViewById(R.id.guideline_onboarding_buttons, view) != null) {
                        id = R.id.profiles_cancel;
                        TextView profilesCancel = (TextView) ViewBindingUtils.findChildViewById(R.id.profiles_cancel, view);
                        if (profilesCancel != null) {
                            id = R.id.profiles_parental_text;
                            if ((TextView) ViewBindingUtils.findChildViewById(R.id.profiles_parental_text, view) != null) {
                                id = R.id.profiles_skip;
                                if ((TextView) ViewBindingUtils.findChildViewById(R.id.profiles_skip, view) != null) {
                                    id = R.id.progressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindingUtils.findChildViewById(R.id.progressBar, view);
                                    if (progressBar != null) {
                                        // The root view is cast to ConstraintLayout, which throws
                                        // ClassCastException if the layout root has another type.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // Only the continue button, cancel text and progress bar
                                        // reach the binding.
                                        return new ProfileOnboardingSkipBinding(continueButton, profilesCancel, progressBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the first missing view into its resource name for the
        // message; if the continue button is missing, the message names the continue_button entry.
        final String str = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(str);
    }
}
