/*
 * Binds a remote menu cell's title text and image under a FrameLayout root. bind resolves
 * remoteMenuTitle, then remoteMenuImage, and throws a NullPointerException naming the first
 * missing id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class RemoteCellMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView remoteMenuTitle;

  /**
   * An ImageView; any other view class with this id fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final ImageView remoteMenuImage;

  public RemoteCellMenuBinding(@NonNull FrameLayout rootView, @NonNull TextView remoteMenuTitle, @NonNull ImageView remoteMenuImage) {
    this.rootView = rootView;
    this.remoteMenuTitle = remoteMenuTitle;
    this.remoteMenuImage = remoteMenuImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated remote_cell_menu layout; every view with an id in it is required.
   */
  @NonNull
  public static RemoteCellMenuBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      // Runs first, so a root that is not a ViewGroup already fails here, with remoteMenuTitle in
      // the message.
      id = R.id.remoteMenuTitle;
      TextView remoteMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteMenuTitle == null) {
        break missingId;
      }

      // Reached only when the title exists, so the image is then the only view that can be
      // reported.
      id = R.id.remoteMenuImage;
      ImageView remoteMenuImage = ViewBindings.findChildViewById(rootView, id);
      if (remoteMenuImage == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups and throws ClassCastException for another
      // root type.
      return new RemoteCellMenuBinding((FrameLayout) rootView, remoteMenuTitle, remoteMenuImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
