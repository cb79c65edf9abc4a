/*
 * Gson model wrapping a single Player under "data", plus the inherited meta and status.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Player;

public class WrapperResponsePlayer extends WrapperResponseStatus {

    @SerializedName("data")
    private Player player = new Player();

    public Player getPlayer() {
        return player;
    }

}
