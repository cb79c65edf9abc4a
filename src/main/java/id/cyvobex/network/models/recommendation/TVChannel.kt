/*
 * Pairs an optional title with a list of popular channel entries.
 */
package id.cyvobex.network.models.recommendation

import id.cyvobex.network.models.meta.Title

data class TVChannel (
  val titles: Title?,
  val recommendations: List<PopularChannel>
)
