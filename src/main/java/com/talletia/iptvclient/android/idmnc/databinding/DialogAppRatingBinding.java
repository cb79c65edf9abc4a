/*
 * Binds the dialog_app_rating layout and exposes its children as typed fields. These are two
 * buttons, a comment EditText, a plain View named lines, four container layouts, five star images
 * and four text views, all under a ConstraintLayout root. The two inflate overloads build the tree
 * and end in bind, and bind alone serves a tree built elsewhere. bind looks up all seventeen
 * children in field order and throws on the first one missing, so a constructed instance never
 * holds a null view. The root is reachable only through getRoot.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class DialogAppRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etComments;

  /**
   * Typed only as View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View lines;

  @NonNull
  public final ConstraintLayout lytAppRating;

  @NonNull
  public final LinearLayout lytButton;

  @NonNull
  public final ConstraintLayout lytComment;

  @NonNull
  public final LinearLayout lytRating;

  /**
   * star1 to star5 are five separate fields rather than an array, so code that treats the stars
   * together has to name all five.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalText;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private DialogAppRatingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull Button btnSubmit, @NonNull EditText etComments, @NonNull View lines,
      @NonNull ConstraintLayout lytAppRating, @NonNull LinearLayout lytButton,
      @NonNull ConstraintLayout lytComment, @NonNull LinearLayout lytRating,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3,
      @NonNull ImageView star4, @NonNull ImageView star5, @NonNull TextView tvDescription,
      @NonNull TextView tvNotNow, @NonNull TextView tvTitle, @NonNull TextView tvTotalText) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSubmit = btnSubmit;
    this.etComments = etComments;
    this.lines = lines;
    this.lytAppRating = lytAppRating;
    this.lytButton = lytButton;
    this.lytComment = lytComment;
    this.lytRating = lytRating;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.tvDescription = tvDescription;
    this.tvNotNow = tvNotNow;
    this.tvTitle = tvTitle;
    this.tvTotalText = tvTotalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The layout is built without a parent, so the root's
    // layout_width and layout_height are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new ConstraintLayout rather than parent. The addView below
    // attaches it and throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_app_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing: only the
      // first absent one in this sequence is named.
      id = R.id.btn_ok;
      // Assigning to Button casts the found view. A view that has this ID but is of another type
      // therefore throws ClassCastException instead of taking the missing-ID path.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_comments;
      EditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.lines;
      // Held as plain View, so a view of any type carrying the lines ID satisfies this check.
      View lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      id = R.id.lyt_app_rating;
      ConstraintLayout lytAppRating = ViewBindings.findChildViewById(rootView, id);
      if (lytAppRating == null) {
        break missingId;
      }

      id = R.id.lyt_button;
      LinearLayout lytButton = ViewBindings.findChildViewById(rootView, id);
      if (lytButton == null) {
        break missingId;
      }

      id = R.id.lyt_comment;
      ConstraintLayout lytComment = ViewBindings.findChildViewById(rootView, id);
      if (lytComment == null) {
        break missingId;
      }

      id = R.id.lyt_rating;
      LinearLayout lytRating = ViewBindings.findChildViewById(rootView, id);
      if (lytRating == null) {
        break missingId;
      }

      // Worked trace for a layout lacking star_3: btn_ok through star_2 are found, id becomes
      // R.id.star_3, the lookup returns null and the break fires. The message then names star_3,
      // and star_4 onward are never looked up.
      id = R.id.star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_not_now;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_text;
      TextView tvTotalText = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalText == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup. A root that is not a ConstraintLayout but
      // has all seventeen children therefore fails at this line with ClassCastException.
      return new DialogAppRatingBinding((ConstraintLayout) rootView, btnOk, btnSubmit, etComments,
          lines, lytAppRating, lytButton, lytComment, lytRating, star1, star2, star3, star4, star5,
          tvDescription, tvNotNow, tvTitle, tvTotalText);
    }
    // Reached only through a break, so id is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
