/*
 * Exposes the nineteen views of the fragment_my_downloads layout as public fields on one object
 * rooted at a ConstraintLayout. bind looks up each id below the root once, in the order written.
 * At the first miss it leaves the labelled block and throws a NullPointerException naming that id.
 * Two of the ids are include roots, handed on to StorageLayoutTabElementBinding.bind so their
 * inner views become nested bindings. Every lookup is null-checked, so every field is non-null
 * after a successful bind.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.screens.toolbar.ToolbarView;

/**
 * A view binding for the {@code fragment_my_downloads.xml} layout.
 */
public final class FragmentMyDownloadsBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so the root is reached only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppCompatTextView bulkSelectionSelector;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ConstraintLayout editToolbar;

  @NonNull
  public final RecyclerView gridView;

  /**
   * A ConstraintLayout Group: it sets the visibility of the views it references rather than
   * drawing anything itself.
   */
  @NonNull
  public final Group impulsiveSubscriptionScreen;

  @NonNull
  public final FrameLayout loadingView;

  /**
   * lyStorage and storageLayout share a type but come from two separate include roots, so they are
   * distinct binding objects wrapping different views.
   */
  @NonNull
  public final StorageLayoutTabElementBinding lyStorage;

  @NonNull
  public final RelativeLayout myContentTabContainer;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final ImageButton cancelEditButton;

  @NonNull
  public final RecyclerView cellsRecyclerView;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final AppCompatTextView editToolbarSpaceButton;

  @NonNull
  public final Button impulsiveButton;

  @NonNull
  public final ToolbarView myContentToolbarView;

  @NonNull
  public final StorageLayoutTabElementBinding storageLayout;

  /**
   * Stores all references unchecked; only bind guarantees they are non-null.
   */
  public FragmentMyDownloadsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton, @NonNull AppCompatTextView bulkSelectionSelector, @NonNull ImageView deleteButton, @NonNull ConstraintLayout editToolbar, @NonNull RecyclerView gridView, @NonNull Group impulsiveSubscriptionScreen, @NonNull FrameLayout loadingView, @NonNull StorageLayoutTabElementBinding lyStorage, @NonNull RelativeLayout myContentTabContainer, @NonNull Button subscribeButton, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarView toolbarView, @NonNull ImageButton cancelEditButton, @NonNull RecyclerView cellsRecyclerView, @NonNull ImageButton editButton, @NonNull AppCompatTextView editToolbarSpaceButton, @NonNull Button impulsiveButton, @NonNull ToolbarView myContentToolbarView, @NonNull StorageLayoutTabElementBinding storageLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bulkSelectionSelector = bulkSelectionSelector;
    this.deleteButton = deleteButton;
    this.editToolbar = editToolbar;
    this.gridView = gridView;
    this.impulsiveSubscriptionScreen = impulsiveSubscriptionScreen;
    this.loadingView = loadingView;
    this.lyStorage = lyStorage;
    this.myContentTabContainer = myContentTabContainer;
    this.subscribeButton = subscribeButton;
    this.swipeRefresh = swipeRefresh;
    this.toolbarView = toolbarView;
    this.cancelEditButton = cancelEditButton;
    this.cellsRecyclerView = cellsRecyclerView;
    this.editButton = editButton;
    this.editToolbarSpaceButton = editToolbarSpaceButton;
    this.impulsiveButton = impulsiveButton;
    this.myContentToolbarView = myContentToolbarView;
    this.storageLayout = storageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_my_downloads layout; views marked @Nullable may be absent from it.
   */
  @NonNull
  public static FragmentMyDownloadsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each null result breaks out of this block with id holding the failed id; the return at the
    // end of the block is skipped and control reaches the throw.
    missingId: {
      // The id is back_button while the field is backButton, so a missing back button is reported
      // under the underscore name; delete_button, impulsive_subscription_screen and
      // subscribe_button follow the same split.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bulkSelectionSelector;
      AppCompatTextView bulkSelectionSelector = ViewBindings.findChildViewById(rootView, id);
      if (bulkSelectionSelector == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editToolbar;
      ConstraintLayout editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
        break missingId;
      }

      id = R.id.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.impulsive_subscription_screen;
      Group impulsiveSubscriptionScreen = ViewBindings.findChildViewById(rootView, id);
      if (impulsiveSubscriptionScreen == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lyStorage;
      // Fetched as a plain View because it is the root of an included sub-layout; it is checked
      // for null here before being handed to the nested bind.
      View lyStorageView = ViewBindings.findChildViewById(rootView, id);
      if (lyStorageView == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind propagates straight out of this method and
      // bypasses the labelled block's own message.
      StorageLayoutTabElementBinding lyStorage = StorageLayoutTabElementBinding.bind(lyStorageView);

      id = R.id.myContentTabContainer;
      RelativeLayout myContentTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (myContentTabContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // From here to the end the lookups cover a second set of controls (cancel and edit buttons,
      // another recycler view and toolbar, another storage section), all equally required.
      id = R.id.cancelEditButton;
      ImageButton cancelEditButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditButton == null) {
        break missingId;
      }

      id = R.id.cellsRecyclerView;
      RecyclerView cellsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cellsRecyclerView == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.editToolbarSpaceButton;
      AppCompatTextView editToolbarSpaceButton = ViewBindings.findChildViewById(rootView, id);
      if (editToolbarSpaceButton == null) {
        break missingId;
      }

      id = R.id.impulsiveButton;
      Button impulsiveButton = ViewBindings.findChildViewById(rootView, id);
      if (impulsiveButton == null) {
        break missingId;
      }

      id = R.id.myContentToolbarView;
      ToolbarView myContentToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (myContentToolbarView == null) {
        break missingId;
      }

      id = R.id.storageLayout;
      View storageLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (storageLayoutView == null) {
        break missingId;
      }
      // A second, independent binding of the same sub-layout type, built from the storageLayout
      // root rather than the lyStorage one.
      StorageLayoutTabElementBinding storageLayout = StorageLayoutTabElementBinding.bind(storageLayoutView);

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentMyDownloadsBinding((ConstraintLayout) rootView, backButton, bulkSelectionSelector, deleteButton, editToolbar, gridView, impulsiveSubscriptionScreen, loadingView, lyStorage, myContentTabContainer, subscribeButton, swipeRefresh, toolbarView, cancelEditButton, cellsRecyclerView, editButton, editToolbarSpaceButton, impulsiveButton, myContentToolbarView, storageLayout);
    }
    // Expands the failing id into its full resource name, such as package:id/swipeRefresh when the
    // refresh container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
