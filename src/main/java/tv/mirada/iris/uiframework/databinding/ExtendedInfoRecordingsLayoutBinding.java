/*
 * Holds a root ConstraintLayout and four TextViews for a recording's description, duration, title
 * and subtitle. With no inflate or bind, the caller supplies every view to the constructor, and
 * getRoot returns the root typed as View.
 */
package tv.mirada.iris.uiframework.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ExtendedInfoRecordingsLayoutBinding implements ViewBinding {

  /**
   * Private, so callers reach the root only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final TextView descriptionText;

  public final TextView durationText;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * The status, date, channel and expiry texts of extended_info_recordings_layout.
   */
  public ExtendedInfoRecordingsLayoutBinding(ConstraintLayout rootView, TextView descriptionText, TextView durationText,
                                              TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
