/*
 * Binds a rental history entry under a FrameLayout root: a title, a description, an icon and a
 * parentalVeil overlay view. bind resolves the four ids in that order and constructs the binding
 * only if all are found, otherwise throwing a NullPointerException naming the first missing id.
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

public final class RentalHistoryElementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView rentalHistoryElementTitle;

  @NonNull
  public final TextView rentalHistoryElementDescription;

  @NonNull
  public final ImageView rentalHistoryElementIcon;

  /**
   * A plain View, so any view class may carry parentalVeil; bind requires it in every rental
   * history layout it binds.
   */
  @NonNull
  public final View parentalVeil;

  public RentalHistoryElementBinding(@NonNull FrameLayout rootView, @NonNull TextView rentalHistoryElementTitle, @NonNull TextView rentalHistoryElementDescription, @NonNull ImageView rentalHistoryElementIcon, @NonNull View parentalVeil) {
    this.rootView = rootView;
    this.rentalHistoryElementTitle = rentalHistoryElementTitle;
    this.rentalHistoryElementDescription = rentalHistoryElementDescription;
    this.rentalHistoryElementIcon = rentalHistoryElementIcon;
    this.parentalVeil = parentalVeil;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated rental_history_element layout; every view with an id in it is required.
   */
  @NonNull
  public static RentalHistoryElementBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      // A root that is not a ViewGroup has no children, so this first lookup returns null and the
      // message names rental_history_element_title.
      id = R.id.rental_history_element_title;
      TextView rentalHistoryElementTitle = ViewBindings.findChildViewById(rootView, id);
      if (rentalHistoryElementTitle == null) {
        break missingId;
      }

      id = R.id.rental_history_element_description;
      TextView rentalHistoryElementDescription = ViewBindings.findChildViewById(rootView, id);
      if (rentalHistoryElementDescription == null) {
        break missingId;
      }

      // Assigned to ImageView, so a view of another class with this id throws ClassCastException
      // here.
      id = R.id.rental_history_element_icon;
      ImageView rentalHistoryElementIcon = ViewBindings.findChildViewById(rootView, id);
      if (rentalHistoryElementIcon == null) {
        break missingId;
      }

      // This is the last lookup: with the title, description and icon present but no parentalVeil,
      // id holds R.id.parentalVeil when the block is left.
      id = R.id.parentalVeil;
      View parentalVeil = ViewBindings.findChildViewById(rootView, id);
      if (parentalVeil == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a FrameLayout.
      return new RentalHistoryElementBinding((FrameLayout) rootView, rentalHistoryElementTitle, rentalHistoryElementDescription, rentalHistoryElementIcon, parentalVeil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
