/*
 * Binds the full navigational remote control under a FrameLayout root: three screen containers
 * (content, standby and loading), two standby buttons, eleven key views, a volume seek bar and the
 * remote_control_stb_selector view. bind resolves all eighteen ids in field order and stops at the
 * first one that is missing, throwing a NullPointerException that names it. Only when all are
 * found does it cast the root and construct the binding.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class RemoteControlFullNavigationalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three screen fields are plain View containers, and bind requires all three in the one
   * inflated tree.
   */
  @NonNull
  public final View fullRemoteControlNavigationalContentScreen;

  @NonNull
  public final View fullRemoteControlNavigationalStandbyScreen;

  @NonNull
  public final View fullRemoteControlNavigationalLoadingScreen;

  /**
   * The two standby controls are ImageViews, so the views carrying these ids must be ImageView or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView fullRemoteControlNavigationalTopBarStandbyButton;

  /**
   * Bound from R.id.full_remote_contol_navigational_big_standby_button; the field and the id share
   * that spelling.
   */
  @NonNull
  public final ImageView fullRemoteContolNavigationalBigStandbyButton;

  /**
   * The eleven key fields are plain View, so any view class can serve as a key in the layout, and
   * callers cast if they need more than View offers.
   */
  @NonNull
  public final View fullRemoteControlNavigationalKeyUp;

  @NonNull
  public final View fullRemoteControlNavigationalKeyDown;

  @NonNull
  public final View fullRemoteControlNavigationalKeyLeft;

  @NonNull
  public final View fullRemoteControlNavigationalKeyRight;

  /**
   * The OK key is bound between the direction keys and the playback keys, and that position
   * decides when its absence is reported.
   */
  @NonNull
  public final View fullRemoteControlNavigationalKeyOk;

  /**
   * The playback keys use the same plain View type as the navigation keys; bind checks them after
   * key_ok and before key_back.
   */
  @NonNull
  public final View fullRemoteControlNavigationalKeyRw;

  @NonNull
  public final View fullRemoteControlNavigationalKeyFf;

  @NonNull
  public final View fullRemoteControlNavigationalKeyPause;

  /**
   * Back, search and opc follow the playback keys and are checked in that order.
   */
  @NonNull
  public final View fullRemoteControlNavigationalKeyBack;

  @NonNull
  public final View fullRemoteControlNavigationalKeySearch;

  @NonNull
  public final View fullRemoteControlNavigationalKeyOpc;

  /**
   * A SeekBar, so its id must be on a SeekBar or subclass; this binding sets neither the progress
   * range nor any listeners.
   */
  @NonNull
  public final SeekBar fullRemoteControlNavigationalVolumeSeekbar;

  /**
   * A plain View; its id remote_control_stb_selector lacks the full_remote_control_navigational
   * prefix that the other ids share.
   */
  @NonNull
  public final View remoteControlStbSelector;

  /**
   * Takes eighteen positional view arguments plus the root. Fifteen of them are plain View, so any
   * reordering of those compiles, and bind must keep passing them in field order.
   */
  public RemoteControlFullNavigationalBinding(@NonNull FrameLayout rootView, @NonNull View fullRemoteControlNavigationalContentScreen, @NonNull View fullRemoteControlNavigationalStandbyScreen, @NonNull View fullRemoteControlNavigationalLoadingScreen, @NonNull ImageView fullRemoteControlNavigationalTopBarStandbyButton, @NonNull ImageView fullRemoteContolNavigationalBigStandbyButton, @NonNull View fullRemoteControlNavigationalKeyUp, @NonNull View fullRemoteControlNavigationalKeyDown, @NonNull View fullRemoteControlNavigationalKeyLeft, @NonNull View fullRemoteControlNavigationalKeyRight, @NonNull View fullRemoteControlNavigationalKeyOk, @NonNull View fullRemoteControlNavigationalKeyRw, @NonNull View fullRemoteControlNavigationalKeyFf, @NonNull View fullRemoteControlNavigationalKeyPause, @NonNull View fullRemoteControlNavigationalKeyBack, @NonNull View fullRemoteControlNavigationalKeySearch, @NonNull View fullRemoteControlNavigationalKeyOpc, @NonNull SeekBar fullRemoteControlNavigationalVolumeSeekbar, @NonNull View remoteControlStbSelector) {
    this.rootView = rootView;
    this.fullRemoteControlNavigationalContentScreen = fullRemoteControlNavigationalContentScreen;
    this.fullRemoteControlNavigationalStandbyScreen = fullRemoteControlNavigationalStandbyScreen;
    this.fullRemoteControlNavigationalLoadingScreen = fullRemoteControlNavigationalLoadingScreen;
    this.fullRemoteControlNavigationalTopBarStandbyButton = fullRemoteControlNavigationalTopBarStandbyButton;
    this.fullRemoteContolNavigationalBigStandbyButton = fullRemoteContolNavigationalBigStandbyButton;
    this.fullRemoteControlNavigationalKeyUp = fullRemoteControlNavigationalKeyUp;
    this.fullRemoteControlNavigationalKeyDown = fullRemoteControlNavigationalKeyDown;
    this.fullRemoteControlNavigationalKeyLeft = fullRemoteControlNavigationalKeyLeft;
    this.fullRemoteControlNavigationalKeyRight = fullRemoteControlNavigationalKeyRight;
    this.fullRemoteControlNavigationalKeyOk = fullRemoteControlNavigationalKeyOk;
    this.fullRemoteControlNavigationalKeyRw = fullRemoteControlNavigationalKeyRw;
    this.fullRemoteControlNavigationalKeyFf = fullRemoteControlNavigationalKeyFf;
    this.fullRemoteControlNavigationalKeyPause = fullRemoteControlNavigationalKeyPause;
    this.fullRemoteControlNavigationalKeyBack = fullRemoteControlNavigationalKeyBack;
    this.fullRemoteControlNavigationalKeySearch = fullRemoteControlNavigationalKeySearch;
    this.fullRemoteControlNavigationalKeyOpc = fullRemoteControlNavigationalKeyOpc;
    this.fullRemoteControlNavigationalVolumeSeekbar = fullRemoteControlNavigationalVolumeSeekbar;
    this.remoteControlStbSelector = remoteControlStbSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated remote_control_full_navigational layout; every view with an id in it is required.
   */
  @NonNull
  public static RemoteControlFullNavigationalBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Eighteen lookups follow, each storing its id first. The first null breaks out of the block,
    // so later ids are never searched and each call reports only one missing id.
    missingId: {
      // This is the first lookup: a root that is not a ViewGroup has no children, so it fails here
      // with the content screen id in the message.
      id = R.id.full_remote_control_navigational_content_screen;
      View fullRemoteControlNavigationalContentScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalContentScreen == null) {
        break missingId;
      }

      id = R.id.full_remote_control_navigational_standby_screen;
      View fullRemoteControlNavigationalStandbyScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalStandbyScreen == null) {
        break missingId;
      }

      id = R.id.full_remote_control_navigational_loading_screen;
      View fullRemoteControlNavigationalLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalLoadingScreen == null) {
        break missingId;
      }

      // The types narrow here: the next two lookups assign to ImageView and throw
      // ClassCastException for other view classes rather than reaching the null check.
      id = R.id.full_remote_control_navigational_top_bar_standby_button;
      ImageView fullRemoteControlNavigationalTopBarStandbyButton = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalTopBarStandbyButton == null) {
        break missingId;
      }

      id = R.id.full_remote_contol_navigational_big_standby_button;
      ImageView fullRemoteContolNavigationalBigStandbyButton = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteContolNavigationalBigStandbyButton == null) {
        break missingId;
      }

      // The key lookups run up, down, left, right and ok, then the playback keys. For example,
      // with every view before key_left present but key_left absent, id holds
      // R.id.full_remote_control_navigational_key_left when the block is left.
      id = R.id.full_remote_control_navigational_key_up;
      View fullRemoteControlNavigationalKeyUp = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalKeyUp == null) {
        break missingId;
      }

      id = R.id.full_remote_control_navigational_key_down;
      View fullRemoteControlNavigationalKeyDown = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalKeyDown == null) {
        break missingId;
      }

      id = R.id.full_remote_control_navigational_key_left;
      View fullRemoteControlNavigationalKeyLeft = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalKeyLeft == null) {
        break missingId;
      }

      id = R.id.full_remote_control_navigational_key_right;
      View fullRemoteControlNavigationalKeyRight = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalKeyRight == null) {
        break missingId;
      }

      id = R.id.full_remote_control_navigational_key_ok;
      View fullRemoteControlNavigationalKeyOk = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalKeyOk == null) {
        break missingId;
      }

      id = R.id.full_remote_control_navigational_key_rw;
      View fullRemoteControlNavigationalKeyRw = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalKeyRw == null) {
        break missingId;
      }

      id = R.id.full_remote_control_navigational_key_ff;
      View fullRemoteControlNavigationalKeyFf = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalKeyFf == null) {
        break missingId;
      }

      id = R.id.full_remote_control_navigational_key_pause;
      View fullRemoteControlNavigationalKeyPause = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalKeyPause == null) {
        break missingId;
      }

      id = R.id.full_remote_control_navigational_key_back;
      View fullRemoteControlNavigationalKeyBack = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalKeyBack == null) {
        break missingId;
      }

      id = R.id.full_remote_control_navigational_key_search;
      View fullRemoteControlNavigationalKeySearch = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalKeySearch == null) {
        break missingId;
      }

      id = R.id.full_remote_control_navigational_key_opc;
      View fullRemoteControlNavigationalKeyOpc = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalKeyOpc == null) {
        break missingId;
      }

      // Another typed lookup: a view that is not a SeekBar but carries this id throws
      // ClassCastException here.
      id = R.id.full_remote_control_navigational_volume_seekbar;
      SeekBar fullRemoteControlNavigationalVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (fullRemoteControlNavigationalVolumeSeekbar == null) {
        break missingId;
      }

      // This is the last lookup, so a failure here means the seventeen views before it were all
      // found.
      id = R.id.remote_control_stb_selector;
      View remoteControlStbSelector = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlStbSelector == null) {
        break missingId;
      }

      // Reached only with all eighteen views found; the FrameLayout cast then throws
      // ClassCastException for any other root.
      return new RemoteControlFullNavigationalBinding((FrameLayout) rootView, fullRemoteControlNavigationalContentScreen, fullRemoteControlNavigationalStandbyScreen, fullRemoteControlNavigationalLoadingScreen, fullRemoteControlNavigationalTopBarStandbyButton, fullRemoteContolNavigationalBigStandbyButton, fullRemoteControlNavigationalKeyUp, fullRemoteControlNavigationalKeyDown, fullRemoteControlNavigationalKeyLeft, fullRemoteControlNavigationalKeyRight, fullRemoteControlNavigationalKeyOk, fullRemoteControlNavigationalKeyRw, fullRemoteControlNavigationalKeyFf, fullRemoteControlNavigationalKeyPause, fullRemoteControlNavigationalKeyBack, fullRemoteControlNavigationalKeySearch, fullRemoteControlNavigationalKeyOpc, fullRemoteControlNavigationalVolumeSeekbar, remoteControlStbSelector);
    }
    // Converts the id still held in id to its resource name, so the message names the layout view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields, which keeps each @NonNull field
    // populated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
