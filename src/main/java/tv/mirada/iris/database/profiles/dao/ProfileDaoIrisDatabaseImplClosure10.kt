/*
 * A Callable whose call throws NullPointerException and never returns a value.
 */
package tv.mirada.iris.database.profiles.dao

import java.util.concurrent.Callable

internal class ProfileDaoIrisDatabaseImplClosure10 : Callable<Any?> {
  override fun call(): Any? {
    throw NullPointerException()
  }
}
