/*
 * Reads the "data" array into EPGChannel entries. The field starts null, so a missing key leaves
 * getChannelEpg returning null.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.EPGChannel;

public class WrapperResponseApiEPG extends WrapperResponseStatus {
  @SerializedName("data")
  private EPGChannel[] channelEpg = null;

  public EPGChannel[] getChannelEpg() {
    return channelEpg;
  }
}
