/*
 * Reads "data" into a Msisdn object. The default instance keeps getMsisdn non-null when the key is
 * missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Msisdn;

public class WrapperResponseCheckVersion extends WrapperResponseStatus {
  @SerializedName("data")
  private Msisdn msisdn = new Msisdn();

  public Msisdn getMsisdn() {
    return msisdn;
  }
}
