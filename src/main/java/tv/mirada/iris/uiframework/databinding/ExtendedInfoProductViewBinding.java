package tv.mirada.iris.uiframework.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ExtendedInfoProductViewBinding implements ViewBinding {
  
  public final TextView descriptionText;

  public final TextView priceText;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Holds only the four given text views; with no root stored, getRoot returns null.
   */
  public ExtendedInfoProductViewBinding(TextView descriptionText, TextView priceText,
                                         TextView titleText, TextView subtitleText) {
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return null;
  }
}
