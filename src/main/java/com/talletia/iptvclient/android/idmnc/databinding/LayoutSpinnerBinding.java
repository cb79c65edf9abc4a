/*
 * Binds layout_spinner, whose root view is a single CheckedTextView. inflate builds it and calls
 * bind. bind exposes that one view both as getRoot and as text1, with no child lookup.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class LayoutSpinnerBinding implements ViewBinding {
  private final CheckedTextView rootView;

  public final CheckedTextView text1;

  private LayoutSpinnerBinding(CheckedTextView rootView, CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  public CheckedTextView getRoot() {
    return rootView;
  }

  public static LayoutSpinnerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSpinnerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards, so the CheckedTextView itself is what gets
    // bound.
    View rootView = inflater.inflate(R.layout.layout_spinner, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  public static LayoutSpinnerBinding bind(View rootView) {
    // There is no lookup here that would fail on a null root, so this explicit check is the only
    // guard, and it throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root view itself, cast to CheckedTextView. A root of any other class throws
    // ClassCastException.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new LayoutSpinnerBinding((CheckedTextView) rootView, text1);
  }
}
