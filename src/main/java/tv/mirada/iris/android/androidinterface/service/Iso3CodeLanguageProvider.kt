/*
 * Supplies the ISO 3 language code compared when deciding to resubscribe.
 */
package tv.mirada.iris.android.androidinterface.service

interface Iso3CodeLanguageProvider {

    fun getIso3Code(): String
}
