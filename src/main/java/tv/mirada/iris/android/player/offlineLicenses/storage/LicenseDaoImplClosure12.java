/*
 * Stateless Callable whose call always throws NullPointerException through throw null.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage;

import java.util.concurrent.Callable;

class LicenseDaoImplClosure12 implements Callable {
  @Override
  public final Object call() {
    throw null;
  }
}
