/*
 * Reads the "data" array into FreeFilm entries returned by getFreeFilms. The field has no
 * initializer, so the array is null when the key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.FreeFilm;

public class WrapperResponseFreeFilm extends WrapperResponseStatus {
  @SerializedName("data")
  private FreeFilm[] freeFilm;

  public FreeFilm[] getFreeFilms() {
    return freeFilm;
  }
}
