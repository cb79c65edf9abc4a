/*
 * Reads the "data" array into channels. The field has no default, so it is null when the key is
 * missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Channel;

public class WrapperResponseChannel extends WrapperResponseStatus {
  @SerializedName("data")
  private Channel[] channels;

  public Channel[] getChannels() {
    return channels;
  }
}
