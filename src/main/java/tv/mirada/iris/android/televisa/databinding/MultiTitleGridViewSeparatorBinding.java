/*
 * Inflates a LinearLayout-rooted separator with one TextView and binds both in a single inflate
 * method; there is no separate bind. The root is stored twice, as rootView and, cast, as
 * container.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class MultiTitleGridViewSeparatorBinding implements ViewBinding {
    private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  public MultiTitleGridViewSeparatorBinding(View rootView, @NonNull LinearLayout container,
      @NonNull TextView titleView) {
        this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
  }

  @NonNull
  public static MultiTitleGridViewSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Always inflated detached, so the return value is the layout root and parent only supplies
    // layout params; this method never adds the root to parent.
    View root = inflater.inflate(R.layout.multi_title_grid_view_separator, parent, false);

    int id;
    missingId: {
      id = R.id.text_view_separator_title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      return new MultiTitleGridViewSeparatorBinding(root, (LinearLayout) root, titleView);
    }
    // If text_view_separator_title is absent, id holds it here and the message names it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
