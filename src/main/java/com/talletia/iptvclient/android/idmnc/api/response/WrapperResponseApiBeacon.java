/*
 * Reads the "data" object into a Beacon. The default instance means getNetwork returns a non-null
 * object even when the key is absent.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Beacon;

public class WrapperResponseApiBeacon extends WrapperResponseStatus {
    @SerializedName("data")
    private Beacon network = new Beacon();

    public Beacon getNetwork() {
        return network;
    }
}
