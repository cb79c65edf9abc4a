package tv.mirada.iris.android.televisa.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Single text view for debug output.
 */
public final class FragmentDebugInfoBinding implements ViewBinding {
  public final TextView infoText;

  public FragmentDebugInfoBinding(TextView infoText) {
    this.infoText = infoText;
  }

}
