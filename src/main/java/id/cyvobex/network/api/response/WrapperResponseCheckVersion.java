/*
 * Maps data to an Msisdn, defaulting to a new instance. The version verdict is read through the
 * Status.isVersion predicates on getStatus().
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.Msisdn;

public class WrapperResponseCheckVersion extends WrapperResponseStatus {

    @SerializedName("data")
    private Msisdn msisdn = new Msisdn();


    public Msisdn getMsisdn() {
        return msisdn;
    }

}
