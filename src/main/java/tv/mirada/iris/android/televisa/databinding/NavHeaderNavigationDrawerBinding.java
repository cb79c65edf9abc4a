package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * Binding for the navigation drawer header: the voice search, search and settings buttons.
 */
public final class NavHeaderNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton voiceSearchButton;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ImageButton settingsButton;

  public NavHeaderNavigationDrawerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton voiceSearchButton, @NonNull ImageButton searchButton, @NonNull ImageButton settingsButton) {
    this.rootView = rootView;
    this.voiceSearchButton = voiceSearchButton;
    this.searchButton = searchButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated nav_header_navigation_drawer layout; every view with an id in it is required.
   */
  @NonNull
  public static NavHeaderNavigationDrawerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    missingId: {
      id = R.id.voiceSearchButton;
      ImageButton voiceSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      return new NavHeaderNavigationDrawerBinding((LinearLayout) rootView, voiceSearchButton, searchButton, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
