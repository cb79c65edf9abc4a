/*
 * Adds a genre recommendation for the channel and then rebinds the user rating for that same
 * channel id. configProvider's value must be a RecommendationStore, or the cast throws
 * ClassCastException.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.Genre

internal suspend fun ExtendedInfoPresenter.updateChannelRecommendation(channelId: String, genre: Genre) {
    (configProvider.value as RecommendationStore).addRecommendation(channelId, genre)
    bindUserRating(itemRef = channelId)
}
