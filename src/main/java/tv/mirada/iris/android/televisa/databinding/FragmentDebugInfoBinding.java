package tv.mirada.iris.android.televisa.databinding;

import android.widget.TextView;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Single text view for debug output.
 */
public final class FragmentDebugInfoBinding implements ViewBinding {
    private final View rootView;

  public final TextView infoText;

  public FragmentDebugInfoBinding(View rootView, TextView infoText) {
        this.rootView = rootView;
    this.infoText = infoText;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
