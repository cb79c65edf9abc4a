/*
 * Binds the slide_item_container layout, a LinearLayout root holding an intro image and two text
 * views for a description and a title. Callers either inflate, which always inflates detached and
 * then optionally adds the root to a parent, or call bind on an existing view. Both paths end in
 * bind, which resolves each child by ID once and keeps the references in final fields.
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

import com.talletia.iptvclient.android.idmnc.R;

public final class SlideItemContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIntroSlider;

  @NonNull
  public final TextView tvDescIntro;

  @NonNull
  public final TextView tvTitleIntro;

  private SlideItemContainerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIntroSlider,
      @NonNull TextView tvDescIntro, @NonNull TextView tvTitleIntro) {
    this.rootView = rootView;
    this.ivIntroSlider = ivIntroSlider;
    this.tvDescIntro = tvDescIntro;
    this.tvTitleIntro = tvTitleIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideItemContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideItemContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slide_item_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideItemContainerBinding bind(@NonNull View rootView) {
    // Holds the ID last looked up, so when the block is left early it names the first view that
    // was not found.
    int id;
    // Views are checked in the order image, description, title, and the first null breaks out of
    // the labeled block and skips the constructor.
    missingId: {
      id = R.id.iv_intro_slider;
      ImageView ivIntroSlider = rootView.findViewById(id);
      if (ivIntroSlider == null) {
        break missingId;
      }

      id = R.id.tv_desc_intro;
      TextView tvDescIntro = rootView.findViewById(id);
      if (tvDescIntro == null) {
        break missingId;
      }

      id = R.id.tv_title_intro;
      TextView tvTitleIntro = rootView.findViewById(id);
      if (tvTitleIntro == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children exist.
      return new SlideItemContainerBinding((LinearLayout) rootView, ivIntroSlider, tvDescIntro,
          tvTitleIntro);
    }
    // Turns the numeric ID into its full resource name for the message. For example, a layout
    // lacking the title view fails with a name ending in id/tv_title_intro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
