/*
 * Reads the JSON "data" array into banners. The field has no default, so it stays null when the
 * key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Banner;

public class  WrapperResponseApiBanner extends WrapperResponseStatus {

  @SerializedName("data")
  private Banner[] banners;

  public Banner[] getBanners() {
    return banners;
  }
}
