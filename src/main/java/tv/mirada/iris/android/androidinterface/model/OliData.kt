/*
 * Data wrapper for an untyped list; equality compares the list contents.
 */
package tv.mirada.iris.android.androidinterface.model

data class OliData(val oli: List<Any>)
