/*
 * Binds the live-TV program row, a RelativeLayout root with one image and two text views. bind
 * looks each up in a fixed order: the image, then the program text, then the time text. The first
 * absent one is reported and later ones are not searched; when all are present, the root is cast
 * and wrapped.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemHolderProgramLiveTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewProgramLiveTv;

  @NonNull
  public final TextView textViewProgramLiveTv;

  /**
   * Looked up last, so its ID appears in the error only when the image and the first text view
   * were both found.
   */
  @NonNull
  public final TextView textViewProgramTimeLiveTv;

  private ItemHolderProgramLiveTvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewProgramLiveTv, @NonNull TextView textViewProgramLiveTv,
      @NonNull TextView textViewProgramTimeLiveTv) {
    this.rootView = rootView;
    this.imageViewProgramLiveTv = imageViewProgramLiveTv;
    this.textViewProgramLiveTv = textViewProgramLiveTv;
    this.textViewProgramTimeLiveTv = textViewProgramTimeLiveTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderProgramLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view that the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderProgramLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.item_holder_program_live_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderProgramLiveTvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id precedes its lookup, so the throw below reports the ID of the failed
      // lookup; for example, with the image missing, bind breaks right here and the message names
      // image_view_program_live_tv.
      id = R.id.image_view_program_live_tv;
      ImageView imageViewProgramLiveTv = (ImageView) rootView.findViewById(id);
      if (imageViewProgramLiveTv == null) {
        break missingId;
      }

      id = R.id.text_view_program_live_tv;
      TextView textViewProgramLiveTv = (TextView) rootView.findViewById(id);
      if (textViewProgramLiveTv == null) {
        break missingId;
      }

      id = R.id.text_view_program_time_live_tv;
      TextView textViewProgramTimeLiveTv = (TextView) rootView.findViewById(id);
      if (textViewProgramTimeLiveTv == null) {
        break missingId;
      }

      return new ItemHolderProgramLiveTvBinding((RelativeLayout) rootView, imageViewProgramLiveTv,
          textViewProgramLiveTv, textViewProgramTimeLiveTv);
    }
    // Builds the readable resource name of the missing ID from the root view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
