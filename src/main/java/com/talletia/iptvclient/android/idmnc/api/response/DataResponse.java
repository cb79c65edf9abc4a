/*
 * Payload that WrapperResponseLogin reads from its "data" object, with each field filled from the
 * key named in its SerializedName. When a key is absent from the JSON, the initializer stays: an
 * empty array, an empty string, false or a fresh User. Only the paid-user flag and the two bundle
 * lists have setters.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Program;
import com.talletia.iptvclient.android.idmnc.models.User;

import java.util.List;

public class DataResponse {
  @SerializedName("event")
  private Program[] programs = new Program[0];
  @SerializedName("access_token")
  private String accessToken = "";
  @SerializedName("payTvConnected")
  private boolean payTvConnected = false;
  @SerializedName("is_paid_user")
  private boolean isPaidUser = false;
  @SerializedName("user")
  private User user = new User();
  @SerializedName("action")
  private String action = "";
  /**
   * Unlike the other fields, both bundle lists start null, so callers must null-check
   * getCatchupBundle and getContentBundle before iterating.
   */
  @SerializedName("catchup_bundle")
  private List<Integer> catchupBundle = null;
  @SerializedName("content_bundle")
  private List<Integer> contentBundle = null;

  public boolean isPaidUser() {
    return isPaidUser;
  }

  public void setPaidUser(boolean paidUser) {
    isPaidUser = paidUser;
  }

  public List<Integer> getCatchupBundle() {
    return catchupBundle;
  }

  public void setCatchupBundle(List<Integer> catchupBundle) {
    this.catchupBundle = catchupBundle;
  }

  public List<Integer> getContentBundle() {
    return contentBundle;
  }

  public void setContentBundle(List<Integer> contentBundle) {
    this.contentBundle = contentBundle;
  }

  public User getUser() {
    return user;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public boolean getPayTvConnected() {
    return payTvConnected;
  }

  public Program[] getPrograms() {
    return programs;
  }

  public String getAction() {
    return action;
  }
}
