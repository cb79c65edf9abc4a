/*
 * Holds the views of layout_popup_image: a RelativeLayout root and one ImageView. inflate creates
 * the layout and delegates to bind. bind requires the popup_image child and otherwise throws with
 * that id's resource name.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class LayoutPopupImageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView popupImage;

  private LayoutPopupImageBinding(RelativeLayout rootView, ImageView popupImage) {
    this.rootView = rootView;
    this.popupImage = popupImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutPopupImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPopupImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent afterwards, so the returned root is
    // the layout's own view and not the parent.
    View rootView = inflater.inflate(R.layout.layout_popup_image, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  public static LayoutPopupImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.popup_image;
      ImageView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind is given a root of another
      // type.
      return new LayoutPopupImageBinding((RelativeLayout) rootView, popupImage);
    }
    // The only id that can reach this point is R.id.popup_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
