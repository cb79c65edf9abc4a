/*
 * Maps a root view to its generated profile-creation binding. It looks up each required child by
 * id in a fixed order, builds the binding from the root and seven of the found views, and throws a
 * NullPointerException naming the first id it cannot find. The INSTANCE singleton exposes this as
 * a one-argument function.
 */
package unnamed;

import tv.mirada.iris.android.televisa.databinding.ProfileSelectProfileCreateBinding;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import io.evdezo.R;

public final class ProfileSelectProfileCreateBinder extends FunctionAdapter implements Callback1 {
    public static final ProfileSelectProfileCreateBinder INSTANCE = new ProfileSelectProfileCreateBinder();

    /**
     * Passes arity 1, the binding class, and the name and JVM signature of its bind method to the
     * adapter base.
     */
    public ProfileSelectProfileCreateBinder() {
        super(1, ProfileSelectProfileCreateBinding.class, "bind", "bind(Landroid/view/View;)Ltv/mirada/iris/android/televisa/databinding/ProfileSelectProfileCreateBinding;", 0);
    }

    @Override // unnamed.Callback1
    public final Object invoke(Object obj) {
        View p0 = (View) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // i holds the id of the view being looked up, for the error message
        int i = R.id.cancel_button;
        // Each lookup runs only if the previous one found a view, so the first missing child stops
        // the chain.
        TextView textView = (TextView) ViewBindings2.findChildViewById(R.id.cancel_button, p0);
        if (textView != null) {
            i = com.talletia.iptvclient.android.idmnc.R.id.done_button;
            Button button = (Button) ViewBindings2.findChildViewById(com.talletia.iptvclient.android.idmnc.R.id.done_button, p0);
            if (button != null) {
                i = com.talletia.iptvclient.android.idmnc.R.id.guideline_buttons;
                Guideline guideline = (Guideline) ViewBindings2.findChildViewById(com.talletia.iptvclient.android.idmnc.R.id.guideline_buttons, p0);
                if (guideline != null) {
                    i = com.talletia.iptvclient.android.idmnc.R.id.guideline_create;
                    Guideline guideline2 = (Guideline) ViewBindings2.findChildViewById(com.talletia.iptvclient.android.idmnc.R.id.guideline_create, p0);
                    if (guideline2 != null) {
                        i = com.talletia.iptvclient.android.idmnc.R.id.profile_avatar;
                        ImageView imageView = (ImageView) ViewBindings2.findChildViewById(com.talletia.iptvclient.android.idmnc.R.id.profile_avatar, p0);
                        if (imageView != null) {
                            i = com.talletia.iptvclient.android.idmnc.R.id.profileName;
                            TextView textView2 = (TextView) ViewBindings2.findChildViewById(com.talletia.iptvclient.android.idmnc.R.id.profileName, p0);
                            if (textView2 != null) {
                                i = com.talletia.iptvclient.android.idmnc.R.id.profiles_create_text;
                                TextView textView3 = (TextView) ViewBindings2.findChildViewById(com.talletia.iptvclient.android.idmnc.R.id.profiles_create_text, p0);
                                if (textView3 != null) {
                                    i = com.talletia.iptvclient.android.idmnc.R.id.profiles_done;
                                    TextView textView4 = (TextView) ViewBindings2.findChildViewById(com.talletia.iptvclient.android.idmnc.R.id.profiles_done, p0);
                                    if (textView4 != null) {
                                        i = com.talletia.iptvclient.android.idmnc.R.id.profiles_hint_rating;
                                        TextView textView5 = (TextView) ViewBindings2.findChildViewById(com.talletia.iptvclient.android.idmnc.R.id.profiles_hint_rating, p0);
                                        if (textView5 != null) {
                                            i = com.talletia.iptvclient.android.idmnc.R.id.switchMinor;
                                            SwitchCompat switchCompat = (SwitchCompat) ViewBindings2.findChildViewById(com.talletia.iptvclient.android.idmnc.R.id.switchMinor, p0);
                                            if (switchCompat != null) {
                                                // The guidelines and two of the texts must exist,
                                                // but they are not passed to the binding; the root
                                                // is cast to ConstraintLayout.
                                                return new ProfileSelectProfileCreateBinding((ConstraintLayout) p0, textView, button, imageView, textView2, textView5, switchCompat);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if profile_avatar is missing, i still holds that id, and the message names
        // its resource.
        String strConcat = "Missing required view with ID: ".concat(p0.getResources().getResourceName(i));
        throw new NullPointerException(strConcat);
    }
}
