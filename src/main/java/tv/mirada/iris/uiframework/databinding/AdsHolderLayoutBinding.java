/*
 * Binds the ads holder layout to typed fields so callers can reach its views without their own
 * lookups. inflate builds the view tree and hands it to bind, which finds each required view by id
 * in a fixed order. The first required view that is absent stops binding, and its resource name is
 * reported in a NullPointerException. Only the fullscreen protector is optional; its field is null
 * when the tree has no view with that id. The root view must be a FrameLayout, since bind casts it
 * to one.
 */
package tv.mirada.iris.uiframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding of layout ads_holder_layout: one ad banner, its image, the two player frames
 * (inline and full size) and the play, muted and progress overlays.
 */
public final class AdsHolderLayoutBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Each NonNull field is guaranteed non-null only because bind refuses to build the binding when
   * its view is absent.
   */
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final View bannerMutedHint;

  @NonNull
  public final View bannerPlayHint;

  @NonNull
  public final FrameLayout bannerPlayerView;

  @NonNull
  public final FrameLayout bannerPlayerViewFull;

  @NonNull
  public final ProgressBar bannerProgressBar;

  @NonNull
  public final TextView bannerTvDescription;

  @NonNull
  public final TextView bannerTvEpisodeTitle;

  @NonNull
  public final TextView bannerTvTitle;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final View bannerPlayerGradientVeilBig;

  @NonNull
  public final View bannerPlayerGradientVeilMedium;

  @NonNull
  public final View bannerPlayerGradientVeilSmall;

  /**
   * The one view bind looks up without a check, so code reading it must test for null first.
   */
  @Nullable
  public final View adsFullscreenProtector;

  /**
   * Stores the views as given, with no checks of its own; bind does all the validation before
   * calling it.
   */
  private AdsHolderLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView bannerImage,
      @NonNull View bannerMutedHint, @NonNull View bannerPlayHint,
      @NonNull FrameLayout bannerPlayerView, @NonNull FrameLayout bannerPlayerViewFull,
      @NonNull ProgressBar bannerProgressBar, @NonNull TextView bannerTvDescription,
      @NonNull TextView bannerTvEpisodeTitle, @NonNull TextView bannerTvTitle,
      @NonNull ImageView ivChannelLogo, @NonNull View bannerPlayerGradientVeilBig,
      @NonNull View bannerPlayerGradientVeilMedium, @NonNull View bannerPlayerGradientVeilSmall,
      @Nullable View adsFullscreenProtector) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerMutedHint = bannerMutedHint;
    this.bannerPlayHint = bannerPlayHint;
    this.bannerPlayerView = bannerPlayerView;
    this.bannerPlayerViewFull = bannerPlayerViewFull;
    this.bannerProgressBar = bannerProgressBar;
    this.bannerTvDescription = bannerTvDescription;
    this.bannerTvEpisodeTitle = bannerTvEpisodeTitle;
    this.bannerTvTitle = bannerTvTitle;
    this.ivChannelLogo = ivChannelLogo;
    this.bannerPlayerGradientVeilBig = bannerPlayerGradientVeilBig;
    this.bannerPlayerGradientVeilMedium = bannerPlayerGradientVeilMedium;
    this.bannerPlayerGradientVeilSmall = bannerPlayerGradientVeilSmall;
    this.adsFullscreenProtector = adsFullscreenProtector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater use the parent's
    // layout parameters without adding the view yet.
    View root = inflater.inflate(R.layout.ads_holder_layout, parent, false);
    // When attachToParent is true, parent must not be null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsHolderLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before every required lookup, so after any failed check it still names the
    // view that was absent, which the error message at the end reports.
    int id = R.id.bannerImage;
    ImageView bannerImage = rootView.findViewById(id);
    if (bannerImage != null) {
      id = R.id.bannerMutedHint;
      View bannerMutedHint = rootView.findViewById(id);
      if (bannerMutedHint != null) {
        id = R.id.bannerPlayHint;
        View bannerPlayHint = rootView.findViewById(id);
        if (bannerPlayHint != null) {
          id = R.id.bannerPlayerView;
          FrameLayout bannerPlayerView = rootView.findViewById(id);
          if (bannerPlayerView != null) {
            id = R.id.bannerPlayerViewFull;
            FrameLayout bannerPlayerViewFull = rootView.findViewById(id);
            if (bannerPlayerViewFull != null) {
              id = R.id.bannerProgressBar;
              ProgressBar bannerProgressBar = rootView.findViewById(id);
              if (bannerProgressBar != null) {
                // Any break out of this labeled block skips the constructor call and falls through
                // to the throw below, just as the failed outer if checks do.
                missing: {
                  id = R.id.bannerTvDescription;
                  TextView bannerTvDescription = rootView.findViewById(id);
                  if (bannerTvDescription == null) break missing;
                  id = R.id.bannerTvEpisodeTitle;
                  TextView bannerTvEpisodeTitle = rootView.findViewById(id);
                  if (bannerTvEpisodeTitle == null) break missing;
                  id = R.id.bannerTvTitle;
                  TextView bannerTvTitle = rootView.findViewById(id);
                  if (bannerTvTitle == null) break missing;
                  id = R.id.ivChannelLogo;
                  ImageView ivChannelLogo = rootView.findViewById(id);
                  if (ivChannelLogo == null) break missing;
                  id = R.id.bannerPlayerGradientVeilBig;
                  View bannerPlayerGradientVeilBig = rootView.findViewById(id);
                  if (bannerPlayerGradientVeilBig == null) break missing;
                  id = R.id.bannerPlayerGradientVeilMedium;
                  View bannerPlayerGradientVeilMedium = rootView.findViewById(id);
                  if (bannerPlayerGradientVeilMedium == null) break missing;
                  id = R.id.bannerPlayerGradientVeilSmall;
                  View bannerPlayerGradientVeilSmall = rootView.findViewById(id);
                  if (bannerPlayerGradientVeilSmall == null) break missing;
                  // This lookup does not update id and is never tested, so a missing protector
                  // cannot cause a binding failure.
                  View adsFullscreenProtector = rootView.findViewById(R.id.adsFullscreenProtector);
                  // The cast throws ClassCastException if the inflated root is not a FrameLayout.
                  return new AdsHolderLayoutBinding((FrameLayout) rootView, bannerImage,
                      bannerMutedHint, bannerPlayHint, bannerPlayerView, bannerPlayerViewFull,
                      bannerProgressBar, bannerTvDescription, bannerTvEpisodeTitle, bannerTvTitle,
                      ivChannelLogo, bannerPlayerGradientVeilBig, bannerPlayerGradientVeilMedium,
                      bannerPlayerGradientVeilSmall, adsFullscreenProtector);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName returns the full package:type/entry name of the id left by the last failed
    // check, which makes the message name the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when a required view was absent; a successful binding always returns from
    // inside the innermost branch above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
