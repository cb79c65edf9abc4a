/*
 * Reads a nested shape, data.event, into an array of Program. responseData is null when "data" is
 * missing, and getProgram returns null when "event" is missing inside it.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Program;

public class WrapperResponseConnectPayTv extends WrapperResponseStatus {

  @SerializedName("data")
  private ResponseData responseData;

  public ResponseData getResponseData() {
    return responseData;
  }

  public class ResponseData {
    @SerializedName("event")
    private Program[] programs;

    public Program[] getProgram() {
      return programs;
    }
  }
}
