/*
 * Binds a plain View and a MediaRouteButton from a layout whose root is a RelativeLayout, so
 * getRoot returns RelativeLayout. bind looks the two ids up in order and throws a
 * NullPointerException naming the first absent one.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class LivePlayerUiLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View mediaPlayerStatusBarRectangle;

  /**
   * The type comes from the androidx mediarouter library; the lookup's cast fails with
   * ClassCastException for any other class under this id.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  public LivePlayerUiLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View mediaPlayerStatusBarRectangle, @NonNull MediaRouteButton mediaRouteButton) {
    this.rootView = rootView;
    this.mediaPlayerStatusBarRectangle = mediaPlayerStatusBarRectangle;
    this.mediaRouteButton = mediaRouteButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated live_player_ui_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static LivePlayerUiLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.media_player_status_bar_rectangle;
      View mediaPlayerStatusBarRectangle = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerStatusBarRectangle == null) {
        break missingId;
      }

      id = R.id.mediaRouteButton;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      // The cast is to RelativeLayout, not FrameLayout as in most bindings here; another root
      // class throws ClassCastException.
      return new LivePlayerUiLayoutBinding((RelativeLayout) rootView, mediaPlayerStatusBarRectangle, mediaRouteButton);
    }
    // Example: with media_player_status_bar_rectangle missing, id holds that entry and
    // mediaRouteButton is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
