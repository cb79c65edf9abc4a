/*
 * Maps the data object to a Beacon. It defaults to an empty Beacon, so getNetwork is non-null when
 * data is missing.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.Beacon;

public class WrapperResponseApiBeacon extends WrapperResponseStatus {

    @SerializedName("data")
    private Beacon network = new Beacon();

    public Beacon getNetwork() {
        return network;
    }

}
