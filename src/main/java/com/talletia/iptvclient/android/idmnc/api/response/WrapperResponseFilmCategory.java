/*
 * Reads the "data" array into Poster entries returned by getFilmCategories; the result is null
 * when the key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Poster;

public class WrapperResponseFilmCategory extends WrapperResponseStatus {

  @SerializedName("data")
  private Poster[] filmCategories;

  public Poster[] getFilmCategories() {
    return filmCategories;
  }


}
