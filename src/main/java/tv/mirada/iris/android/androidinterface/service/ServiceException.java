/*
 * Checked service error that carries a numeric errorCode and an optional errorKey alongside the
 * message and cause.
 */
package tv.mirada.iris.android.androidinterface.service;

public class ServiceException extends Exception {

  private static final long serialVersionUID = 1L;
  public final int errorCode;
  public String errorKey;

  /**
   * Leaves errorKey null, and the message is derived from the cause.
   */
  public ServiceException(int errorCode, Throwable throwable) {
    super(throwable);
    this.errorCode = errorCode;
  }

  public ServiceException(String message) {
    this(-1, null , message, "ERROR_KEY_NOT_FOUND");
  }

  public ServiceException(int errorCode, Throwable throwable, String message, String errorKey) {
    super(message,throwable);
    this.errorCode = errorCode;
    this.errorKey = errorKey;
  }

}
