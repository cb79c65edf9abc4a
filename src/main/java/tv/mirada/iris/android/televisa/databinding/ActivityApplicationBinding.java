package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.navigation.NavigationView;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the application activity layout.
 */
public final class ActivityApplicationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View connectivitySplash;

  @NonNull
  public final View splashScreenRootLayout;

  @NonNull
  public final View tamperingIssueContainer;

  @NonNull
  public final TextView buttonGoMyDownloads;

  @NonNull
  public final TextView textDescOffline;

  @NonNull
  public final View castLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final View settingsButton;

  @NonNull
  public final View searchButton;

  @NonNull
  public final View voiceSearchButton;

  @NonNull
  public final View versionErrorContainer;

  @NonNull
  public final View applicationScreenContainer;

  @NonNull
  public final View notTouchScreenErrorContainer;

  @NonNull
  public final FrameLayout mediaPlayerNotSubscribedLayout;

  @NonNull
  public final View castMiniController;

  public ActivityApplicationBinding(@NonNull FrameLayout rootView, @NonNull View connectivitySplash, @NonNull View splashScreenRootLayout, @NonNull View tamperingIssueContainer, @NonNull TextView buttonGoMyDownloads, @NonNull TextView textDescOffline, @NonNull View castLayout, @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView, @NonNull View settingsButton, @NonNull View searchButton, @NonNull View voiceSearchButton, @NonNull View versionErrorContainer, @NonNull View applicationScreenContainer, @NonNull View notTouchScreenErrorContainer, @NonNull FrameLayout mediaPlayerNotSubscribedLayout, @NonNull View castMiniController) {
    this.rootView = rootView;
    this.connectivitySplash = connectivitySplash;
    this.splashScreenRootLayout = splashScreenRootLayout;
    this.tamperingIssueContainer = tamperingIssueContainer;
    this.buttonGoMyDownloads = buttonGoMyDownloads;
    this.textDescOffline = textDescOffline;
    this.castLayout = castLayout;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.settingsButton = settingsButton;
    this.searchButton = searchButton;
    this.voiceSearchButton = voiceSearchButton;
    this.versionErrorContainer = versionErrorContainer;
    this.applicationScreenContainer = applicationScreenContainer;
    this.notTouchScreenErrorContainer = notTouchScreenErrorContainer;
    this.mediaPlayerNotSubscribedLayout = mediaPlayerNotSubscribedLayout;
    this.castMiniController = castMiniController;
  }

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
    missingId: {
      id = R.id.connectivitySplash;
      View connectivitySplash = ViewBindings.findChildViewById(rootView, id);
      if (connectivitySplash == null) {
        break missingId;
      }

      id = R.id.splash_screen_root_layout;
      View splashScreenRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenRootLayout == null) {
        break missingId;
      }

      id = R.id.tampering_issue_container;
      View tamperingIssueContainer = ViewBindings.findChildViewById(rootView, id);
      if (tamperingIssueContainer == null) {
        break missingId;
      }

      id = R.id.buttonGoMyDownloads;
      TextView buttonGoMyDownloads = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoMyDownloads == null) {
        break missingId;
      }

      id = R.id.textDescOffline;
      TextView textDescOffline = ViewBindings.findChildViewById(rootView, id);
      if (textDescOffline == null) {
        break missingId;
      }

      id = R.id.cast_layout;
      View castLayout = ViewBindings.findChildViewById(rootView, id);
      if (castLayout == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.settings_button;
      View settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      View searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.voiceSearchButton;
      View voiceSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchButton == null) {
        break missingId;
      }

      id = R.id.version_error_container;
      View versionErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (versionErrorContainer == null) {
        break missingId;
      }

      id = R.id.application_screen_container;
      View applicationScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (applicationScreenContainer == null) {
        break missingId;
      }

      id = R.id.not_touch_screen_error_container;
      View notTouchScreenErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (notTouchScreenErrorContainer == null) {
        break missingId;
      }

      id = R.id.media_player_not_subscribed_layout;
      FrameLayout mediaPlayerNotSubscribedLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerNotSubscribedLayout == null) {
        break missingId;
      }

      id = R.id.castMiniController;
      View castMiniController = ViewBindings.findChildViewById(rootView, id);
      if (castMiniController == null) {
        break missingId;
      }

      return new ActivityApplicationBinding((FrameLayout) rootView, connectivitySplash, splashScreenRootLayout, tamperingIssueContainer, buttonGoMyDownloads, textDescOffline, castLayout, drawerLayout, navView, settingsButton, searchButton, voiceSearchButton, versionErrorContainer, applicationScreenContainer, notTouchScreenErrorContainer, mediaPlayerNotSubscribedLayout, castMiniController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
