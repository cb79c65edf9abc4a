/*
 * Gives typed access to the views of the layout_content_scenario layout: a retry button, a
 * container for custom content, an error image, an error layout with title and subtitle texts, a
 * progress bar and a popup message view. Both inflate overloads build the layout and pass its root
 * to bind. bind can also be called on a root that was inflated elsewhere. bind looks up each of
 * the eight children by id and only then builds the holder, so a returned binding never has a null
 * field. A missing child ends construction with a NullPointerException that names the id that
 * failed.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class LayoutContentScenarioBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed root to that class, and getRoot
   * returns it unchanged.
   */
  private final ConstraintLayout rootView;

  public final Button btnRetry;

  public final FrameLayout containerCustomLayout;

  public final ImageView ivError;

  public final LinearLayout layoutError;

  public final ProgressBar pbScenario;

  /**
   * Popup message
   */
  public final PopupMessageView popupMessageView;

  public final TextView txtSubtitleError;

  public final TextView txtTitleError;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private LayoutContentScenarioBinding(ConstraintLayout rootView, Button btnRetry,
      FrameLayout containerCustomLayout, ImageView ivError,
      LinearLayout layoutError, ProgressBar pbScenario,
      PopupMessageView popupMessageView, TextView txtSubtitleError,
      TextView txtTitleError) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.containerCustomLayout = containerCustomLayout;
    this.ivError = ivError;
    this.layoutError = layoutError;
    this.pbScenario = pbScenario;
    this.popupMessageView = popupMessageView;
    this.txtSubtitleError = txtSubtitleError;
    this.txtTitleError = txtTitleError;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutContentScenarioBinding inflate(LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static LayoutContentScenarioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards. This way inflate
    // gets back the layout's own root rather than the parent that LayoutInflater returns when it
    // attaches, while the parent still supplies layout params. When attachToParent is true, parent
    // must be non-null or addView fails.
    View rootView = inflater.inflate(R.layout.layout_content_scenario, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  public static LayoutContentScenarioBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path, and id still
    // holds the id that failed. For example, if iv_error is absent, the first two lookups pass, id
    // is left at R.id.iv_error, and the message names that resource.
    missingId: {
      id = R.id.btn_retry;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. If
      // the view with this id is a different class, the cast throws ClassCastException rather than
      // reaching the null check.
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.container_custom_layout;
      FrameLayout containerCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerCustomLayout == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.pb_scenario;
      ProgressBar pbScenario = ViewBindings.findChildViewById(rootView, id);
      if (pbScenario == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_error;
      TextView txtSubtitleError = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleError == null) {
        break missingId;
      }

      id = R.id.txt_title_error;
      TextView txtTitleError = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleError == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new LayoutContentScenarioBinding((ConstraintLayout) rootView, btnRetry,
          containerCustomLayout, ivError, layoutError, pbScenario, popupMessageView,
          txtSubtitleError, txtTitleError);
    }
    // Turns the int id back into its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
