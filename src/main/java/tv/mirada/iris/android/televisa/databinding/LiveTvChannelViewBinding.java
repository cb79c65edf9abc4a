/*
 * Binds six child views of a FrameLayout-rooted layout: a RecyclerView, two FrameLayouts, a Button
 * and two project view classes, LiveTvChannelView and RelativeLayoutInterceptTouch. bind looks
 * them up in field order and throws a NullPointerException naming the first absent id; otherwise
 * it casts the root and stores everything through the constructor.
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

public final class LiveTvChannelViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView liveTvChannelList;

  @NonNull
  public final FrameLayout fragmentLiveTvPhoneErrorNoChannelsContainer;

  /**
   * Project view type; its lookup casts to this class and throws ClassCastException if the layout
   * declares another.
   */
  @NonNull
  public final LiveTvChannelView liveTvChannelView;

  @NonNull
  public final Button subscribeLinkPlayer;

  @NonNull
  public final RelativeLayoutInterceptTouch liveTvFragmentParent;

  @NonNull
  public final FrameLayout mediaPlayerVisibilityLayout;

  public LiveTvChannelViewBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView liveTvChannelList, @NonNull FrameLayout fragmentLiveTvPhoneErrorNoChannelsContainer, @NonNull LiveTvChannelView liveTvChannelView, @NonNull Button subscribeLinkPlayer, @NonNull RelativeLayoutInterceptTouch liveTvFragmentParent, @NonNull FrameLayout mediaPlayerVisibilityLayout) {
    this.rootView = rootView;
    this.liveTvChannelList = liveTvChannelList;
    this.fragmentLiveTvPhoneErrorNoChannelsContainer = fragmentLiveTvPhoneErrorNoChannelsContainer;
    this.liveTvChannelView = liveTvChannelView;
    this.subscribeLinkPlayer = subscribeLinkPlayer;
    this.liveTvFragmentParent = liveTvFragmentParent;
    this.mediaPlayerVisibilityLayout = mediaPlayerVisibilityLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated live_tv_channel_view layout; every view with an id in it is required.
   */
  @NonNull
  public static LiveTvChannelViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null at any step breaks out of this block, skipping the return, with id still set to the
    // view just searched.
    missingId: {
      // The search starts at the root's children, so the root's own id is never matched.
      id = R.id.live_tv_channel_list;
      RecyclerView liveTvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (liveTvChannelList == null) {
        break missingId;
      }

      id = R.id.fragment_live_tv_phone_error_no_channels_container;
      FrameLayout fragmentLiveTvPhoneErrorNoChannelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLiveTvPhoneErrorNoChannelsContainer == null) {
        break missingId;
      }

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

      // Although declared RelativeLayoutInterceptTouch, it must sit below the root:
      // findChildViewById does not match the root itself.
      id = R.id.liveTvFragmentParent;
      RelativeLayoutInterceptTouch liveTvFragmentParent = ViewBindings.findChildViewById(rootView, id);
      if (liveTvFragmentParent == null) {
        break missingId;
      }

      id = R.id.media_player_visibility_layout;
      FrameLayout mediaPlayerVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerVisibilityLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six lookups succeed.
      return new LiveTvChannelViewBinding((FrameLayout) rootView, liveTvChannelList, fragmentLiveTvPhoneErrorNoChannelsContainer, liveTvChannelView, subscribeLinkPlayer, liveTvFragmentParent, mediaPlayerVisibilityLayout);
    }
    // Example: if subscribeLinkPlayer is absent, id holds R.id.subscribeLinkPlayer and the last
    // two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
