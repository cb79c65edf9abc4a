/*
 * Holds one channel entry returned in a popular-channel recommendation list.
 */
package id.cyvobex.network.models.recommendation

data class PopularChannel (
  val id: Int,
  val channelID: Int,
  val name: String,
  val imageUrl: String,
  val updatedAt: String,
  val contentCoreID: Int
)
