/*
 * Holds typed references to the item_tvod_program layout: a play ImageView, two TextViews, and the
 * RelativeLayout root, stored both as rootView and as viewGroupItemTvodProgram. inflate builds the
 * tree and passes it to bind. bind looks up the three children in order, stops at the first absent
 * one and throws with its resource name, and otherwise builds the instance.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemTvodProgramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewTvodPlay;

  @NonNull
  public final TextView textViewProgramTimeTvod;

  @NonNull
  public final TextView textViewProgramTvod;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout viewGroupItemTvodProgram;

  private ItemTvodProgramBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewTvodPlay, @NonNull TextView textViewProgramTimeTvod,
      @NonNull TextView textViewProgramTvod,
      @NonNull RelativeLayout viewGroupItemTvodProgram) {
    this.rootView = rootView;
    this.imageViewTvodPlay = imageViewTvodPlay;
    this.textViewProgramTimeTvod = textViewProgramTimeTvod;
    this.textViewProgramTvod = textViewProgramTvod;
    this.viewGroupItemTvodProgram = viewGroupItemTvodProgram;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  public static ItemTvodProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static ItemTvodProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tvod_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static ItemTvodProgramBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID before the lookup, so after a break id names the missing view. For
    // example, it names text_view_program_time_tvod when the play image is found but that text is
    // not.
    missingId: {
      id = R.id.image_view_tvod_play;
      ImageView imageViewTvodPlay = rootView.findViewById(id);
      if (imageViewTvodPlay == null) {
        break missingId;
      }

      id = R.id.text_view_program_time_tvod;
      TextView textViewProgramTimeTvod = rootView.findViewById(id);
      if (textViewProgramTimeTvod == null) {
        break missingId;
      }

      id = R.id.text_view_program_tvod;
      TextView textViewProgramTvod = rootView.findViewById(id);
      if (textViewProgramTvod == null) {
        break missingId;
      }

      // This cast comes after the three lookups, so a missing child is reported before a root of
      // the wrong type causes ClassCastException.
      RelativeLayout viewGroupItemTvodProgram = (RelativeLayout) rootView;

      return new ItemTvodProgramBinding((RelativeLayout) rootView, imageViewTvodPlay,
          textViewProgramTimeTvod, textViewProgramTvod, viewGroupItemTvodProgram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
