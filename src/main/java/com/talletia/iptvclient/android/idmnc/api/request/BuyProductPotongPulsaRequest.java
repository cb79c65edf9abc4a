/*
 * Request body pairing a numeric id with an msisdn string. toString prints both fields and wraps
 * even the int id in single quotes.
 */
package com.talletia.iptvclient.android.idmnc.api.request;

public class BuyProductPotongPulsaRequest {

  private int id;
  private String msisdn;

  public BuyProductPotongPulsaRequest(int id, String msisdn) {
    this.id = id;
    this.msisdn = msisdn;
  }

  @Override
  public String toString() {
    return "BuyProductPotongPulsaRequest{" +
            "id='" + id + '\'' +
            ", msisdn='" + msisdn + '\'' +
            '}';
  }
}
