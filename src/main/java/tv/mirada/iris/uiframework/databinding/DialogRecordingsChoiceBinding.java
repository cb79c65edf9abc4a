package tv.mirada.iris.uiframework.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogRecordingsChoiceBinding implements ViewBinding {

  /**
   * Set only through the constructor. The rootView argument is not stored, so getRoot returns
   * null.
   */
  public final Button primaryButton;

  public final Button secondaryButton;

  public DialogRecordingsChoiceBinding(ConstraintLayout rootView, Button primaryButton,
                                        Button secondaryButton) {
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public View getRoot() {
    return null;
  }
}
