/*
 * Binds the dialog_bahasa layout, exposing a save button, a RadioGroup and two RadioButtons as
 * typed fields over a RelativeLayout root. inflate builds the tree and calls bind, and bind can
 * also wrap an existing tree. bind checks four child IDs in order and throws naming the first
 * absent one, so a constructed instance holds no null view. The binding keeps only view
 * references; any checked state stays in the views themselves.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class DialogBahasaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDialogSave;

  /**
   * These RadioButtons are separate fields beside radioGroupBahasa, and bind does not check that
   * they sit inside that group.
   */
  @NonNull
  public final RadioButton radioButtonIndonesia;

  @NonNull
  public final RadioButton radioButtonInggris;

  @NonNull
  public final RadioGroup radioGroupBahasa;

  private DialogBahasaBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDialogSave,
      @NonNull RadioButton radioButtonIndonesia, @NonNull RadioButton radioButtonInggris,
      @NonNull RadioGroup radioGroupBahasa) {
    this.rootView = rootView;
    this.btnDialogSave = btnDialogSave;
    this.radioButtonIndonesia = radioButtonIndonesia;
    this.radioButtonInggris = radioButtonInggris;
    this.radioGroupBahasa = radioGroupBahasa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBahasaBinding inflate(@NonNull LayoutInflater inflater) {
    // Built without a parent, so the root's layout_width and layout_height are not applied as
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBahasaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the RelativeLayout itself. The addView below attaches it and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bahasa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBahasaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so the exception below names whichever lookup failed.
      id = R.id.btn_dialog_save;
      Button btnDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogSave == null) {
        break missingId;
      }

      id = R.id.radio_button_indonesia;
      RadioButton radioButtonIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonIndonesia == null) {
        break missingId;
      }

      id = R.id.radio_button_inggris;
      RadioButton radioButtonInggris = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonInggris == null) {
        break missingId;
      }

      id = R.id.radio_group_bahasa;
      RadioGroup radioGroupBahasa = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBahasa == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all four children are found, so a root of
      // another type fails here with ClassCastException.
      return new DialogBahasaBinding((RelativeLayout) rootView, btnDialogSave,
          radioButtonIndonesia, radioButtonInggris, radioGroupBahasa);
    }
    // For example, if radio_button_inggris is absent, id holds R.id.radio_button_inggris here, and
    // the message ends with its package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
