/*
 * Binds eleven child views of a FrameLayout-rooted list item: TextViews, ImageViews and two plain
 * Views. bind looks them up in field order and throws a NullPointerException naming the first
 * absent id; otherwise it casts the root and the constructor stores all references without further
 * checks.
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

public final class PackageListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView productAudio;

  /**
   * productLanguage and productSubtitle are plain Views, while the icon and text views looked up
   * after each are typed; bind checks them as separate ids and does not require nesting.
   */
  @NonNull
  public final View productLanguage;

  @NonNull
  public final ImageView languageIcon;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final View productSubtitle;

  @NonNull
  public final ImageView subtitleIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final TextView deviceListDialogItemLabel;

  /**
   * Arguments arrive in the lookup order of bind, root first; nothing is checked here.
   */
  public PackageListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView productName, @NonNull ImageView productAudio, @NonNull View productLanguage, @NonNull ImageView languageIcon, @NonNull TextView languageText, @NonNull View productSubtitle, @NonNull ImageView subtitleIcon, @NonNull TextView subtitleText, @NonNull ImageView productImage, @NonNull TextView channelText, @NonNull TextView deviceListDialogItemLabel) {
    this.rootView = rootView;
    this.productName = productName;
    this.productAudio = productAudio;
    this.productLanguage = productLanguage;
    this.languageIcon = languageIcon;
    this.languageText = languageText;
    this.productSubtitle = productSubtitle;
    this.subtitleIcon = subtitleIcon;
    this.subtitleText = subtitleText;
    this.productImage = productImage;
    this.channelText = channelText;
    this.deviceListDialogItemLabel = deviceListDialogItemLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated package_list_item layout; every view with an id in it is required.
   */
  @NonNull
  public static PackageListItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Lookups run top to bottom; a null at any of them breaks out with id still naming that view.
    missingId: {
      // findChildViewById searches the descendants of the root, so none of these ids may sit on
      // the root element alone.
      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_audio;
      ImageView productAudio = ViewBindings.findChildViewById(rootView, id);
      if (productAudio == null) {
        break missingId;
      }

      id = R.id.product_language;
      View productLanguage = ViewBindings.findChildViewById(rootView, id);
      if (productLanguage == null) {
        break missingId;
      }

      // The ImageView and TextView locals cast each result; a view of another class under these
      // ids throws ClassCastException.
      id = R.id.languageIcon;
      ImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.languageText;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.product_subtitle;
      View productSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (productSubtitle == null) {
        break missingId;
      }

      id = R.id.subtitleIcon;
      ImageView subtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subtitleIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.channelText;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      // Last lookup; the message names it only when the ten earlier views all exist.
      id = R.id.device_list_dialog_item_label;
      TextView deviceListDialogItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceListDialogItemLabel == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout top element and runs after every lookup passed.
      return new PackageListItemBinding((FrameLayout) rootView, productName, productAudio, productLanguage, languageIcon, languageText, productSubtitle, subtitleIcon, subtitleText, productImage, channelText, deviceListDialogItemLabel);
    }
    // Example: if subtitleIcon is missing, six lookups passed, id holds R.id.subtitleIcon, and
    // subtitleText, product_image, channelText and device_list_dialog_item_label are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
