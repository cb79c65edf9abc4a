/*
 * Reads the "data" array into Homepage entries. The field has no initializer, so getHomepages
 * returns null when the key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Homepage;

public class WrapperResponseApiHomepage extends WrapperResponseStatus {
  @SerializedName("data")
  private Homepage[] homepages;

  public Homepage[] getHomepages() {
    return homepages;
  }
}
