/*
 * Typed holder for elements_cell_menu: a ConstraintLayout root with an AppCompatImageView and a
 * title text. The inflate overloads create the layout and call bind, which finds both ids and
 * throws, naming the first one missing.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code elements_cell_menu.xml} layout; a menu cell: its icon and label
 */
public final class ElementsCellMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView menuImageView;

  @NonNull
  public final TextView menuTitle;

  public ElementsCellMenuBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView menuImageView, @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuImageView = menuImageView;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementsCellMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementsCellMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The view is added by hand
    // when asked, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.elements_cell_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated elements_cell_menu layout; every view with an id in it is required.
   */
  @NonNull
  public static ElementsCellMenuBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null lookup breaks out with id set; lookups search only below the root.
    missingId: {
      id = R.id.menuImageView;
      AppCompatImageView menuImageView = ViewBindings.findChildViewById(rootView, id);
      if (menuImageView == null) {
        break missingId;
      }

      id = R.id.menuTitle;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a non-ConstraintLayout root fails here.
      return new ElementsCellMenuBinding((ConstraintLayout) rootView, menuImageView, menuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
