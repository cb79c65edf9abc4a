/*
 * Reads the "data" array into Magazine entries. The field has no initializer, so getMagazines
 * returns null when the key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Magazine;

public class WrapperResponseMagazine extends WrapperResponseStatus {
  @SerializedName("data")
  private Magazine[] magazines;

  public Magazine[] getMagazines() {
    return magazines;
  }
}
