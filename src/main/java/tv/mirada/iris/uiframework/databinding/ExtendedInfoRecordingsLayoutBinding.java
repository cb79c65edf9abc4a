package tv.mirada.iris.uiframework.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ExtendedInfoRecordingsLayoutBinding implements ViewBinding {
  
  public final TextView descriptionText;

  public final TextView durationText;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Holds only the four given text views; with no root stored, getRoot returns null.
   */
  public ExtendedInfoRecordingsLayoutBinding(TextView descriptionText, TextView durationText,
                                              TextView titleText, TextView subtitleText) {
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return null;
  }
}
