/*
 * Typed holder for the thirteen views of basic_player_ui_layout, whose root is a ConstraintLayout:
 * a mix of image, text, frame, linear and relative layout views. bind looks them up below the root
 * in declaration order. If one is absent, it throws and names the first such id before any object
 * is built. Otherwise the constructor stores them in final public fields.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class BasicPlayerUiLayoutBinding implements ViewBinding {
  /**
   * Private; read it through getRoot, which returns it as ConstraintLayout, the same object bind
   * was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout castConnectedView;

  @NonNull
  public final TextView textConnectedDevice;

  @NonNull
  public final ImageView eventBackground;

  @NonNull
  public final ImageView channelBackground;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final TextView fingerprintingTextView;

  /**
   * A FrameLayout found by R.id.player_fragment; bind checks only that it exists and has that
   * class.
   */
  @NonNull
  public final FrameLayout playerFragment;

  @NonNull
  public final LinearLayout mediaPlayerErrorLayout;

  @NonNull
  public final TextView mediaPlayerErrorCodeTextView;

  @NonNull
  public final TextView mediaPlayerErrorMessageTextView;

  @NonNull
  public final RelativeLayout mediaPlayerProgressLayout;

  @NonNull
  public final TextView mediaPlayerProgressText;

  @NonNull
  public final TextView debugInfoText;

  public BasicPlayerUiLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout castConnectedView, @NonNull TextView textConnectedDevice, @NonNull ImageView eventBackground, @NonNull ImageView channelBackground, @NonNull ImageView channelLogo, @NonNull TextView fingerprintingTextView, @NonNull FrameLayout playerFragment, @NonNull LinearLayout mediaPlayerErrorLayout, @NonNull TextView mediaPlayerErrorCodeTextView, @NonNull TextView mediaPlayerErrorMessageTextView, @NonNull RelativeLayout mediaPlayerProgressLayout, @NonNull TextView mediaPlayerProgressText, @NonNull TextView debugInfoText) {
    this.rootView = rootView;
    this.castConnectedView = castConnectedView;
    this.textConnectedDevice = textConnectedDevice;
    this.eventBackground = eventBackground;
    this.channelBackground = channelBackground;
    this.channelLogo = channelLogo;
    this.fingerprintingTextView = fingerprintingTextView;
    this.playerFragment = playerFragment;
    this.mediaPlayerErrorLayout = mediaPlayerErrorLayout;
    this.mediaPlayerErrorCodeTextView = mediaPlayerErrorCodeTextView;
    this.mediaPlayerErrorMessageTextView = mediaPlayerErrorMessageTextView;
    this.mediaPlayerProgressLayout = mediaPlayerProgressLayout;
    this.mediaPlayerProgressText = mediaPlayerProgressText;
    this.debugInfoText = debugInfoText;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated basic_player_ui_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static BasicPlayerUiLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // findChildViewById walks the root's children in order and returns the first descendant with
    // the id, so duplicates resolve to the earliest in child order. A root that is not a ViewGroup
    // makes the first lookup null, and the error then names cast_connected_view.
    missingId: {
      id = R.id.cast_connected_view;
      FrameLayout castConnectedView = ViewBindings.findChildViewById(rootView, id);
      if (castConnectedView == null) {
        break missingId;
      }

      id = R.id.text_connected_device;
      TextView textConnectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (textConnectedDevice == null) {
        break missingId;
      }

      id = R.id.event_background;
      ImageView eventBackground = ViewBindings.findChildViewById(rootView, id);
      if (eventBackground == null) {
        break missingId;
      }

      id = R.id.channel_background;
      ImageView channelBackground = ViewBindings.findChildViewById(rootView, id);
      if (channelBackground == null) {
        break missingId;
      }

      id = R.id.channel_logo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.fingerprinting_text_view;
      TextView fingerprintingTextView = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintingTextView == null) {
        break missingId;
      }

      id = R.id.player_fragment;
      FrameLayout playerFragment = ViewBindings.findChildViewById(rootView, id);
      if (playerFragment == null) {
        break missingId;
      }

      // The result is assigned to LinearLayout, so a view with this id of another class throws
      // ClassCastException here, not the missing-view error.
      id = R.id.media_player_error_layout;
      LinearLayout mediaPlayerErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerErrorLayout == null) {
        break missingId;
      }

      id = R.id.media_player_error_code_text_view;
      TextView mediaPlayerErrorCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerErrorCodeTextView == null) {
        break missingId;
      }

      id = R.id.media_player_error_message_text_view;
      TextView mediaPlayerErrorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerErrorMessageTextView == null) {
        break missingId;
      }

      id = R.id.media_player_progress_layout;
      RelativeLayout mediaPlayerProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerProgressLayout == null) {
        break missingId;
      }

      id = R.id.media_player_progress_text;
      TextView mediaPlayerProgressText = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerProgressText == null) {
        break missingId;
      }

      // Last check; past it, none of the thirteen locals is null.
      id = R.id.debug_info_text;
      TextView debugInfoText = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoText == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root class is reported
      // last.
      return new BasicPlayerUiLayoutBinding((ConstraintLayout) rootView, castConnectedView, textConnectedDevice, eventBackground, channelBackground, channelLogo, fingerprintingTextView, playerFragment, mediaPlayerErrorLayout, mediaPlayerErrorCodeTextView, mediaPlayerErrorMessageTextView, mediaPlayerProgressLayout, mediaPlayerProgressText, debugInfoText);
    }
    // Only reached through a break. If only media_player_progress_text were missing, id would hold
    // that id and the message would end with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
