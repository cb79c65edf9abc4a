/*
 * Holds non-null references to eight children of a layout: three custom remote views, the profile
 * avatar and name, the content screen, the profile row and the channel search field. There is no
 * inflate method, so a binding is only made by calling bind on a view that has already been
 * inflated. bind fetches the children by id in declaration order, and the constructor only stores
 * them. Binding stops with a NullPointerException naming the first id that cannot be found. The
 * root must be a ConstraintLayout; getRoot returns it unchanged.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.televisa.remoteControl.customViews.RemoteContentInfo;
import tv.mirada.iris.android.televisa.remoteControl.customViews.RemoteTrickplays;
import tv.mirada.iris.android.televisa.remoteControl.customViews.RemoteVolumeAndExtraButtons;

/**
 * A view binding for the {@code remote_control_full_new.xml} layout of the old remote.
 */
public final class RemoteControlFullNewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the eight public fields are children found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RemoteTrickplays newRemoteTrickplays;

  @NonNull
  public final RemoteVolumeAndExtraButtons newRemoteVolumeAndExtraButtons;

  @NonNull
  public final AppCompatImageView profileAvatar;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final RemoteContentInfo remoteContentInfo;

  /**
   * A ConstraintLayout found among the children, separate from the root, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout remoteContentScreen;

  @NonNull
  public final LinearLayoutCompat remoteProfile;

  @NonNull
  public final AppCompatAutoCompleteTextView remoteSearchChannel;

  public RemoteControlFullNewBinding(@NonNull ConstraintLayout rootView, @NonNull RemoteTrickplays newRemoteTrickplays, @NonNull RemoteVolumeAndExtraButtons newRemoteVolumeAndExtraButtons, @NonNull AppCompatImageView profileAvatar, @NonNull TextView profileName, @NonNull RemoteContentInfo remoteContentInfo, @NonNull ConstraintLayout remoteContentScreen, @NonNull LinearLayoutCompat remoteProfile, @NonNull AppCompatAutoCompleteTextView remoteSearchChannel) {
    this.rootView = rootView;
    this.newRemoteTrickplays = newRemoteTrickplays;
    this.newRemoteVolumeAndExtraButtons = newRemoteVolumeAndExtraButtons;
    this.profileAvatar = profileAvatar;
    this.profileName = profileName;
    this.remoteContentInfo = remoteContentInfo;
    this.remoteContentScreen = remoteContentScreen;
    this.remoteProfile = remoteProfile;
    this.remoteSearchChannel = remoteSearchChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated remote_control_full_new layout; every view passed to the constructor is required.
   */
  @NonNull
  public static RemoteControlFullNewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Every lookup either assigns its local or breaks out with id naming the failed view; the
    // eight locals are only used by the return inside the block, so none is read while unset.
    missingId: {
      id = R.id.newRemoteTrickplays;
      // findChildViewById is generic and takes its type from the variable, so a view of another
      // class under this id fails with ClassCastException at the assignment rather than returning
      // null.
      RemoteTrickplays newRemoteTrickplays = ViewBindings.findChildViewById(rootView, id);
      if (newRemoteTrickplays == null) {
        break missingId;
      }

      id = R.id.newRemoteVolumeAndExtraButtons;
      RemoteVolumeAndExtraButtons newRemoteVolumeAndExtraButtons = ViewBindings.findChildViewById(rootView, id);
      if (newRemoteVolumeAndExtraButtons == null) {
        break missingId;
      }

      // This layout uses the ids profileAvatar and profileName, while the creation page uses
      // profile_avatar, so the two bindings need their own ids even for similar views.
      id = R.id.profileAvatar;
      AppCompatImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.remoteContentInfo;
      RemoteContentInfo remoteContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (remoteContentInfo == null) {
        break missingId;
      }

      id = R.id.remoteContentScreen;
      ConstraintLayout remoteContentScreen = ViewBindings.findChildViewById(rootView, id);
      if (remoteContentScreen == null) {
        break missingId;
      }

      id = R.id.remoteProfile;
      LinearLayoutCompat remoteProfile = ViewBindings.findChildViewById(rootView, id);
      if (remoteProfile == null) {
        break missingId;
      }

      id = R.id.remoteSearchChannel;
      AppCompatAutoCompleteTextView remoteSearchChannel = ViewBindings.findChildViewById(rootView, id);
      if (remoteSearchChannel == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; all eight children
      // must already have been found to reach here.
      return new RemoteControlFullNewBinding((ConstraintLayout) rootView, newRemoteTrickplays, newRemoteVolumeAndExtraButtons, profileAvatar, profileName, remoteContentInfo, remoteContentScreen, remoteProfile, remoteSearchChannel);
    }
    // For a missing remoteProfile, for example, id holds R.id.remoteProfile and the message ends
    // with its resource name, <package>:id/remoteProfile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
