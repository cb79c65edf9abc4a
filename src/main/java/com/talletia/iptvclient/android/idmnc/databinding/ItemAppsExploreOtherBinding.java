/*
 * Binds one entry of an explore-other-apps list: a LinearLayout root with a required image,
 * description text and name text. inflate creates the layout and passes it to bind. bind searches
 * for each child by id in that order and either builds the binding or throws a
 * NullPointerException carrying the resource name of the first one absent.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemAppsExploreOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These three fields are set once in the constructor and cannot be reassigned, so holders can
   * read them repeatedly without further id lookups.
   */
  @NonNull
  public final ImageView imgExploreApp;

  @NonNull
  public final TextView textExploreAppDesc;

  @NonNull
  public final TextView textExploreAppName;

  private ItemAppsExploreOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgExploreApp, @NonNull TextView textExploreAppDesc,
      @NonNull TextView textExploreAppName) {
    this.rootView = rootView;
    this.imgExploreApp = imgExploreApp;
    this.textExploreAppDesc = textExploreAppDesc;
    this.textExploreAppName = textExploreAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppsExploreOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppsExploreOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, but attaching is left to addView below, so attachToParent
    // set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_apps_explore_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppsExploreOtherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // id is overwritten before every lookup so that, after a break, it names the failing view.
      // For example, if only text_explore_app_name is absent, the first two lookups pass and that
      // name is reported.
      id = R.id.img_explore_app;
      ImageView imgExploreApp = ViewBindings.findChildViewById(rootView, id);
      if (imgExploreApp == null) {
        break missingId;
      }

      id = R.id.text_explore_app_desc;
      TextView textExploreAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (textExploreAppDesc == null) {
        break missingId;
      }

      id = R.id.text_explore_app_name;
      TextView textExploreAppName = ViewBindings.findChildViewById(rootView, id);
      if (textExploreAppName == null) {
        break missingId;
      }

      return new ItemAppsExploreOtherBinding((LinearLayout) rootView, imgExploreApp,
          textExploreAppDesc, textExploreAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
