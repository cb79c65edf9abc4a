/*
 * Sends key with the rating from config through the provider's API.
 */
package unnamed

suspend fun retryFetchCoroutine(provider: PersonalRecommendationService, key: String, config: RequestParams): Any? {
    return provider.api.sendKeyRepeat(key, (config.value as RatingValue).rating)
}
