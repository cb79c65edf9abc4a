/*
 * Room row for the DB_BANNER table; content and deeplinkCategory are stored as JSON text through
 * their converters.
 */
package id.cyvobex.network.datasource.local.entity.home

import androidx.room.Entity
import androidx.room.PrimaryKey
import id.cyvobex.network.models.homepage.BannerContent
import id.cyvobex.network.models.homepage.DeepLinkCategory

@Entity(tableName = "DB_BANNER")
data class BannerEntity(
    val id: Int,
    val type: Int,
    val imageUrl: String,
    val nextUrl: String,
    val title: String,
    val content: BannerContent?,
    val imagePopup: String,
    val deeplinkCategory: DeepLinkCategory?,
) {
    /**
     * The key is tableID, not id; at 0 Room assigns a new value on insert, so one banner inserted
     * twice gives two rows.
     */
    @PrimaryKey(autoGenerate = true)
    var tableID = 0
}
