/*
 * A no-argument function object whose invoke always throws NullPointerException.
 */
package tv.mirada.iris.android.televisa.upgrade

internal class UpgradesFragmentRenderViewClosure2 protected constructor() : () -> Any? {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
