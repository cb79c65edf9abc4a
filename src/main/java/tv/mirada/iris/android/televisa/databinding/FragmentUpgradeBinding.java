/*
 * Holds typed references to the five views it finds by id in the fragment_upgrade layout, plus the
 * FrameLayout root. Callers either inflate the layout through one of the inflate overloads, both
 * of which end in bind, or pass an already inflated root straight to bind. bind looks each view up
 * once, in a fixed order, and either returns a binding with every view set or throws before any
 * object is built. Because the constructor is private, a returned instance never holds a null
 * field.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * Binding for the upgrades fragment (fragment_upgrade): the package grid, the loader, the empty
 * message and the error layout with its code.
 */
public final class FragmentUpgradeBinding implements ViewBinding {
  /**
   * Root handed back by getRoot; it is a FrameLayout because bind casts the inflated root to that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView gridViewUpgrades;

  @NonNull
  public final View loading;

  @NonNull
  public final View layoutNoUpgradesAvailable;

  @NonNull
  public final View errorLayout;

  @NonNull
  public final TextView upgradeErrorCodeTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentUpgradeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView gridViewUpgrades, @NonNull View loading, @NonNull View layoutNoUpgradesAvailable, @NonNull View errorLayout, @NonNull TextView upgradeErrorCodeTextView) {
    this.rootView = rootView;
    this.gridViewUpgrades = gridViewUpgrades;
    this.loading = loading;
    this.layoutNoUpgradesAvailable = layoutNoUpgradesAvailable;
    this.errorLayout = errorLayout;
    this.upgradeErrorCodeTextView = upgradeErrorCodeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it, and attaching is
    // left to the next step. That step needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_upgrade layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentUpgradeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the first view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block to the error path below, so only a complete set
    // of views reaches the return.
    missingId: {
      id = R.id.gridViewUpgrades;
      RecyclerView gridViewUpgrades = ViewBindings.findChildViewById(rootView, id);
      if (gridViewUpgrades == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.layoutNoUpgradesAvailable;
      View layoutNoUpgradesAvailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoUpgradesAvailable == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.upgradeErrorCodeTextView;
      TextView upgradeErrorCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeErrorCodeTextView == null) {
        break missingId;
      }

      return new FragmentUpgradeBinding((FrameLayout) rootView, gridViewUpgrades, loading, layoutNoUpgradesAvailable, errorLayout, upgradeErrorCodeTextView);
    }
    // If the grid and loader are found but layoutNoUpgradesAvailable is not, id is still
    // R.id.layoutNoUpgradesAvailable here and the message ends in id/layoutNoUpgradesAvailable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
