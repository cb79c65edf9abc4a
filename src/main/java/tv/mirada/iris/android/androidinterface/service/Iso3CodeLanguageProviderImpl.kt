/*
 * Holds a language code and returns it upper-cased, while keeping a lower-cased copy for use
 * inside the module.
 */
package tv.mirada.iris.android.androidinterface.service

import java.util.Locale

class Iso3CodeLanguageProviderImpl(iso3CodeLanguage: String) : Iso3CodeLanguageProvider {

    override fun getIso3Code(): String = upperCaseCode

    /**
     * Locale.ENGLISH keeps the casing the same whatever the device locale is.
     */
    private val upperCaseCode = iso3CodeLanguage.uppercase(Locale.ENGLISH)
    internal val lowerCaseCode = iso3CodeLanguage.lowercase(Locale.ENGLISH)
}
