/*
 * Holds the root ConstraintLayout and both buttons of dialog_recordings_choice. inflate builds the
 * view tree without attaching it, adds it to the parent when asked, then passes it to bind, which
 * looks up each button by id and either returns a binding or throws naming the missing view.
 */
package tv.mirada.iris.uiframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for dialog_recordings_choice: the root and its two choices, the current event or
 * one of the other events.
 */
public final class DialogRecordingsChoiceBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button currentEventButton;

  @NonNull
  public final Button otherEventsButton;

  public DialogRecordingsChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull Button currentEventButton,
                                        @NonNull Button otherEventsButton) {
    this.rootView = rootView;
    this.currentEventButton = currentEventButton;
    this.otherEventsButton = otherEventsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordingsChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root rather than the parent, so
    // bind gets the ConstraintLayout; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_recordings_choice, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordingsChoiceBinding bind(@NonNull View rootView) {
    // id always holds the lookup being tried, so the error names currentEventButton if it is
    // absent and otherEventsButton otherwise.
    int id = R.id.currentEventButton;
    Button currentEventButton = rootView.findViewById(id);
    if (currentEventButton != null) {
      id = R.id.otherEventsButton;
      Button otherEventsButton = rootView.findViewById(id);
      if (otherEventsButton != null) {
        // The cast requires the root to be a ConstraintLayout; any other view type throws
        // ClassCastException.
        return new DialogRecordingsChoiceBinding((ConstraintLayout) rootView, currentEventButton, otherEventsButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
