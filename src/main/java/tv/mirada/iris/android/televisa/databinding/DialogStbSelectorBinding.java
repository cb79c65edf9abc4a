/*
 * Typed holder for dialog_stb_selector: a LinearLayout root with a ListView and a text. bind finds
 * the two ids below the root in order and throws, naming the first missing one.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class DialogStbSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView stbList;

  @NonNull
  public final TextView textItem;

  public DialogStbSelectorBinding(@NonNull LinearLayout rootView, @NonNull ListView stbList, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.stbList = stbList;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated dialog_stb_selector layout; every view with an id in it is required.
   */
  @NonNull
  public static DialogStbSelectorBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null lookup breaks out with id set; lookups search below the root only.
    missingId: {
      id = R.id.stb_list;
      ListView stbList = ViewBindings.findChildViewById(rootView, id);
      if (stbList == null) {
        break missingId;
      }

      id = R.id.text_item;
      TextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after both children are found.
      return new DialogStbSelectorBinding((LinearLayout) rootView, stbList, textItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
