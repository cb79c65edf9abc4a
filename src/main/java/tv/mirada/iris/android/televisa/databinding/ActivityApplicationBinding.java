/*
 * Holds typed references to the views of the activity_application layout, whose root is a
 * FrameLayout. bind is the only factory. It looks up each id under the root in a fixed order and
 * stops at the first one that is missing, throwing with its name. Otherwise it passes all fourteen
 * views, plus the root, to the constructor. The fields are final and public, so once bind returns
 * every one of them is set and can be read directly.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.navigation.NavigationView;
import com.talletia.iptvclient.android.idmnc.R;

public final class ActivityApplicationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind received, narrowed to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found with R.id.drawer_layout among the root's descendants, not at the root itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout applicationScreenContainer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final FrameLayout menu;

  @NonNull
  public final FrameLayout castLayout;

  @NonNull
  public final FrameLayout castMiniController;

  @NonNull
  public final FrameLayout mediaPlayerNotSubscribedLayout;

  @NonNull
  public final FrameLayout versionErrorContainer;

  @NonNull
  public final FrameLayout notTouchScreenErrorContainer;

  @NonNull
  public final FrameLayout tamperingIssueContainer;

  @NonNull
  public final LinearLayout connectivitySplash;

  @NonNull
  public final TextView textDescOffline;

  @NonNull
  public final TextView buttonGoMyDownloads;

  @NonNull
  public final FrameLayout splashScreenRootLayout;

  public ActivityApplicationBinding(@NonNull FrameLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout applicationScreenContainer, @NonNull NavigationView navView, @NonNull FrameLayout menu, @NonNull FrameLayout castLayout, @NonNull FrameLayout castMiniController, @NonNull FrameLayout mediaPlayerNotSubscribedLayout, @NonNull FrameLayout versionErrorContainer, @NonNull FrameLayout notTouchScreenErrorContainer, @NonNull FrameLayout tamperingIssueContainer, @NonNull LinearLayout connectivitySplash, @NonNull TextView textDescOffline, @NonNull TextView buttonGoMyDownloads, @NonNull FrameLayout splashScreenRootLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.applicationScreenContainer = applicationScreenContainer;
    this.navView = navView;
    this.menu = menu;
    this.castLayout = castLayout;
    this.castMiniController = castMiniController;
    this.mediaPlayerNotSubscribedLayout = mediaPlayerNotSubscribedLayout;
    this.versionErrorContainer = versionErrorContainer;
    this.notTouchScreenErrorContainer = notTouchScreenErrorContainer;
    this.tamperingIssueContainer = tamperingIssueContainer;
    this.connectivitySplash = connectivitySplash;
    this.textDescOffline = textDescOffline;
    this.buttonGoMyDownloads = buttonGoMyDownloads;
    this.splashScreenRootLayout = splashScreenRootLayout;
  }

  /**
   * Returns the narrowed FrameLayout type, so callers need no cast to use it as a layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated activity_application layout; every view with an id in it is required.
   */
  @NonNull
  public static ActivityApplicationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Labeled block: each lookup that finds nothing breaks out of it with id still holding the
    // failing id, which skips the return and reaches the throw. ViewBindings.findChildViewById
    // searches the root's children and their descendants and returns the first match in child
    // order. It gives null when the root is not a ViewGroup.
    missingId: {
      id = R.id.drawer_layout;
      // The result is assigned straight to the field's type, so a view with this id but of another
      // class makes the assignment throw ClassCastException rather than the missing-view error.
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.application_screen_container;
      FrameLayout applicationScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (applicationScreenContainer == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.menu;
      FrameLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.cast_layout;
      FrameLayout castLayout = ViewBindings.findChildViewById(rootView, id);
      if (castLayout == null) {
        break missingId;
      }

      id = R.id.castMiniController;
      FrameLayout castMiniController = ViewBindings.findChildViewById(rootView, id);
      if (castMiniController == null) {
        break missingId;
      }

      id = R.id.media_player_not_subscribed_layout;
      FrameLayout mediaPlayerNotSubscribedLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerNotSubscribedLayout == null) {
        break missingId;
      }

      id = R.id.version_error_container;
      FrameLayout versionErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (versionErrorContainer == null) {
        break missingId;
      }

      id = R.id.not_touch_screen_error_container;
      FrameLayout notTouchScreenErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (notTouchScreenErrorContainer == null) {
        break missingId;
      }

      id = R.id.tampering_issue_container;
      FrameLayout tamperingIssueContainer = ViewBindings.findChildViewById(rootView, id);
      if (tamperingIssueContainer == null) {
        break missingId;
      }

      id = R.id.connectivitySplash;
      LinearLayout connectivitySplash = ViewBindings.findChildViewById(rootView, id);
      if (connectivitySplash == null) {
        break missingId;
      }

      id = R.id.textDescOffline;
      TextView textDescOffline = ViewBindings.findChildViewById(rootView, id);
      if (textDescOffline == null) {
        break missingId;
      }

      id = R.id.buttonGoMyDownloads;
      TextView buttonGoMyDownloads = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoMyDownloads == null) {
        break missingId;
      }

      // Last lookup; reaching the line after it means all fourteen ids resolved, so the
      // constructor receives no null.
      id = R.id.splash_screen_root_layout;
      FrameLayout splashScreenRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenRootLayout == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout; a root of another class throws ClassCastException,
      // and that check happens only after every child lookup has succeeded.
      return new ActivityApplicationBinding((FrameLayout) rootView, drawerLayout, applicationScreenContainer, navView, menu, castLayout, castMiniController, mediaPlayerNotSubscribedLayout, versionErrorContainer, notTouchScreenErrorContainer, tamperingIssueContainer, connectivitySplash, textDescOffline, buttonGoMyDownloads, splashScreenRootLayout);
    }
    // Runs only after a break. getResourceName gives the failing id's full package:type/entry
    // name. When several views are absent, only the first in lookup order is named, for example
    // drawer_layout rather than nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the failure reaches whoever inflated and bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
