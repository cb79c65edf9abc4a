/*
 * Reads "data" into a DataResponse, which defaults to an empty one, and reads a top-level
 * access_token. DataResponse has its own access_token inside data, so the two tokens come from
 * different places in the JSON.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;

public class WrapperResponseLogin extends WrapperResponseStatus {
  @SerializedName("data")
  private DataResponse dataResponse = new DataResponse();
  @SerializedName("access_token")
  private String accessToken = "";

  public DataResponse getDataResponse() {
    return dataResponse;
  }

  public String getAccessToken() {
    return accessToken;
  }
}
