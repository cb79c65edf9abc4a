/*
 * Gson model wrapping one UserProfile under "data"; with no initial value, getUserProfile returns
 * null when that key is absent.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.UserProfile;

public class WrapperResponseUserProfile extends WrapperResponseStatus {

    @SerializedName("data")
    private UserProfile userProfile;

    public UserProfile getUserProfile() {
        return userProfile;
    }

}
