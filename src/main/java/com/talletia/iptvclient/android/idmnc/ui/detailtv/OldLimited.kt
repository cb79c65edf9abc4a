/*
 * Holds mutable popup and limited-viewing state, with nullable fields that default to zero, false,
 * empty or null.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailtv

import id.cyvobex.network.models.nextgen.limitedviewing.LimitedMessage

data class OldLimited(
    var popUpTimer: Long? = 0,
    var showPopUp: Boolean? = false,
    var messageToShow: LimitedMessage? = null,
    var contentLimitedType:String? = "",
    var popupType:String? = ""
)
