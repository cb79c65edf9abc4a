/*
 * Shared constants for intent extra keys, activity request codes, payment method names and payment
 * base URLs.
 */
package com.talletia.iptvclient.android.idmnc.app;

public class AppConstants {
  public static final String FINISH_ACTIVITY = "finishActivity";
  public static final String URL_PAYMENT_VISION = "https://payment.example/";
  public static final String URL_PAYMENT_KVISION = "http://account.example/";

  // PAYMENT METHOD
  public static final String PAYMENT_METHOD_TELCO = "potong pulsa";
  /**
   * Payment method keys. These values are lowercase and may contain spaces, and string equality is
   * case-sensitive, so potong pulsa never matches Pulsa.
   */
  public static final String PAYMENT_METHOD_E_PAYMENT = "e-payment";
  public static final String PAYMENT_METHOD_G_PAY = "google pay";
  public static final String PAYMENT_METHOD_SHOPEE_PAY = "shopeepay";

  /**
   * Further payment method names, kept in mixed case exactly as stored, for example OVO and qris.
   */
  public static final String PAYMENT_METHOD_OVO = "OVO";
  public static final String PAYMENT_METHOD_GOPAY = "Gopay";
  public static final String PAYMENT_METHOD_ALFAMART = "Alfamart";
  public static final String PAYMENT_METHOD_QRIS = "qris";
  public static final String PAYMENT_METHOD_INDOMARET = "Indomaret";
  public static final String PAYMENT_METHOD_SHOPEE = "shopee";
  public static final String PAYMENT_METHOD_MNC_BANK = "MNC Bank";
  public static final String PAYMENT_METHOD_SPIN = "SPIN";
  public static final String PAYMENT_METHOD_TOKOPEDIA = "tokopedia";
  public static final String PAYMENT_METHOD_JDID = "jdid";

  public static final String PAYMENT_OTHER_METHOD = "other payment";

  //Payment Success
  public static final int PAYMENT_SUCCESS = 11;

  //REQUEST ACTIVITY
  public static final int REQUEST_CODE_PLAY = 212;
  /**
   * Request codes must be distinct so activity results can be told apart, and all the codes listed
   * here are.
   */
  public static final int REQUEST_CODE_PLAY_SHORT_CLIPS = 111;
  public static final int REQUEST_CODE_PLAY_TRAILER = 411;
  public static final int REQUEST_PHONE = 313;
  public static final int REQUEST_CODE_PICK_IMG_GALLERY = 1090;
  /**
   * Derived codes: gallery is 1090, so camera is 1091 and open-profile is 1092. Changing the
   * gallery code shifts both of the others.
   */
  public static final int REQUEST_CODE_PICK_IMG_CAMERA = REQUEST_CODE_PICK_IMG_GALLERY + 1;
  public static final int REQUEST_CODE_OPEN_PROFILE = REQUEST_CODE_PICK_IMG_CAMERA + 1;

  //EXTRAS KEYS
  public static final String INTENT_ID = "id";
  /**
   * Intent extra keys. The sender and the receiver must use the same constant.
   */
  public static final String INTENT_ID_CHANNEL = "id_channel";
  public static final String INTENT_TITLE = "title";
  public static final String INTENT_URL = "url";
  public static final String INTENT_DATA = "data";
  public static final String INTENT_EMAIL = "email";
  public static final String INTENT_SEASON = "season";
  public static final String INTENT_PRODUCT = "product";
  public static final String INTENT_CERTIFICATE = "certificate";

  public static final String ORDER_ID = "orderId";
  public static final String E_MONEY = "e_money";
}
