/*
 * Tries to load the utilities-extension native library once, when the class initialises, and
 * records a failed load in nativeLibraryMissing instead of letting the link error escape.
 * getEncryptionKey then returns the native key bytes, or fallbackKeyBytes when loading failed.
 */
package tv.mirada.iris.android.androidinterface.service;

public abstract class DataEncriptionUtility {

  public static final boolean nativeLibraryMissing;

  public static final byte[] emptyBytes = new byte[] {};
  public static final byte[] fallbackKeyBytes = new byte[] {};
  public static final byte[] emptyBytesTwo = new byte[] {};

  static {
    boolean missingLibrary;
    try {
    System.loadLibrary("utilities-extension");
        missingLibrary = false;
    } catch (UnsatisfiedLinkError err) {
      missingLibrary = true;
    }
    nativeLibraryMissing = missingLibrary;
  }

  public static byte[] getEncryptionKey() {
    return nativeLibraryMissing ? fallbackKeyBytes : getEncryptionKeyBytesImpl();
  }

  private static native byte[] getEncryptionKeyBytesImpl();
}
