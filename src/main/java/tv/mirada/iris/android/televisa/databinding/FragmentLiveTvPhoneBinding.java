/*
 * Binds the phone variant of the live TV layout under a FrameLayout root. It holds a
 * touch-intercepting player container, a channel list, a ConstraintLayout, a not-subscribed
 * layout, a subscribe button and a no-channels error container. bind looks up each of the six ids
 * in order, casts the root and returns the binding, or throws a NullPointerException naming the
 * first missing id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.televisa.live.RelativeLayoutInterceptTouch;

/**
 * Fields are final and set once, and each points into the view tree given to bind.
 */
public final class FragmentLiveTvPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be an instance of RelativeLayoutInterceptTouch, the same class FragmentLiveTvBinding uses
   * for its parent layout.
   */
  @NonNull
  public final RelativeLayoutInterceptTouch fragmentLiveTvPhonePlayerContainer;

  @NonNull
  public final RecyclerView fragmentLiveTvPhoneChannelList;

  /**
   * Found through the fragment_live_tv id and typed ConstraintLayout, so that id must name a
   * ConstraintLayout in this layout.
   */
  @NonNull
  public final ConstraintLayout fragmentLiveTv;

  @NonNull
  public final View mediaPlayerNotSubscribedLayout;

  /**
   * Uses the same subscribeLinkPlayer id and field name as FragmentLiveTvBinding, so code written
   * against either binding finds the button under one name.
   */
  @NonNull
  public final Button subscribeLinkPlayer;

  @NonNull
  public final View fragmentLiveTvPhoneErrorNoChannelsContainer;

  /**
   * Parameter order matches the argument order in bind.
   */
  public FragmentLiveTvPhoneBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayoutInterceptTouch fragmentLiveTvPhonePlayerContainer, @NonNull RecyclerView fragmentLiveTvPhoneChannelList, @NonNull ConstraintLayout fragmentLiveTv, @NonNull View mediaPlayerNotSubscribedLayout, @NonNull Button subscribeLinkPlayer, @NonNull View fragmentLiveTvPhoneErrorNoChannelsContainer) {
    this.rootView = rootView;
    this.fragmentLiveTvPhonePlayerContainer = fragmentLiveTvPhonePlayerContainer;
    this.fragmentLiveTvPhoneChannelList = fragmentLiveTvPhoneChannelList;
    this.fragmentLiveTv = fragmentLiveTv;
    this.mediaPlayerNotSubscribedLayout = mediaPlayerNotSubscribedLayout;
    this.subscribeLinkPlayer = subscribeLinkPlayer;
    this.fragmentLiveTvPhoneErrorNoChannelsContainer = fragmentLiveTvPhoneErrorNoChannelsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_live_tv_phone layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentLiveTvPhoneBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Any failed lookup breaks out here to the shared error path.
    missingId: {
      // id is assigned first, so a failure reports fragment_live_tv_phone_player_container.
      id = R.id.fragment_live_tv_phone_player_container;
      RelativeLayoutInterceptTouch fragmentLiveTvPhonePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLiveTvPhonePlayerContainer == null) {
        break missingId;
      }

      id = R.id.fragment_live_tv_phone_channel_list;
      RecyclerView fragmentLiveTvPhoneChannelList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLiveTvPhoneChannelList == null) {
        break missingId;
      }

      // Example: if this lookup fails, the first two lookups succeeded and the message names
      // fragment_live_tv. The last three ids are never searched.
      id = R.id.fragment_live_tv;
      ConstraintLayout fragmentLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLiveTv == null) {
        break missingId;
      }

      id = R.id.media_player_not_subscribed_layout;
      View mediaPlayerNotSubscribedLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerNotSubscribedLayout == null) {
        break missingId;
      }

      id = R.id.subscribeLinkPlayer;
      Button subscribeLinkPlayer = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLinkPlayer == null) {
        break missingId;
      }

      id = R.id.fragment_live_tv_phone_error_no_channels_container;
      View fragmentLiveTvPhoneErrorNoChannelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLiveTvPhoneErrorNoChannelsContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups found views.
      return new FragmentLiveTvPhoneBinding((FrameLayout) rootView, fragmentLiveTvPhonePlayerContainer, fragmentLiveTvPhoneChannelList, fragmentLiveTv, mediaPlayerNotSubscribedLayout, subscribeLinkPlayer, fragmentLiveTvPhoneErrorNoChannelsContainer);
    }
    // Resolves the failing id to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
