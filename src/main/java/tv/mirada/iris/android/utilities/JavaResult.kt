/*
 * toString gives the text of a successful Result holding null, whatever T is.
 */
package tv.mirada.iris.android.utilities

class JavaResult<T> {

    override fun toString(): String = Result.success(null).toString()

    companion object {

    }
}
