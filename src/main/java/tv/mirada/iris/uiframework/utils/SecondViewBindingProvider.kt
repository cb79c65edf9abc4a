/*
 * A function object typed to return an optional ViewBinding; invoking it throws
 * NullPointerException.
 */
package tv.mirada.iris.uiframework.utils

import androidx.viewbinding.ViewBinding

class SecondViewBindingProvider : () -> ViewBinding? {
    override fun invoke(): ViewBinding? {
        throw NullPointerException()
    }
}
