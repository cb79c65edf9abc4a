/*
 * Typed holder for elements_side_menu_item: a LinearLayout root with a ConstraintLayout container,
 * two images and a title text. The inflate overloads create the layout and call bind, which finds
 * the four ids below the root and throws, naming the first one missing.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code elements_side_menu_item.xml} layout; one side menu entry
 */
public final class ElementsSideMenuItemBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout menuItemContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView expandableIcon;

  public ElementsSideMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout menuItemContainer, @NonNull ImageView icon, @NonNull TextView title, @NonNull ImageView expandableIcon) {
    this.rootView = rootView;
    this.menuItemContainer = menuItemContainer;
    this.icon = icon;
    this.title = title;
    this.expandableIcon = expandableIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementsSideMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementsSideMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The view is added by hand
    // when asked, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.elements_side_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated elements_side_menu_item layout; every view with an id in it is required.
   */
  @NonNull
  public static ElementsSideMenuItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null lookup breaks out with id set, skipping the return. Lookups take the first match in
    // child order below the root.
    missingId: {
      id = R.id.menuItemContainer;
      ConstraintLayout menuItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuItemContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.expandableIcon;
      ImageView expandableIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandableIcon == null) {
        break missingId;
      }

      // The root is cast after all four lookups, so a non-LinearLayout root fails here.
      return new ElementsSideMenuItemBinding((LinearLayout) rootView, menuItemContainer, icon, title, expandableIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
