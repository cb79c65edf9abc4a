/*
 * Binds the live TV fragment layout under a FrameLayout root. It holds a channel view, a subscribe
 * button, a touch-intercepting parent layout, a media-player visibility layout, a no-channels
 * error container and a channel list. bind looks up each of the six ids in order and returns the
 * binding, or throws a NullPointerException naming the first id not found.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.androidcomponents.live.LiveTvChannelView;
import tv.mirada.iris.android.televisa.live.RelativeLayoutInterceptTouch;

/**
 * References are final and non-null, and they belong to the view tree that bind received.
 */
public final class FragmentLiveTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveTvChannelView liveTvChannelView;

  @NonNull
  public final Button subscribeLinkPlayer;

  /**
   * Typed with the app's RelativeLayoutInterceptTouch class, so the view at this id must be of
   * that class, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayoutInterceptTouch liveTvFragmentParent;

  /**
   * Plain View, so any layout type at this id is accepted.
   */
  @NonNull
  public final View mediaPlayerVisibilityLayout;

  @NonNull
  public final View fragmentLiveTvPhoneErrorNoChannelsContainer;

  @NonNull
  public final RecyclerView liveTvChannelList;

  /**
   * Parameter order matches the argument order in bind.
   */
  public FragmentLiveTvBinding(@NonNull FrameLayout rootView, @NonNull LiveTvChannelView liveTvChannelView, @NonNull Button subscribeLinkPlayer, @NonNull RelativeLayoutInterceptTouch liveTvFragmentParent, @NonNull View mediaPlayerVisibilityLayout, @NonNull View fragmentLiveTvPhoneErrorNoChannelsContainer, @NonNull RecyclerView liveTvChannelList) {
    this.rootView = rootView;
    this.liveTvChannelView = liveTvChannelView;
    this.subscribeLinkPlayer = subscribeLinkPlayer;
    this.liveTvFragmentParent = liveTvFragmentParent;
    this.mediaPlayerVisibilityLayout = mediaPlayerVisibilityLayout;
    this.fragmentLiveTvPhoneErrorNoChannelsContainer = fragmentLiveTvPhoneErrorNoChannelsContainer;
    this.liveTvChannelList = liveTvChannelList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_live_tv layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentLiveTvBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Labelled block: a break from any failed lookup goes straight to the error path.
    missingId: {
      // The resource id is snake_case (live_tv_channel_view), while the field is camelCase.
      id = R.id.live_tv_channel_view;
      LiveTvChannelView liveTvChannelView = ViewBindings.findChildViewById(rootView, id);
      if (liveTvChannelView == null) {
        break missingId;
      }

      id = R.id.subscribeLinkPlayer;
      Button subscribeLinkPlayer = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLinkPlayer == null) {
        break missingId;
      }

      id = R.id.liveTvFragmentParent;
      RelativeLayoutInterceptTouch liveTvFragmentParent = ViewBindings.findChildViewById(rootView, id);
      if (liveTvFragmentParent == null) {
        break missingId;
      }

      id = R.id.media_player_visibility_layout;
      View mediaPlayerVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.fragment_live_tv_phone_error_no_channels_container;
      View fragmentLiveTvPhoneErrorNoChannelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLiveTvPhoneErrorNoChannelsContainer == null) {
        break missingId;
      }

      // Last lookup. If it fails after the other five succeed, the message names
      // live_tv_channel_list.
      id = R.id.live_tv_channel_list;
      RecyclerView liveTvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (liveTvChannelList == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentLiveTvBinding((FrameLayout) rootView, liveTvChannelView, subscribeLinkPlayer, liveTvFragmentParent, mediaPlayerVisibilityLayout, fragmentLiveTvPhoneErrorNoChannelsContainer, liveTvChannelList);
    }
    // getResourceName gives the full resource name of the id that broke the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
