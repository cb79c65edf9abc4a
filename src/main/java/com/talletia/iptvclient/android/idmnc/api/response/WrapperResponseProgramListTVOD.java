/*
 * Gson model for a response whose "data" array lists TVOD programs, next to the inherited meta and
 * status fields.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.ProgramTVOD;

public class WrapperResponseProgramListTVOD extends WrapperResponseStatus {

    @SerializedName("data")
    ProgramTVOD[] programTVODs;

    public ProgramTVOD[] getProgramTVODs() {
        return programTVODs;
    }
}
