/*
 * An environment implementation that keeps the given callback, viewed as a one-argument function,
 * as a public property.
 */
package tv.mirada.iris.firebase

import tv.mirada.iris.uiframework.firebase.FirebaseEnvironment
import unnamed.FirebaseCallback

internal class FirebaseEnvironmentData(
    key: String,
    callback: FirebaseCallback,
): FirebaseEnvironment
{
    val callback: Function1<*, *> = callback

    override fun initialize() { }
}
