/*
 * Binds a ListView and a text view under a FrameLayout root for the radiobutton_list_item layout.
 * bind resolves stb_list, then text_item, and throws a NullPointerException naming the first one
 * missing.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class RadiobuttonListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The list lives inside this item layout, so both ids must be present in the same inflated tree
   * for bind to succeed.
   */
  @NonNull
  public final ListView stbList;

  @NonNull
  public final TextView textItem;

  public RadiobuttonListItemBinding(@NonNull FrameLayout rootView, @NonNull ListView stbList, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.stbList = stbList;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated radiobutton_list_item layout; every view with an id in it is required.
   */
  @NonNull
  public static RadiobuttonListItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.stb_list;
      ListView stbList = ViewBindings.findChildViewById(rootView, id);
      if (stbList == null) {
        break missingId;
      }

      // Checked only after stb_list was found, so a layout lacking both reports stb_list.
      id = R.id.text_item;
      TextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new RadiobuttonListItemBinding((FrameLayout) rootView, stbList, textItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
