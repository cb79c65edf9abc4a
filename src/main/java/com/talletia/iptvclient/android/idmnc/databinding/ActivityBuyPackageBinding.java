/*
 * Wraps the inflated buy-package layout in a holder whose final fields point at its toolbar,
 * payment option rows, voucher title, scroll view and status view, so screen code reaches them
 * without repeated lookups. Both inflate methods end in bind, which searches the root once per id
 * and turns the toolbar subtree into its own DefaultToolbarBinding. Six rows and the voucher title
 * are fetched without a check and may be null, so callers must test them before use. The other
 * fields are set only after a non-null check, and any of those that is absent stops binding.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public final class ActivityBuyPackageBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other bindings, bind stores the given root as a plain View
   * without casting it, so any root type is accepted.
   */
  @NonNull
  private final View rootView;

  /**
   * Nested binding built from the view found under default_toolbar; the toolbar's widgets are
   * reached through it, not through fields here.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @Nullable
  public final RelativeLayout relativeLayoutItemAlfamart;

  @Nullable
  public final RelativeLayout relativeLayoutItemEPayment;

  @Nullable
  public final RelativeLayout relativeLayoutItemMncbank;

  @NonNull
  public final RelativeLayout relativeLayoutItemOvo;

  @NonNull
  public final RelativeLayout relativeLayoutItemPlayBilling;

  @Nullable
  public final RelativeLayout relativeLayoutItemPotongPulsa;

  @Nullable
  public final RelativeLayout relativeLayoutItemShopee;

  @NonNull
  public final RelativeLayout relativeLayoutItemSpin;

  @Nullable
  public final RelativeLayout relativeLayoutItemTkp;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final ScrollView scrollview;

  @Nullable
  public final TextView tvTitleVoucher;

  private ActivityBuyPackageBinding(@NonNull View rootView,
      @NonNull DefaultToolbarBinding defaultToolbar, @Nullable RelativeLayout relativeLayoutItemAlfamart,
      @Nullable RelativeLayout relativeLayoutItemEPayment,
      @Nullable RelativeLayout relativeLayoutItemMncbank, @NonNull RelativeLayout relativeLayoutItemOvo,
      @NonNull RelativeLayout relativeLayoutItemPlayBilling,
      @Nullable RelativeLayout relativeLayoutItemPotongPulsa,
      @Nullable RelativeLayout relativeLayoutItemShopee, @NonNull RelativeLayout relativeLayoutItemSpin,
      @Nullable RelativeLayout relativeLayoutItemTkp, @NonNull NegativeScenarioView scenarioView,
      @NonNull ScrollView scrollview, @Nullable TextView tvTitleVoucher) {
    this.rootView = rootView;
    this.defaultToolbar = defaultToolbar;
    this.relativeLayoutItemAlfamart = relativeLayoutItemAlfamart;
    this.relativeLayoutItemEPayment = relativeLayoutItemEPayment;
    this.relativeLayoutItemMncbank = relativeLayoutItemMncbank;
    this.relativeLayoutItemOvo = relativeLayoutItemOvo;
    this.relativeLayoutItemPlayBilling = relativeLayoutItemPlayBilling;
    this.relativeLayoutItemPotongPulsa = relativeLayoutItemPotongPulsa;
    this.relativeLayoutItemShopee = relativeLayoutItemShopee;
    this.relativeLayoutItemSpin = relativeLayoutItemSpin;
    this.relativeLayoutItemTkp = relativeLayoutItemTkp;
    this.scenarioView = scenarioView;
    this.scrollview = scrollview;
    this.tvTitleVoucher = tvTitleVoucher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does that when the flag is set, so
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_buy_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyPackageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message; optional views may be null.
    int id;
    // Lookups run in a fixed order. If several required views are absent, only the first one
    // checked is reported: the toolbar, then the three required rows, then scenario_view, then
    // scrollview.
    missingId: {
      id = R.id.default_toolbar;
      View defaultToolbar = rootView.findViewById(id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The toolbar is looked up as a plain View so its subtree can be passed to
      // DefaultToolbarBinding.bind. The null check before it keeps that call from receiving null.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      // Optional lookup: id is not updated and nothing is checked, so a null result passes
      // straight to the constructor.
      RelativeLayout relativeLayoutItemAlfamart = (RelativeLayout) rootView.findViewById(R.id.relative_layout_item_alfamart);

      RelativeLayout relativeLayoutItemEPayment = (RelativeLayout) rootView.findViewById(R.id.relative_layout_item_e_payment);

      RelativeLayout relativeLayoutItemMncbank = (RelativeLayout) rootView.findViewById(R.id.relative_layout_item_mncbank);

      id = R.id.relative_layout_item_ovo;
      RelativeLayout relativeLayoutItemOvo = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutItemOvo == null) {
        break missingId;
      }

      id = R.id.relative_layout_item_play_billing;
      RelativeLayout relativeLayoutItemPlayBilling = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutItemPlayBilling == null) {
        break missingId;
      }

      RelativeLayout relativeLayoutItemPotongPulsa = (RelativeLayout) rootView.findViewById(R.id.relative_layout_item_potong_pulsa);

      RelativeLayout relativeLayoutItemShopee = (RelativeLayout) rootView.findViewById(R.id.relative_layout_item_shopee);

      id = R.id.relative_layout_item_spin;
      RelativeLayout relativeLayoutItemSpin = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutItemSpin == null) {
        break missingId;
      }

      RelativeLayout relativeLayoutItemTkp = (RelativeLayout) rootView.findViewById(R.id.relative_layout_item_tkp);

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = (NegativeScenarioView) rootView.findViewById(id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = (ScrollView) rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      TextView tvTitleVoucher = (TextView) rootView.findViewById(R.id.tv_title_voucher);

      return new ActivityBuyPackageBinding(rootView, binding_defaultToolbar,
          relativeLayoutItemAlfamart, relativeLayoutItemEPayment, relativeLayoutItemMncbank,
          relativeLayoutItemOvo, relativeLayoutItemPlayBilling, relativeLayoutItemPotongPulsa,
          relativeLayoutItemShopee, relativeLayoutItemSpin, relativeLayoutItemTkp, scenarioView,
          scrollview, tvTitleVoucher);
    }
    // Reached only through break, with id still holding the lookup that failed. For example, a
    // tree without the scroll view gives a message ending in the resource name of R.id.scrollview,
    // in package:id/scrollview form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
