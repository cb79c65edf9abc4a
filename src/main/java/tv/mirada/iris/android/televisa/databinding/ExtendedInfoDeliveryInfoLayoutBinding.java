/*
 * Binds the delivery-information area of an extended-info screen: bookmark, event, product,
 * recordings and subscriptions views, an unavailable-message text and the vodLayout container.
 * bind searches the root for each required id in turn. It either builds the binding or throws a
 * NullPointerException naming the first id not found.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.uiframework.screen.view.ExtendedInfoBookmarkView;
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoEventView;
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoProductView;
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoRecordingsView;
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoSubscriptionsView;

/**
 * Fields are final references set once; the custom view types come from the uiframework package
 * and are stored as found.
 */
public final class ExtendedInfoDeliveryInfoLayoutBinding implements ViewBinding {
    private final View rootView;

  public final ExtendedInfoBookmarkView bookmarkView;

  public final ExtendedInfoEventView eventView;

  public final ExtendedInfoProductView productView;

  public final ExtendedInfoRecordingsView recordingsView;

  public final ExtendedInfoSubscriptionsView subscriptionsView;

  public final TextView unavailableTextView;

  /**
   * Typed as plain View, so any widget type at this id is accepted without a cast failure.
   */
  public final View vodLayout;

  /**
   * Parameter order matches the field order and the argument order used in bind.
   */
  public ExtendedInfoDeliveryInfoLayoutBinding(View rootView, ExtendedInfoBookmarkView bookmarkView,
      ExtendedInfoEventView eventView, ExtendedInfoProductView productView,
      ExtendedInfoRecordingsView recordingsView,
      ExtendedInfoSubscriptionsView subscriptionsView,
      TextView unavailableTextView, View vodLayout) {
        this.rootView = rootView;
    this.bookmarkView = bookmarkView;
    this.eventView = eventView;
    this.productView = productView;
    this.recordingsView = recordingsView;
    this.subscriptionsView = subscriptionsView;
    this.unavailableTextView = unavailableTextView;
    this.vodLayout = vodLayout;
  }


  /**
   * Lookups run in declaration order, and the first null ends the search. For a root missing both
   * eventView and vodLayout, only eventView is named, because the search never reaches vodLayout.
   */
  public static ExtendedInfoDeliveryInfoLayoutBinding bind(View view) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    // Leaving this block by break is the only way to reach the throw below.
    missingId: {
      id = R.id.bookmarkView;
      ExtendedInfoBookmarkView bookmarkView = ViewBindings.findChildViewById(view, R.id.bookmarkView);
      if (bookmarkView == null) {
        break missingId;
      }

      id = R.id.eventView;
      ExtendedInfoEventView eventView = ViewBindings.findChildViewById(view, R.id.eventView);
      if (eventView == null) {
        break missingId;
      }

      id = R.id.productView;
      ExtendedInfoProductView productView = ViewBindings.findChildViewById(view, R.id.productView);
      if (productView == null) {
        break missingId;
      }

      id = R.id.recordingsView;
      ExtendedInfoRecordingsView recordingsView = ViewBindings.findChildViewById(view, R.id.recordingsView);
      if (recordingsView == null) {
        break missingId;
      }

      id = R.id.subscriptionsView;
      ExtendedInfoSubscriptionsView subscriptionsView = ViewBindings.findChildViewById(view, R.id.subscriptionsView);
      if (subscriptionsView == null) {
        break missingId;
      }

      Barrier unavailableBarrier = ViewBindings.findChildViewById(view, R.id.unavailableBarrier);

      // id is updated before the lookup, so a failure here reports unavailableTextView.
      id = R.id.unavailableTextView;
      TextView unavailableTextView = ViewBindings.findChildViewById(view, R.id.unavailableTextView);
      if (unavailableTextView == null) {
        break missingId;
      }

      id = R.id.vodLayout;
      View vodLayout = ViewBindings.findChildViewById(view, R.id.vodLayout);
      if (vodLayout == null) {
        break missingId;
      }

      // Reached only when all seven required lookups returned non-null views.
      return new ExtendedInfoDeliveryInfoLayoutBinding(view, bookmarkView,
          eventView, productView, recordingsView, subscriptionsView, unavailableTextView, vodLayout
          );
    }
    // Resolves the last assigned id to its resource name for the error message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
