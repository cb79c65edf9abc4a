/*
 * Holds the root FrameLayout and the RecyclerView of dialog_recordings_choice_list. inflate
 * creates the tree unattached, optionally adds it to the parent, and hands it to bind, which
 * returns the binding or throws when the list is not found.
 */
package tv.mirada.iris.uiframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for dialog_recordings_choice_list: the root and its recordings list.
 */
public final class DialogRecordingsChoiceListBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recordingsRecyclerView;

  public DialogRecordingsChoiceListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recordingsRecyclerView) {
    this.rootView = rootView;
    this.recordingsRecyclerView = recordingsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordingsChoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, so bind receives the
    // FrameLayout rather than the parent; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_recordings_choice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordingsChoiceListBinding bind(@NonNull View rootView) {
    // Only one view is required, so a single check suffices and the error names
    // recordingsRecyclerView.
    RecyclerView recordingsRecyclerView = rootView.findViewById(R.id.recordingsRecyclerView);
    if (recordingsRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recordingsRecyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
    return new DialogRecordingsChoiceListBinding((FrameLayout) rootView, recordingsRecyclerView);
  }
}
