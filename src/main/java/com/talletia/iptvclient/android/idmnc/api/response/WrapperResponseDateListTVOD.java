/*
 * Reads the "data" array into DateListTVOD entries. The field is package-private with no
 * initializer, so it is null when the key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.DateListTVOD;

public class WrapperResponseDateListTVOD extends WrapperResponseStatus {
  @SerializedName("data")
  DateListTVOD[] dateListTVODs;

  public DateListTVOD[] getDateListTVODs() {
    return dateListTVODs;
  }
}
