/*
 * Request body pairing an msisdn with a pay_method string. Both are set only in the constructor,
 * and toString prints each in single quotes.
 */
package com.talletia.iptvclient.android.idmnc.api.request;

public class ProductRequest {

  private String msisdn;
  private String pay_method;

  public ProductRequest(String msisdn, String pay_method) {
    this.msisdn = msisdn;
    this.pay_method = pay_method;
  }

  @Override
  public String toString() {
    return "ProductRequest{" +
            "msisdn='" + msisdn + '\'' +
            ", pay_method='" + pay_method + '\'' +
            '}';
  }
}
