/*
 * Gson model for a response whose "data" array holds promoted apps, next to the meta and status
 * inherited from WrapperResponseStatus.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.PromotedApp;

public class WrapperResponsePromotedApp extends WrapperResponseStatus {

    @SerializedName("data")
    private PromotedApp[] promotedApps;

    public PromotedApp[] getPromotedApps() {
        return promotedApps;
    }
}
