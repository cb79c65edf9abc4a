/*
 * Pairs an optional title with a list of poster contents to recommend.
 */
package id.cyvobex.network.models.recommendation

import id.cyvobex.network.models.homepage.PosterContent
import id.cyvobex.network.models.meta.Title

data class Recommendation (
  val titles: Title?,
  val recommendations: List<PosterContent>
)
