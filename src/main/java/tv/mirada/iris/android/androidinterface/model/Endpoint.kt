/*
 * Pairs a base URL with an optional extra parameters string.
 */
package tv.mirada.iris.android.androidinterface.model

data class Endpoint (val baseUrl : String, val extraParams : String?)
