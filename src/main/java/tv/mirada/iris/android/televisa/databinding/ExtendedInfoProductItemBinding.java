/*
 * Binds one product item of an extended-info screen: header and poster layouts, a grid of
 * contents, titles, a service image, two text views and two plain marker views. bind searches the
 * root for eleven ids in a fixed order and casts the root to FrameLayout. It either returns the
 * binding or throws a NullPointerException with the resource name of the first missing id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * Each reference is final and non-null once built, so each inflated item needs a fresh binding.
 */
public final class ExtendedInfoProductItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutPosters;

  @NonNull
  public final GridView gridViewContents;

  @NonNull
  public final TextView textViewMainTitle;

  @NonNull
  public final RelativeLayout layoutSecondaryTitle;

  /**
   * Named productList in Java but found through the id product_list. The layout's snake_case id
   * becomes the R.id constant that bind uses, while the field keeps a camelCase name.
   */
  @NonNull
  public final FrameLayout productList;

  @NonNull
  public final ImageView extendedInfoProductItemServiceImage;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  /**
   * tick and separator are plain View, so any widget type at their ids is accepted.
   */
  @NonNull
  public final View tick;

  @NonNull
  public final View separator;

  /**
   * Parameters follow the field order, and bind passes them in the same order.
   */
  public ExtendedInfoProductItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutPosters, @NonNull GridView gridViewContents, @NonNull TextView textViewMainTitle, @NonNull RelativeLayout layoutSecondaryTitle, @NonNull FrameLayout productList, @NonNull ImageView extendedInfoProductItemServiceImage, @NonNull TextView textA, @NonNull TextView textB, @NonNull View tick, @NonNull View separator) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutPosters = layoutPosters;
    this.gridViewContents = gridViewContents;
    this.textViewMainTitle = textViewMainTitle;
    this.layoutSecondaryTitle = layoutSecondaryTitle;
    this.productList = productList;
    this.extendedInfoProductItemServiceImage = extendedInfoProductItemServiceImage;
    this.textA = textA;
    this.textB = textB;
    this.tick = tick;
    this.separator = separator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated extended_info_product_item layout; every view with an id in it is required.
   */
  @NonNull
  public static ExtendedInfoProductItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A failed lookup breaks out of this block to the throw; a full pass falls through to the
    // return.
    missingId: {
      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutPosters;
      LinearLayout layoutPosters = ViewBindings.findChildViewById(rootView, id);
      if (layoutPosters == null) {
        break missingId;
      }

      id = R.id.gridViewContents;
      GridView gridViewContents = ViewBindings.findChildViewById(rootView, id);
      if (gridViewContents == null) {
        break missingId;
      }

      id = R.id.textViewMainTitle;
      TextView textViewMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMainTitle == null) {
        break missingId;
      }

      id = R.id.layoutSecondaryTitle;
      RelativeLayout layoutSecondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondaryTitle == null) {
        break missingId;
      }

      // From here on the ids use snake_case (product_list, text_a), while the earlier ones are
      // camelCase. The field names are camelCase either way.
      id = R.id.product_list;
      FrameLayout productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.extended_info_product_item_service_image;
      ImageView extendedInfoProductItemServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (extendedInfoProductItemServiceImage == null) {
        break missingId;
      }

      id = R.id.text_a;
      TextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = R.id.text_b;
      TextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      // tick has no type requirement beyond View, but a null result still aborts the bind.
      id = R.id.tick;
      View tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when all eleven children
      // were found.
      return new ExtendedInfoProductItemBinding((FrameLayout) rootView, layoutHeader, layoutPosters, gridViewContents, textViewMainTitle, layoutSecondaryTitle, productList, extendedInfoProductItemServiceImage, textA, textB, tick, separator);
    }
    // id still holds the failed lookup's id, which getResourceName resolves to a
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
