/*
 * Holds the playback concurrency service it is given and exposes it unchanged as a property.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.PlaybackConcurrencyService

class PlaybackConcurrencyUseCase(service: PlaybackConcurrencyService) {
    val playbackConcurrencyService = service
}
