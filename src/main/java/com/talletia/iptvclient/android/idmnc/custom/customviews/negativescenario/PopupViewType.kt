package com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario

/**
 * DEFAULT and any unmatched value use the default popup background colour.
 */
enum class PopupViewType {
    DEFAULT,
    PRIMARY,
    ERROR
}
