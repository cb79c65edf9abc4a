package tv.mirada.iris.uiframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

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

  private AdsHolderLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView bannerImage,
      @NonNull View bannerMutedHint, @NonNull View bannerPlayHint,
      @NonNull FrameLayout bannerPlayerView, @NonNull FrameLayout bannerPlayerViewFull,
      @NonNull ProgressBar bannerProgressBar) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerMutedHint = bannerMutedHint;
    this.bannerPlayHint = bannerPlayHint;
    this.bannerPlayerView = bannerPlayerView;
    this.bannerPlayerViewFull = bannerPlayerViewFull;
    this.bannerProgressBar = bannerProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ads_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsHolderLayoutBinding bind(@NonNull View rootView) {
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
                return new AdsHolderLayoutBinding((FrameLayout) rootView, bannerImage,
                    bannerMutedHint, bannerPlayHint, bannerPlayerView, bannerPlayerViewFull,
                    bannerProgressBar);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
