/*
 * Holds direct references to every widget of the navigation drawer layout, so callers can fill in
 * the user name, point text, badge and menu entries without searching the tree. inflate builds the
 * view and then delegates to bind. bind looks up fourteen child ids in a fixed order, checks each
 * one, and throws NullPointerException naming the first id that is absent. Because every lookup is
 * checked, all fields are non-null once an instance exists.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ProfileBadge;

public final class ActivityMainNavLayoutBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the given root. A root of another type fails with
   * ClassCastException, but only after all fourteen child lookups have succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConnectNav;

  @NonNull
  public final ImageView imgDismissNav;

  @NonNull
  public final ImageView imgProfilHeaderNav;

  @NonNull
  public final TextView navBuyPackage;

  @NonNull
  public final TextView navExplore;

  @NonNull
  public final TextView navProfilDetail;

  @NonNull
  public final TextView navPromo;

  @NonNull
  public final TextView navQrCode;

  @NonNull
  public final TextView navSupport;

  @NonNull
  public final TextView navWatchlist;

  /**
   * ProfileBadge is a project view class; bind casts the view under R.id.profileBadge to it, so
   * that view must be a ProfileBadge or a subclass.
   */
  @NonNull
  public final ProfileBadge profileBadge;

  @NonNull
  public final RelativeLayout rlNavbar;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView tvPoint;

  /**
   * Private: instances come only from bind, which passes views it has already checked.
   */
  private ActivityMainNavLayoutBinding(@NonNull ScrollView rootView, @NonNull Button btnConnectNav,
      @NonNull ImageView imgDismissNav, @NonNull ImageView imgProfilHeaderNav,
      @NonNull TextView navBuyPackage, @NonNull TextView navExplore,
      @NonNull TextView navProfilDetail, @NonNull TextView navPromo, @NonNull TextView navQrCode,
      @NonNull TextView navSupport, @NonNull TextView navWatchlist,
      @NonNull ProfileBadge profileBadge, @NonNull RelativeLayout rlNavbar,
      @NonNull TextView textUserName, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.btnConnectNav = btnConnectNav;
    this.imgDismissNav = imgDismissNav;
    this.imgProfilHeaderNav = imgProfilHeaderNav;
    this.navBuyPackage = navBuyPackage;
    this.navExplore = navExplore;
    this.navProfilDetail = navProfilDetail;
    this.navPromo = navPromo;
    this.navQrCode = navQrCode;
    this.navSupport = navSupport;
    this.navWatchlist = navWatchlist;
    this.profileBadge = profileBadge;
    this.rlNavbar = rlNavbar;
    this.textUserName = textUserName;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNavLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater. With attachToParent true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_main_nav_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNavLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // The order of checks decides which id is reported. If both imgDismissNav and tvPoint are
    // absent, only imgDismissNav appears in the message.
    missingId: {
      id = R.id.btnConnectNav;
      Button btnConnectNav = (Button) rootView.findViewById(id);
      if (btnConnectNav == null) {
        break missingId;
      }

      id = R.id.imgDismissNav;
      ImageView imgDismissNav = (ImageView) rootView.findViewById(id);
      if (imgDismissNav == null) {
        break missingId;
      }

      id = R.id.imgProfilHeaderNav;
      ImageView imgProfilHeaderNav = (ImageView) rootView.findViewById(id);
      if (imgProfilHeaderNav == null) {
        break missingId;
      }

      id = R.id.nav_buy_package;
      TextView navBuyPackage = (TextView) rootView.findViewById(id);
      if (navBuyPackage == null) {
        break missingId;
      }

      id = R.id.nav_explore;
      TextView navExplore = (TextView) rootView.findViewById(id);
      if (navExplore == null) {
        break missingId;
      }

      id = R.id.nav_profil_detail;
      TextView navProfilDetail = (TextView) rootView.findViewById(id);
      if (navProfilDetail == null) {
        break missingId;
      }

      id = R.id.nav_promo;
      TextView navPromo = (TextView) rootView.findViewById(id);
      if (navPromo == null) {
        break missingId;
      }

      id = R.id.nav_qr_code;
      TextView navQrCode = (TextView) rootView.findViewById(id);
      if (navQrCode == null) {
        break missingId;
      }

      id = R.id.nav_support;
      TextView navSupport = (TextView) rootView.findViewById(id);
      if (navSupport == null) {
        break missingId;
      }

      id = R.id.nav_watchlist;
      TextView navWatchlist = (TextView) rootView.findViewById(id);
      if (navWatchlist == null) {
        break missingId;
      }

      id = R.id.profileBadge;
      ProfileBadge profileBadge = (ProfileBadge) rootView.findViewById(id);
      if (profileBadge == null) {
        break missingId;
      }

      id = R.id.rl_navbar;
      RelativeLayout rlNavbar = (RelativeLayout) rootView.findViewById(id);
      if (rlNavbar == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = (TextView) rootView.findViewById(id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = (TextView) rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      // The root is cast only here, after every child check, so a root of the wrong type is
      // detected only once all children were found.
      return new ActivityMainNavLayoutBinding((ScrollView) rootView, btnConnectNav, imgDismissNav,
          imgProfilHeaderNav, navBuyPackage, navExplore, navProfilDetail, navPromo, navQrCode,
          navSupport, navWatchlist, profileBadge, rlNavbar, textUserName, tvPoint);
    }
    // Each check breaks right after its own id assignment, so id names the failed view. An absent
    // nav_promo, for example, yields a message ending in its package:id/nav_promo resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
