package tv.mirada.iris.uiframework.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import tv.mirada.iris.uiframework.view.IrisProgressBar;

public final class ExtendedInfoBookmarkLayoutBinding implements ViewBinding {
  
  public final TextView detailText;

  public final TextView titleText;

  public final IrisProgressBar progressBar;

  /**
   * Holds only the three given views; there is no root view, so getRoot returns null.
   */
  public ExtendedInfoBookmarkLayoutBinding(TextView detailText, TextView titleText,
                                            IrisProgressBar progressBar) {
    this.detailText = detailText;
    this.titleText = titleText;
    this.progressBar = progressBar;
  }

  @Override
  public View getRoot() {
    return null;
  }
}
