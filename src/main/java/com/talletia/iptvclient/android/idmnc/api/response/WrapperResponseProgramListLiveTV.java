/*
 * Gson model for a response whose "data" array lists live TV programs, next to the meta and status
 * inherited from WrapperResponseStatus.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.ProgramLiveTV;

public class WrapperResponseProgramListLiveTV extends WrapperResponseStatus {

    @SerializedName("data")
    ProgramLiveTV[] programLiveTVs;

    public ProgramLiveTV[] getProgramLiveTVs() {
        return programLiveTVs;
    }

}
