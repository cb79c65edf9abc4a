/*
 * Reads the "data" array into ClipsSubCategory entries. The field has no initializer, so
 * getClipsSubCategories returns null when the key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.ClipsSubCategory;

public class WrapperResponseClipsSubCategory extends WrapperResponseStatus {
  @SerializedName("data")
  private ClipsSubCategory[] clipsSubCategories;

  public ClipsSubCategory[] getClipsSubCategories() {
    return clipsSubCategories;
  }
}
