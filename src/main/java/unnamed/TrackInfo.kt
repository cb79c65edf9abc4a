package unnamed

import java.io.Serializable

/**
 * The basic information of one available track, as the player lists it. Language "und" means
 * undetermined.
 */
data class TrackInfo(
    @JvmField val id: String,
    @JvmField val type: TrackType,
    @JvmField var language: String = "und",
    @JvmField val codec: String = "",
    @JvmField var width: Int? = null,
    @JvmField var height: Int? = null,
    @JvmField var pixelAspectRatio: Float? = null,
    @JvmField var channelCount: Int = 0,
    @JvmField var privateId: String = ""
) : Serializable
