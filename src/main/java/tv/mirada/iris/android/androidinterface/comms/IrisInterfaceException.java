/*
 * Checked exception for failures in interface communication, built either empty or with a message
 * and a cause.
 */
package tv.mirada.iris.android.androidinterface.comms;

public class IrisInterfaceException extends Exception {
  private static final long serialVersionUID = 1L;

  public IrisInterfaceException() {
    super();
  }

  public IrisInterfaceException(String message, Throwable cause) {
    super(message, cause);
  }
}
