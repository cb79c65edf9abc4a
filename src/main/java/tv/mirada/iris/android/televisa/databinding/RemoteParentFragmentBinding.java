/*
 * Binds nine children of a layout whose root is a FrameLayout: close, standby and blocked-content
 * images, a box selector spinner, a background with its veil, two plain views, a container and a
 * top ConstraintLayout. Only bind creates an instance, from a view inflated by the caller. It
 * resolves each id in turn, and the constructor stores the results in public final fields. One
 * missing child aborts binding with a NullPointerException that names its id, so partial bindings
 * are never returned.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * A view binding for the {@code remote_parent_fragment.xml} layout
 */
public final class RemoteParentFragmentBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, unlike the other bindings, and getRoot is typed to match.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView newRemoteClose;

  /**
   * Typed as a plain View, so any view class under this id is accepted; only its absence fails
   * binding.
   */
  @NonNull
  public final View newRemoteNetflixContent;

  @NonNull
  public final Spinner newRemoteSTBSelector;

  @NonNull
  public final ImageView newRemoteStandBy;

  @NonNull
  public final ImageView remoteBackground;

  /**
   * Also a plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View remoteBackgroundVeil;

  @NonNull
  public final ImageView remoteBlockedContentImage;

  /**
   * A FrameLayout child, distinct from the FrameLayout root returned by getRoot.
   */
  @NonNull
  public final FrameLayout remoteContainer;

  @NonNull
  public final ConstraintLayout topLayout;

  public RemoteParentFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView newRemoteClose,
      @NonNull View newRemoteNetflixContent, @NonNull Spinner newRemoteSTBSelector,
      @NonNull ImageView newRemoteStandBy, @NonNull ImageView remoteBackground,
      @NonNull View remoteBackgroundVeil, @NonNull ImageView remoteBlockedContentImage,
      @NonNull FrameLayout remoteContainer, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.newRemoteClose = newRemoteClose;
    this.newRemoteNetflixContent = newRemoteNetflixContent;
    this.newRemoteSTBSelector = newRemoteSTBSelector;
    this.newRemoteStandBy = newRemoteStandBy;
    this.remoteBackground = remoteBackground;
    this.remoteBackgroundVeil = remoteBackgroundVeil;
    this.remoteBlockedContentImage = remoteBlockedContentImage;
    this.remoteContainer = remoteContainer;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated remote_parent_fragment layout; every view with an id in it is required.
   */
  @NonNull
  public static RemoteParentFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw after the block can name the view that
    // was not found.
    int id;
    // Breaking out of this block means a lookup returned null; only the return at its end leaves
    // without throwing.
    missingId: {
      id = R.id.newRemoteClose;
      ImageView newRemoteClose = ViewBindings.findChildViewById(rootView, id);
      if (newRemoteClose == null) {
        break missingId;
      }

      id = R.id.newRemoteNetflixContent;
      View newRemoteNetflixContent = ViewBindings.findChildViewById(rootView, id);
      if (newRemoteNetflixContent == null) {
        break missingId;
      }

      id = R.id.newRemoteSTBSelector;
      // Stored as a Spinner, so whatever view carries this id must be a Spinner or a subclass of
      // it, or the assignment throws ClassCastException.
      Spinner newRemoteSTBSelector = ViewBindings.findChildViewById(rootView, id);
      if (newRemoteSTBSelector == null) {
        break missingId;
      }

      id = R.id.newRemoteStandBy;
      ImageView newRemoteStandBy = ViewBindings.findChildViewById(rootView, id);
      if (newRemoteStandBy == null) {
        break missingId;
      }

      id = R.id.remoteBackground;
      ImageView remoteBackground = ViewBindings.findChildViewById(rootView, id);
      if (remoteBackground == null) {
        break missingId;
      }

      id = R.id.remoteBackgroundVeil;
      View remoteBackgroundVeil = ViewBindings.findChildViewById(rootView, id);
      if (remoteBackgroundVeil == null) {
        break missingId;
      }

      id = R.id.remoteBlockedContentImage;
      ImageView remoteBlockedContentImage = ViewBindings.findChildViewById(rootView, id);
      if (remoteBlockedContentImage == null) {
        break missingId;
      }

      id = R.id.remoteContainer;
      FrameLayout remoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (remoteContainer == null) {
        break missingId;
      }

      // The last lookup; with it found, all nine children exist and the binding is built.
      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout, and the arguments follow the constructor's order.
      return new RemoteParentFragmentBinding((FrameLayout) rootView, newRemoteClose,
          newRemoteNetflixContent, newRemoteSTBSelector, newRemoteStandBy, remoteBackground,
          remoteBackgroundVeil, remoteBlockedContentImage, remoteContainer, topLayout);
    }
    // If remoteContainer is missing, for example, id still holds R.id.remoteContainer and
    // getResourceName turns it into <package>:id/remoteContainer for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
