/*
 * Value of a module name with optional version and raw data; generated equality compares all
 * three, and @JvmOverloads gives Java a two-argument constructor.
 */
package tv.mirada.iris.android.androidinterface.model

data class Module
@JvmOverloads constructor(val name: String, val version: String?, val rawData: String? = null) {

}
