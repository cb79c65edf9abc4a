/*
 * Reads the "data" array into Theme entries. The field has no default, so getThemes returns null
 * when the key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Theme;

public class WrapperResponseApiTheme extends WrapperResponseStatus {

  @SerializedName("data")
  private Theme[] themes;

  public Theme[] getThemes() {
    return themes;
  }
}
