/*
 * Reads the "data" array into categories. The field has no initializer, so the array is null when
 * the key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Category;

public class WrapperResponseApiCategory extends WrapperResponseStatus {
  @SerializedName("data")
  private Category[] categories;

  public Category[] getCategories() {
    return categories;
  }
}
