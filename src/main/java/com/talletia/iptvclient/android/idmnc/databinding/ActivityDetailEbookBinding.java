/*
 * Maps the views of the ebook detail screen in R.layout.activity_detail_ebook to typed fields.
 * inflate creates the view tree and passes its root to bind. bind checks each required id in
 * order, jumps to a single error path at the first one that is absent, and wraps the transparent
 * toolbar include in its own binding. ivImageRatio is looked up without a check and may be null,
 * so code using this binding must guard it. The root must be a RelativeLayout, which bind casts
 * once every lookup has passed.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.FixedAspectRatioFrameLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup;

public final class ActivityDetailEbookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRead;

  @NonNull
  public final ImageView imagePosterBlur;

  /**
   * The only nullable field: bind stores whatever the lookup returns, so callers must check it
   * before use, while every other field is guaranteed non-null.
   */
  @Nullable
  public final FixedAspectRatioFrameLayout ivImageRatio;

  /**
   * Same custom type as ivImageRatio but required; bind throws if layout_poster is absent.
   */
  @NonNull
  public final FixedAspectRatioFrameLayout layoutPoster;

  @NonNull
  public final ConstraintLayout lytContent;

  @NonNull
  public final LinearLayout lytHeader;

  @NonNull
  public final PosterViewGroup posterContent;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RelativeLayout rlPoster;

  @NonNull
  public final NegativeScenarioView scenarioView;

  /**
   * Holds the result of TransparentToolbarAuthBinding.bind on the include view, not the view
   * itself.
   */
  @NonNull
  public final TransparentToolbarAuthBinding transparentToolbar;

  @NonNull
  public final TextView tvDescription;

  private ActivityDetailEbookBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRead,
      @NonNull ImageView imagePosterBlur, @Nullable FixedAspectRatioFrameLayout ivImageRatio,
      @NonNull FixedAspectRatioFrameLayout layoutPoster, @NonNull ConstraintLayout lytContent,
      @NonNull LinearLayout lytHeader, @NonNull PosterViewGroup posterContent,
      @NonNull ProgressBar progressView, @NonNull RelativeLayout rlPoster,
      @NonNull NegativeScenarioView scenarioView,
      @NonNull TransparentToolbarAuthBinding transparentToolbar, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnRead = btnRead;
    this.imagePosterBlur = imagePosterBlur;
    this.ivImageRatio = ivImageRatio;
    this.layoutPoster = layoutPoster;
    this.lytContent = lytContent;
    this.lytHeader = lytHeader;
    this.posterContent = posterContent;
    this.progressView = progressView;
    this.rlPoster = rlPoster;
    this.scenarioView = scenarioView;
    this.transparentToolbar = transparentToolbar;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; attaching happens through addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityDetailEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailEbookBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order matters for the error: the first missing required view in this sequence is the one
    // named, even if several are absent.
    missingId: {
      id = R.id.btn_read;
      Button btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.image_poster_blur;
      ImageView imagePosterBlur = ViewBindings.findChildViewById(rootView, id);
      if (imagePosterBlur == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      FixedAspectRatioFrameLayout ivImageRatio = ViewBindings.findChildViewById(rootView,
          R.id.iv_image_ratio);

      // id is not set for the optional iv_image_ratio lookup above, so it still holds
      // R.id.image_poster_blur until this line changes it; an absent iv_image_ratio can never
      // trigger the error.
      id = R.id.layout_poster;
      FixedAspectRatioFrameLayout layoutPoster = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoster == null) {
        break missingId;
      }

      id = R.id.lyt_content;
      ConstraintLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.lyt_header;
      LinearLayout lytHeader = ViewBindings.findChildViewById(rootView, id);
      if (lytHeader == null) {
        break missingId;
      }

      id = R.id.poster_content;
      PosterViewGroup posterContent = ViewBindings.findChildViewById(rootView, id);
      if (posterContent == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rl_poster;
      RelativeLayout rlPoster = ViewBindings.findChildViewById(rootView, id);
      if (rlPoster == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.transparent_toolbar;
      View transparentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (transparentToolbar == null) {
        break missingId;
      }
      // bind is reached only after the null check, so it always gets an existing include view.
      TransparentToolbarAuthBinding binding_transparentToolbar = TransparentToolbarAuthBinding.bind(transparentToolbar);

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // ivImageRatio may be passed as null here; the constructor accepts this because that
      // parameter alone is marked @Nullable.
      return new ActivityDetailEbookBinding((RelativeLayout) rootView, btnRead, imagePosterBlur,
          ivImageRatio, layoutPoster, lytContent, lytHeader, posterContent, progressView, rlPoster,
          scenarioView, binding_transparentToolbar, tvDescription);
    }
    // For example, with tv_description missing, every earlier lookup has succeeded but its result
    // is dropped, and the exception names tv_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
