package tv.mirada.iris.android.androidinterface.model.epg

/**
 * One location of a guide event's content: platform directory, image path, episode title and images.
 */
data class EPGLoc(val dir: String,
                  val imagePath: String,
                  val episodeTitle: String,
                  val images: Img?)
