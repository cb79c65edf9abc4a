/*
 * Reads the "data" object into a PaytvStatus. The field has no default, so getPaytvStatus returns
 * null when the key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.PaytvStatus;

public class WrapperResponseConnectStatus extends WrapperResponseStatus {
  @SerializedName("data")
  private PaytvStatus paytvStatus;

  public PaytvStatus getPaytvStatus() {
    return paytvStatus;
  }
}
