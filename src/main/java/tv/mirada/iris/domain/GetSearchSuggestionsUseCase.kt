/*
 * Holds a localised messages service and a language provider, with no methods of its own.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.LocalisedMessagesService

class GetSearchSuggestionsUseCase(
        private val localisedMessagesService:  LocalisedMessagesService,
        languageProvider:          Iso3CodeLanguageProviderImpl
) {
    /**
     * Stored under the interface type, so only Iso3CodeLanguageProvider members are reachable
     * through this field.
     */
    private val languageProvider: Iso3CodeLanguageProvider = languageProvider
}
