/*
 * Shared string and int constants for matching and building server values. Status compares the
 * version labels against messageServer with equals, so each string must match the server text
 * exactly, including case.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

public class ConstantsResponse {
  public static final String SERIES = "Series";
  public static final String MOVIES = "Movies";
  public static final String INDONESIA = "id";
  public static final String ENGLISH = "en";
  /**
   * These share the values "Yes" and "No" with the RESPONSE_MESSAGE_COMMERCIAL pair below. They
   * are still separate constants, so changing one pair leaves the other as it is.
   */
  public static final String IS_CHANNEL = "Yes";
  public static final String NOT_CHANNEL = "No";

  /**
   * REQUEST_LENGTH and REQUEST_LENGTH_LANDSCAPE currently hold the same value, 18, but they are
   * separate constants that can be changed independently.
   */
  public static final int REQUEST_LENGTH = 18;
  public static final int REQUEST_LENGTH_LANDSCAPE = 18;
  public static final int REC_CLIPS_REQUEST_LENGTH = 8;
  public static final int REQUEST_LENGTH_SEARCH = 1000;
  public static final int TOTAL_CONTENT = 15;


  /**
   * Evaluates to "Movies,Series" from the two constants above, so changing either of those values
   * also changes this string.
   */
  public static final String CONTENT_TYPE = MOVIES + "," + SERIES;
  /**
   * A single comma-separated string with no spaces; this exact text is used wherever the constant
   * is read.
   */
  public static final String CONTENT_INFOS =
          "id,title,type,badge,image_url,isGeoblocked,bundle";
  //Error Message
  public static final int ERROR_GEOBLOCK = 1;
  public static final int ERROR_LOCKED = 99;

  //Payment methods
  public static final String PAYMENT_POTONGPULSA = "potong pulsa";
  public static final String PAYMENT_EPAYMENT = "e-payment";

  //Connect PayTV with Response Message
  public static final String RESPONSE_MESSAGE_COMMERCIAL_FREE_CONTENT = "Yes";
  public static final String RESPONSE_MESSAGE_COMMERCIAL_PAID_CONTENT = "No";
  public static final String FILTER_SERIES = "series";
  public static final String FILTER_RECOMMENDATION = "recommended";
  public static final String FILTER_FREE = "free";

  //Version Check
  public static final String RSPMSG_VERSION_OPTIONAL = "optional";
  /**
   * Together with RSPMSG_VERSION_OPTIONAL above, these are the exact messageServer values that
   * Status.isVersionOptional, isVersionStable and isVersionObsolote test for.
   */
  public static final String RSPMSG_VERSION_STABLE = "stable";
  public static final String RSPMSG_VERSION_OBSOLETE = "obsolete";

  //Potong Pulsa status
  public static final String RSPMSG_POTONG_PULSA_LINKED_TONE = "1";
  public static final String RSPMSG_POTONG_PULSA_CODA = "2";
  public static final int RSPMSG_PROGRAM_HAS_ATTENDED = 3;

  /**
   * Kept as one unbroken base64 string. Changing or adding any character, line breaks included,
   * changes the decoded bytes.
   */
  public static final String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmWwW7YS9sHjl71JV32rTykUZEKdAxvkixAuph8O8+8WA35js7vZKt3aek7SFers0WbIxNfeskmkQpZq+7x0nDAQ+0tbZ+5HWPQl49xPENveuOpnpGxD9gfHswoNz/7IFY67pNJDlX8tCeZeSjzLVwlqzHc1CLRLdXSwkQk1pR1SeaVIsJqy7DFOk4N1CEdV8p1IwV9RCGHqsk9xB13DNy3PA5pUooe6fKv3nj0IYJKwRPv5tye6z9d3MFInM+Jroas5FWCMIfapH4chQEMQj2Czh7YXrhLy8F81vW691p+sa8fQnBODI01wKnC4b/g80wXJWe2fFvTWrnrX5mcqe7QIDAQAB";
}
