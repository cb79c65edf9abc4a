/*
 * Reads the "data" object into a DetailClipsContent. The default instance keeps getContent
 * non-null when the key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.DetailClipsContent;

public class WrapperResponseContentClipsSubCategory extends WrapperResponseStatus {
  @SerializedName("data")
  private DetailClipsContent content = new DetailClipsContent();

  public DetailClipsContent getContent() {
    return content;
  }
}
