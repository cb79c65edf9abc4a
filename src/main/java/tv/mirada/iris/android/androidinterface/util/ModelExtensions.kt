package tv.mirada.iris.android.androidinterface.util

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.URLImageLocator

/**
 * @return the corresponding [URLImageLocator] that can provide a link to
 * to an image of the indicated type, or the logo if none.
 */
fun Channel.selectImageLocator(type: ImageType?) = when (type) {
  // Each image type falls back to the logo when it is not listed, including null.
  ImageType.BACKGROUND -> imageLinkByType.background
  ImageType.POSTER,
  ImageType.VERTICAL_POSTER_MEDIUM,
  ImageType.VERTICAL_POSTER_SMALL -> imageLinkByType.poster
  ImageType.SNAPSHOT_DEFAULT,
  ImageType.SNAPSHOT_MEDIUM,
  ImageType.SNAPSHOT_SMALL -> imageLinkByType.snapShot
  else -> imageLinkByType.logo
}
