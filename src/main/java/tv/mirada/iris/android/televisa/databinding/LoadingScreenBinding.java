/*
 * Holds a root View and the RelativeLayout found under id container; bind uses View.findViewById,
 * which can match the root itself, and casts the result.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class LoadingScreenBinding implements ViewBinding {
    private final View rootView;

  public final RelativeLayout container;

  public LoadingScreenBinding(View rootView, @NonNull RelativeLayout container) {
        this.rootView = rootView;
    this.container = container;
  }

    @NonNull
    public static LoadingScreenBinding bind(@NonNull View rootView) {
        // The explicit cast throws ClassCastException if the found view is not a RelativeLayout; a
        // null result is stored as is, and a null rootView throws a NullPointerException at
        // findViewById.
        return new LoadingScreenBinding(rootView, (RelativeLayout) rootView.findViewById(R.id.container));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
