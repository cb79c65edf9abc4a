/*
 * A Callable whose call does no work and always throws NullPointerException instead of returning.
 */
package tv.mirada.iris.database.profiles.dao

import java.util.concurrent.Callable

internal class ProfileDaoFakeIrisDatabaseImplClosure9 : Callable<Any?> {
  public override fun call(): Any? {
    throw NullPointerException()
  }
}
