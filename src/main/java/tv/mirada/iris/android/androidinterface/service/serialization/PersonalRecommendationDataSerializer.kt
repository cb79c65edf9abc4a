/*
 * Stores a PersonalRecommendation as a map of two lists of small maps and rebuilds it from the
 * same keys. Ratings keep contentId plus the UserRating constant's name, and recommendations keep
 * contentId plus score. On read, each list is mapped back element by element in stored order.
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.PersonalRecommendation
import tv.mirada.iris.android.androidinterface.model.Rating
import tv.mirada.iris.android.androidinterface.model.Recommendation
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.service.DataStorageService
import tv.mirada.iris.android.androidinterface.service.PersonalRecommendationRepository
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class PersonalRecommendationDataSerializer(dataStorageService: DataStorageService) :
    ByteArraySerializer<PersonalRecommendation>(dataStorageService) {
    override fun serialize(data: PersonalRecommendation, stream: DataOutputStream) {
        // The rating is written as its enum name, and deserialize passes that name to getEnum with
        // UserRating's class. Renaming a constant would therefore stop stored ratings from
        // matching.
        SerializerUtils.writeMap(
            mapOf(
                "lstRatings" to data.ratings.map {
                    mapOf("contentId" to it.contentId, "rating" to it.rating.name)
                },
                "lstRecommendations" to data.recommendations.map {
                    mapOf("contentId" to it.contentId, "score" to it.score)
                }
            ),
            stream,
            true
        )
    }

    override fun deserialize(stream: DataInputStream): PersonalRecommendation? {
        val map = SerializerUtils.readMap(stream)
        return PersonalRecommendation(
            ratings = SerializerUtils.getList("lstRatings", map).map {
                Rating(
                    contentId = SerializerUtils.getString("contentId", it),
                    rating = SerializerUtils.getEnum(
                        it,
                        "rating",
                        PersonalRecommendationRepository.UserRating::class.java
                    )
                )
            },
            recommendations = SerializerUtils.getList("lstRecommendations", map).map {
                Recommendation(
                    contentId = SerializerUtils.getString("contentId", it),
                    score = SerializerUtils.getInt("score", it)
                )
            }
        )
    }
}
