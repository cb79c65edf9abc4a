package com.talletia.iptvclient.android.idmnc.adapters.payment

/**
 * Google Play product picking of the payment screens (PaymentMethodActivity, PaymentGamesActivity,
 * PaymentMethodGlobal): the screen holds the chosen product itself, so a click only tells it to
 * start the billing flow for that product. (The older list adapter that hands over the sku is
 * adapters.BillingProductAdapter.)
 */
class BillingProductAdapter {

    interface OnClickItemBillingProductListener {
        fun onItemBillingProductClicked()
    }
}
