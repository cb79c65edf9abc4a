/*
 * Gson model for a response whose "data" array lists subscription packages, next to the meta and
 * status inherited from WrapperResponseStatus.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.SubscribePackage;

public class WrapperResponseSubsribePackages extends WrapperResponseStatus {

    @SerializedName("data")
    SubscribePackage[] subscribePackages;

    public SubscribePackage[] getSubscribePackages() {
        return subscribePackages;
    }
}
