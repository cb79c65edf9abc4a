/*
 * Declares the operations for loading license data and for building streaming playables from other
 * playable forms, and holds no state of its own.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.DrmInfo
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.model.SupportedStreamCombination

/**
 * Loading and construction of playables: loadAll gives the cacheable licenses by DRM provider,
 * loadPlayable the renewed license authorization for a token.
 */
interface PlayableRepository {
    /**
     * Uses the project's own Result type with an untyped first parameter, while loadPlayable
     * returns the standard kotlin.Result, so callers unwrap the two differently.
     */
    suspend fun loadAll(): Result<Any?, Map<String, DrmInfo>>
    suspend fun loadPlayable(id: String): kotlin.Result<String>
    /**
     * Each builder returns a nullable StreamingPlayable, so callers must handle null, and url and
     * providerName may themselves be null.
     */
    fun createStreamingPlayable(playable: MultiRightsPlayable, url: String?, supportedStreamCombination: SupportedStreamCombination, providerName: String?): StreamingPlayable?
    fun createMultirightsStreamingPlayable(id: String, url: String?, system: String?, multirights: MultiRightsPlayable, multirightsStreamCombination: SupportedStreamCombination): StreamingPlayable?
    fun createMultirightsStreamingPlayableFromSource(source: MultiRightsPlayable, supportedStreamCombination: SupportedStreamCombination, providerName: String?): StreamingPlayable?
    fun createStreamingPlayableFrom(playable: Playable): StreamingPlayable?
}
