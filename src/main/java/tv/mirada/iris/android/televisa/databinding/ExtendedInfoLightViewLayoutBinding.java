/*
 * Holds typed references to the views of one inflated extended-info light layout, so callers reach
 * them as fields instead of repeated id lookups. bind is the entry point: it searches the given
 * root once for each id and fails with a NullPointerException naming the id if container,
 * descriptionText or scrollView is absent. Otherwise it builds the binding and leaves the other
 * seven view fields null when their views are missing. The object is read-only after that, and
 * getRoot returns the root it was bound to.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.uiframework.view.FadingLayout;

/**
 * A view binding for the {@code extended_info_light_view_layout.xml} layout.
 */
public final class ExtendedInfoLightViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @Nullable
  public final ImageView backgroundImage;

  /**
   * Non-null after bind, which rejects a layout that lacks it; the same holds for descriptionText
   * and scrollView.
   */
  @NonNull
  public final ConstraintLayout container;

  @Nullable
  public final ImageView contentImage;

  @Nullable
  public final FadingLayout contentImageContainer;

  @NonNull
  public final TextView descriptionText;

  @Nullable
  public final ImageView fakeFadeBackgroundImageView;

  @Nullable
  public final ImageView foregroundHeader;

  @Nullable
  public final ImageView foregroundProtector;

  @Nullable
  public final View imageGuideline;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores the references as given without checking them; the annotations document intent but
   * nothing here enforces them, so direct callers must pass the three required views non-null.
   */
  public ExtendedInfoLightViewLayoutBinding(@NonNull FrameLayout rootView, @Nullable ImageView backgroundImage, @NonNull ConstraintLayout container, @Nullable ImageView contentImage, @Nullable FadingLayout contentImageContainer, @NonNull TextView descriptionText, @Nullable ImageView fakeFadeBackgroundImageView, @Nullable ImageView foregroundHeader, @Nullable ImageView foregroundProtector, @Nullable View imageGuideline, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.container = container;
    this.contentImage = contentImage;
    this.contentImageContainer = contentImageContainer;
    this.descriptionText = descriptionText;
    this.fakeFadeBackgroundImageView = fakeFadeBackgroundImageView;
    this.foregroundHeader = foregroundHeader;
    this.foregroundProtector = foregroundProtector;
    this.imageGuideline = imageGuideline;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same root that bind received, now typed as FrameLayout.
    return rootView;
  }

  /**
   * Binds an inflated extended_info_light_view_layout layout; views marked @Nullable may be absent from it.
   */
  @NonNull
  public static ExtendedInfoLightViewLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each failed required lookup breaks out of this labelled block with id still set to that
    // view's id, which skips the constructor and falls through to the throw. The label shares its
    // name with the local string below, which Java allows because labels live in a separate
    // namespace.
    missingId: {
      id = R.id.backgroundImage;
      // No null check: a missing background image is allowed and is simply stored as null.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentImage;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.contentImageContainer;
      FadingLayout contentImageContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.fake_fade_background_image_view;
      ImageView fakeFadeBackgroundImageView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.foregroundHeader;
      ImageView foregroundHeader = ViewBindings.findChildViewById(rootView, id);

      id = R.id.foregroundProtector;
      ImageView foregroundProtector = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageGuideline;
      View imageGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all three required views were found; the cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new ExtendedInfoLightViewLayoutBinding((FrameLayout) rootView, backgroundImage, container, contentImage, contentImageContainer, descriptionText, fakeFadeBackgroundImageView, foregroundHeader, foregroundProtector, imageGuideline, scrollView);
    }
    // Turns the numeric id into its full resource name, such as package:id/descriptionText when
    // the description text is missing, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
