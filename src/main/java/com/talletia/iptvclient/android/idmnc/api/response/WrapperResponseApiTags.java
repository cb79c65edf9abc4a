/*
 * Reads the "data" array into Tags entries returned by getTag; the result is null when the key is
 * missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Tags;

public class WrapperResponseApiTags extends WrapperResponseStatus {
  @SerializedName("data")
  private Tags[] tag;

  public Tags[] getTag() {
    return tag;
  }
}
