/*
 * Reads the "data" object into a Film. The field has no default, so getFilm returns null when the
 * key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Film;

public class WrapperResponseDetailFilm extends WrapperResponseStatus {
  @SerializedName("data")
  private Film film;

  public Film getFilm() {
    return film;
  }
}
