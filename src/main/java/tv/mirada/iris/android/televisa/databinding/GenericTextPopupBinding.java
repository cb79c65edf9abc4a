package tv.mirada.iris.android.televisa.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a simple popup with a title and a message inside one linear layout.
 */
public final class GenericTextPopupBinding implements ViewBinding {
    private final View rootView;

  public final LinearLayout container;

  public final TextView titleView;

  public final TextView messageView;

  /**
   * Title and message are separate views, so each can be set or hidden without touching the other.
   */
  public GenericTextPopupBinding(View rootView, @NonNull LinearLayout container, @NonNull TextView titleView,
      @NonNull TextView messageView) {
        this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
    this.messageView = messageView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
