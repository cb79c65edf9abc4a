/*
 * Wraps the inflated activity_main layout as a ViewBinding, keeping one typed reference per
 * required view so callers skip repeated findViewById lookups. Callers either inflate the layout
 * through one of the two inflate methods or hand an already inflated root to bind. Both routes end
 * in bind, which resolves every view and only then builds the instance through the private
 * constructor. The fields are final and set once, so a binding stays tied to the view tree it was
 * built from.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it with the same object it also
   * stores in drawerLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final LinearLayout btnShowcaseCategoryOke;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final FrameLayout frameLayoutMain;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivShowcaseCategory;

  @NonNull
  public final ConstraintLayout layoutShowcase;

  @NonNull
  public final ConstraintLayout layoutShowcaseCategory;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final TextView tvShowCase;

  @NonNull
  public final TextView tvShowcaseCategory1;

  @NonNull
  public final TextView tvShowcaseCategory2;

  @NonNull
  public final TextView tvShowcaseCategory3;

  @NonNull
  public final View viewGame;

  @NonNull
  public final RelativeLayout viewGroupRoot;

  @NonNull
  public final View viewMain;

  @NonNull
  public final WebView webviewRctiPlus;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; the
   * constructor stores references and checks nothing itself.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull LinearLayout btnShowcaseCategoryOke,
      @NonNull ConstraintLayout drawerLayout, @NonNull FrameLayout frameLayoutMain,
      @NonNull ImageView ivLine, @NonNull ImageView ivShowcaseCategory,
      @NonNull ConstraintLayout layoutShowcase, @NonNull ConstraintLayout layoutShowcaseCategory,
      @NonNull PopupMessageView popupMessageView, @NonNull TextView tvShowCase,
      @NonNull TextView tvShowcaseCategory1, @NonNull TextView tvShowcaseCategory2,
      @NonNull TextView tvShowcaseCategory3, @NonNull View viewGame,
      @NonNull RelativeLayout viewGroupRoot, @NonNull View viewMain,
      @NonNull WebView webviewRctiPlus) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.btnShowcaseCategoryOke = btnShowcaseCategoryOke;
    this.drawerLayout = drawerLayout;
    this.frameLayoutMain = frameLayoutMain;
    this.ivLine = ivLine;
    this.ivShowcaseCategory = ivShowcaseCategory;
    this.layoutShowcase = layoutShowcase;
    this.layoutShowcaseCategory = layoutShowcaseCategory;
    this.popupMessageView = popupMessageView;
    this.tvShowCase = tvShowCase;
    this.tvShowcaseCategory1 = tvShowcaseCategory1;
    this.tvShowcaseCategory2 = tvShowcaseCategory2;
    this.tvShowcaseCategory3 = tvShowcaseCategory3;
    this.viewGame = viewGame;
    this.viewGroupRoot = viewGroupRoot;
    this.viewMain = viewMain;
    this.webviewRctiPlus = webviewRctiPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate route ends here, so a layout missing any required id fails at inflation time
    // rather than on first use.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below; only a complete set
    // reaches the return inside it.
    missingId: {
      id = R.id.bottom_nav;
      // The result is cast to the declared type at this assignment, so an id on a different widget
      // class gives a ClassCastException rather than a null.
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btn_showcase_category_oke;
      LinearLayout btnShowcaseCategoryOke = ViewBindings.findChildViewById(rootView, id);
      if (btnShowcaseCategoryOke == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; id is not updated
      // because this view is not looked up.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.frame_layout_main;
      FrameLayout frameLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutMain == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_showcase_category;
      ImageView ivShowcaseCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivShowcaseCategory == null) {
        break missingId;
      }

      id = R.id.layout_showcase;
      ConstraintLayout layoutShowcase = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowcase == null) {
        break missingId;
      }

      id = R.id.layout_showcase_category;
      ConstraintLayout layoutShowcaseCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowcaseCategory == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.tvShowCase;
      TextView tvShowCase = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCase == null) {
        break missingId;
      }

      id = R.id.tv_showcase_category_1;
      TextView tvShowcaseCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShowcaseCategory1 == null) {
        break missingId;
      }

      id = R.id.tv_showcase_category_2;
      TextView tvShowcaseCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShowcaseCategory2 == null) {
        break missingId;
      }

      id = R.id.tv_showcase_category_3;
      TextView tvShowcaseCategory3 = ViewBindings.findChildViewById(rootView, id);
      if (tvShowcaseCategory3 == null) {
        break missingId;
      }

      id = R.id.view_game;
      View viewGame = ViewBindings.findChildViewById(rootView, id);
      if (viewGame == null) {
        break missingId;
      }

      id = R.id.view_group_root;
      RelativeLayout viewGroupRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupRoot == null) {
        break missingId;
      }

      id = R.id.view_main;
      View viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      id = R.id.webview_rcti_plus;
      WebView webviewRctiPlus = ViewBindings.findChildViewById(rootView, id);
      if (webviewRctiPlus == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and drawerLayout end up
      // as the same object.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNav,
          btnShowcaseCategoryOke, drawerLayout, frameLayoutMain, ivLine, ivShowcaseCategory,
          layoutShowcase, layoutShowcaseCategory, popupMessageView, tvShowCase, tvShowcaseCategory1,
          tvShowcaseCategory2, tvShowcaseCategory3, viewGame, viewGroupRoot, viewMain,
          webviewRctiPlus);
    }
    // id still holds the last value set before the break, which is the missing view's id;
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract: bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
