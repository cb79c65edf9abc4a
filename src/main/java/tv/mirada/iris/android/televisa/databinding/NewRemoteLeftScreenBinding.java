/*
 * Binds a NumPad and six plain Views from a FrameLayout-rooted layout. bind looks them up in field
 * order and stops at the first absent id with a NullPointerException naming it; when all exist it
 * casts the root and stores the references.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.televisa.remoteControl.customViews.NumPad;

public final class NewRemoteLeftScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * NumPad is a project view class; its lookup casts to it and throws ClassCastException for any
   * other class under this id.
   */
  @NonNull
  public final NumPad numPad;

  /**
   * The remaining six fields are plain Views, so callers cast before using widget-specific
   * methods.
   */
  @NonNull
  public final View remoteChannelDown;

  @NonNull
  public final View remoteChannelUp;

  @NonNull
  public final View remoteGoToGuide;

  @NonNull
  public final View baseRemote1;

  @NonNull
  public final View remoteInfoText;

  @NonNull
  public final View newRemoteChannel;

  public NewRemoteLeftScreenBinding(@NonNull FrameLayout rootView, @NonNull NumPad numPad, @NonNull View remoteChannelDown, @NonNull View remoteChannelUp, @NonNull View remoteGoToGuide, @NonNull View baseRemote1, @NonNull View remoteInfoText, @NonNull View newRemoteChannel) {
    this.rootView = rootView;
    this.numPad = numPad;
    this.remoteChannelDown = remoteChannelDown;
    this.remoteChannelUp = remoteChannelUp;
    this.remoteGoToGuide = remoteGoToGuide;
    this.baseRemote1 = baseRemote1;
    this.remoteInfoText = remoteInfoText;
    this.newRemoteChannel = newRemoteChannel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated new_remote_left_screen layout; every view with an id in it is required.
   */
  @NonNull
  public static NewRemoteLeftScreenBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null at any step breaks out of the block with id naming that view; later lookups are
    // skipped.
    missingId: {
      // findChildViewById searches below the root, so these views must be descendants, not the
      // root itself.
      id = R.id.numPad;
      NumPad numPad = ViewBindings.findChildViewById(rootView, id);
      if (numPad == null) {
        break missingId;
      }

      id = R.id.remoteChannelDown;
      View remoteChannelDown = ViewBindings.findChildViewById(rootView, id);
      if (remoteChannelDown == null) {
        break missingId;
      }

      id = R.id.remoteChannelUp;
      View remoteChannelUp = ViewBindings.findChildViewById(rootView, id);
      if (remoteChannelUp == null) {
        break missingId;
      }

      id = R.id.remoteGoToGuide;
      View remoteGoToGuide = ViewBindings.findChildViewById(rootView, id);
      if (remoteGoToGuide == null) {
        break missingId;
      }

      id = R.id.baseRemote1;
      View baseRemote1 = ViewBindings.findChildViewById(rootView, id);
      if (baseRemote1 == null) {
        break missingId;
      }

      id = R.id.remoteInfoText;
      View remoteInfoText = ViewBindings.findChildViewById(rootView, id);
      if (remoteInfoText == null) {
        break missingId;
      }

      id = R.id.new_remote_channel;
      View newRemoteChannel = ViewBindings.findChildViewById(rootView, id);
      if (newRemoteChannel == null) {
        break missingId;
      }

      // Reached only when all seven were found; the root cast needs a FrameLayout.
      return new NewRemoteLeftScreenBinding((FrameLayout) rootView, numPad, remoteChannelDown, remoteChannelUp, remoteGoToGuide, baseRemote1, remoteInfoText, newRemoteChannel);
    }
    // Example: if remoteGoToGuide is absent, three lookups passed, id holds R.id.remoteGoToGuide,
    // and baseRemote1, remoteInfoText and new_remote_channel are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
