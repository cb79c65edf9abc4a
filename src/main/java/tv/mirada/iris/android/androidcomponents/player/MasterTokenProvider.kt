/*
 * Contract for the master token that LicenseURLProviderDelegate puts in place of a license URL's
 * Authorization value.
 */
package tv.mirada.iris.android.androidcomponents.player

interface MasterTokenProvider {

    fun getMasterToken(): String
}
