/*
 * Reads "data" as one Channel object, unlike the array in WrapperResponseChannel; getChannels
 * returns null when the key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Channel;

public class WrapperResponseChannelById extends WrapperResponseStatus {
  @SerializedName("data")
  private Channel channels;

  public Channel getChannels() {
    return channels;
  }
}
