/*
 * Binds the my content fragment under a FrameLayout root. It holds a section selector, a tab
 * container, and a storage area made of a container layout, a percentage text and a PieChart. bind
 * finds each of the five ids in order and returns the binding, or throws a NullPointerException
 * naming the first one missing.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.androidcomponents.common.PieChart;

/**
 * Fields are final and non-null, each pointing into the tree that bind was given.
 */
public final class FragmentMyContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View, so any widget type at this id is accepted.
   */
  @NonNull
  public final View myContentSectionSelector;

  @NonNull
  public final RelativeLayout myContentTabContainer;

  @NonNull
  public final RelativeLayout myStuffStorageContainerLayout;

  @NonNull
  public final TextView myStuffStoragePercentage;

  /**
   * Typed with the app's PieChart class, so a view of another type at this id makes the assignment
   * throw ClassCastException.
   */
  @NonNull
  public final PieChart myStuffStoragePiechart;

  /**
   * Parameter order matches the arguments that bind passes.
   */
  public FragmentMyContentBinding(@NonNull FrameLayout rootView, @NonNull View myContentSectionSelector, @NonNull RelativeLayout myContentTabContainer, @NonNull RelativeLayout myStuffStorageContainerLayout, @NonNull TextView myStuffStoragePercentage, @NonNull PieChart myStuffStoragePiechart) {
    this.rootView = rootView;
    this.myContentSectionSelector = myContentSectionSelector;
    this.myContentTabContainer = myContentTabContainer;
    this.myStuffStorageContainerLayout = myStuffStorageContainerLayout;
    this.myStuffStoragePercentage = myStuffStoragePercentage;
    this.myStuffStoragePiechart = myStuffStoragePiechart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_my_content layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentMyContentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Labelled block: the first failed lookup breaks out to the error path.
    missingId: {
      id = R.id.myContentSectionSelector;
      View myContentSectionSelector = ViewBindings.findChildViewById(rootView, id);
      if (myContentSectionSelector == null) {
        break missingId;
      }

      id = R.id.myContentTabContainer;
      RelativeLayout myContentTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (myContentTabContainer == null) {
        break missingId;
      }

      // The storage ids are snake_case (my_stuff_...), while the fields use camelCase myStuff
      // names.
      id = R.id.my_stuff_storage_container_layout;
      RelativeLayout myStuffStorageContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (myStuffStorageContainerLayout == null) {
        break missingId;
      }

      id = R.id.my_stuff_storage_percentage;
      TextView myStuffStoragePercentage = ViewBindings.findChildViewById(rootView, id);
      if (myStuffStoragePercentage == null) {
        break missingId;
      }

      id = R.id.my_stuff_storage_piechart;
      PieChart myStuffStoragePiechart = ViewBindings.findChildViewById(rootView, id);
      if (myStuffStoragePiechart == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws after every child was found.
      return new FragmentMyContentBinding((FrameLayout) rootView, myContentSectionSelector, myContentTabContainer, myStuffStorageContainerLayout, myStuffStoragePercentage, myStuffStoragePiechart);
    }
    // id holds the id that failed, resolved here to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
