/*
 * Binds the views of a recording conflict group under a FrameLayout root: a spinner, the conflict
 * ListView, two FrameLayout panels for no conflicts and for a connection error, and a title,
 * recording name, hour and cancel button. bind resolves the eight ids in field order and throws a
 * NullPointerException naming the first that is missing.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class ResolveConflictGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ProgressBar that is looked up first, so a layout missing it is reported as such even if
   * later ids are missing too.
   */
  @NonNull
  public final ProgressBar dialogResolveConflictSpinner;

  @NonNull
  public final ListView conflictRecordingList;

  /**
   * Typed FrameLayout; the view with id noConfictsText must be a FrameLayout for the cast in bind
   * to pass.
   */
  @NonNull
  public final FrameLayout noConfictsText;

  /**
   * Also a FrameLayout, so the no-conflicts and error panels are containers whose contents this
   * binding does not bind.
   */
  @NonNull
  public final FrameLayout genericConnectionError;

  /**
   * These views are searched from the root like the rest, so each id resolves to a single view,
   * the first one found under the root.
   */
  @NonNull
  public final TextView textViewConflictTitle;

  @NonNull
  public final TextView textViewRecordingName;

  @NonNull
  public final TextView textViewRecordingHour;

  @NonNull
  public final ImageView cancelRecordingButton;

  /**
   * Takes eight positional arguments in field order; the three TextViews can be swapped without a
   * compile error, so bind's argument order matters.
   */
  public ResolveConflictGroupBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar dialogResolveConflictSpinner, @NonNull ListView conflictRecordingList, @NonNull FrameLayout noConfictsText, @NonNull FrameLayout genericConnectionError, @NonNull TextView textViewConflictTitle, @NonNull TextView textViewRecordingName, @NonNull TextView textViewRecordingHour, @NonNull ImageView cancelRecordingButton) {
    this.rootView = rootView;
    this.dialogResolveConflictSpinner = dialogResolveConflictSpinner;
    this.conflictRecordingList = conflictRecordingList;
    this.noConfictsText = noConfictsText;
    this.genericConnectionError = genericConnectionError;
    this.textViewConflictTitle = textViewConflictTitle;
    this.textViewRecordingName = textViewRecordingName;
    this.textViewRecordingHour = textViewRecordingHour;
    this.cancelRecordingButton = cancelRecordingButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated resolve_conflict_group layout; every view with an id in it is required.
   */
  @NonNull
  public static ResolveConflictGroupBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Lookups stop at the first null. For example, with the spinner and list found but no
    // noConfictsText, id holds R.id.noConfictsText and the five later ids are not searched.
    missingId: {
      id = R.id.dialog_resolve_conflict_spinner;
      ProgressBar dialogResolveConflictSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dialogResolveConflictSpinner == null) {
        break missingId;
      }

      id = R.id.conflictRecordingList;
      ListView conflictRecordingList = ViewBindings.findChildViewById(rootView, id);
      if (conflictRecordingList == null) {
        break missingId;
      }

      id = R.id.noConfictsText;
      FrameLayout noConfictsText = ViewBindings.findChildViewById(rootView, id);
      if (noConfictsText == null) {
        break missingId;
      }

      id = R.id.generic_connection_error;
      FrameLayout genericConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (genericConnectionError == null) {
        break missingId;
      }

      id = R.id.textViewConflictTitle;
      TextView textViewConflictTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewConflictTitle == null) {
        break missingId;
      }

      id = R.id.textViewRecordingName;
      TextView textViewRecordingName = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordingName == null) {
        break missingId;
      }

      id = R.id.textViewRecordingHour;
      TextView textViewRecordingHour = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordingHour == null) {
        break missingId;
      }

      // Assigned to ImageView, so a Button with this id would throw ClassCastException rather than
      // bind.
      id = R.id.cancelRecordingButton;
      ImageView cancelRecordingButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelRecordingButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ResolveConflictGroupBinding((FrameLayout) rootView, dialogResolveConflictSpinner, conflictRecordingList, noConfictsText, genericConnectionError, textViewConflictTitle, textViewRecordingName, textViewRecordingHour, cancelRecordingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
