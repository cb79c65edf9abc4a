/*
 * Binds one subscribed-package row layout to typed references to its views. The inflate overloads
 * inflate R.layout.item_holder_subscribed_package and pass the root to bind. bind looks up three
 * text views and a divider-like view by id in fixed order, stops at the first missing one, and
 * throws with its resource name; otherwise it builds the binding, whose fields are all non-null
 * and final.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemHolderSubscribedPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDescriptionSubscribedPackages;

  @NonNull
  public final TextView textViewExpiredDateSubscribedPackages;

  @NonNull
  public final TextView textViewTitleSubscribedPackages;

  /**
   * Typed as plain View, so the lookup for view_line succeeds for any view class carrying that id.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private: instances come only from bind, which supplies every argument after checking it is
   * non-null.
   */
  private ItemHolderSubscribedPackageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDescriptionSubscribedPackages,
      @NonNull TextView textViewExpiredDateSubscribedPackages,
      @NonNull TextView textViewTitleSubscribedPackages, @NonNull View viewLine) {
    this.rootView = rootView;
    this.textViewDescriptionSubscribedPackages = textViewDescriptionSubscribedPackages;
    this.textViewExpiredDateSubscribedPackages = textViewExpiredDateSubscribedPackages;
    this.textViewTitleSubscribedPackages = textViewTitleSubscribedPackages;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderSubscribedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderSubscribedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params from it; the actual attach is
    // the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_holder_subscribed_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderSubscribedPackageBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id to report.
    int id;
    // id is reassigned before each lookup, so breaking out leaves the failing id in place; with
    // both title and view_line missing, the title's id is reported because it is checked first.
    missingId: {
      id = R.id.text_view_description_subscribed_packages;
      TextView textViewDescriptionSubscribedPackages = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescriptionSubscribedPackages == null) {
        break missingId;
      }

      id = R.id.text_view_expired_date_subscribed_packages;
      TextView textViewExpiredDateSubscribedPackages = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpiredDateSubscribedPackages == null) {
        break missingId;
      }

      id = R.id.text_view_title_subscribed_packages;
      TextView textViewTitleSubscribedPackages = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleSubscribedPackages == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a LinearLayout
      // but has every child fails here with ClassCastException rather than a missing-view message.
      return new ItemHolderSubscribedPackageBinding((LinearLayout) rootView,
          textViewDescriptionSubscribedPackages, textViewExpiredDateSubscribedPackages,
          textViewTitleSubscribedPackages, viewLine);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
