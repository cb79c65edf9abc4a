/*
 * Room row for DB_CONTENT pairing one cluster with its posters, both kept as JSON through
 * ClusterConverter and ContentsConverter.
 */
package id.cyvobex.network.datasource.local.entity.home

import androidx.room.Entity
import androidx.room.PrimaryKey
import id.cyvobex.network.models.homepage.HomepageCluster
import id.cyvobex.network.models.homepage.HomepagePoster

@Entity(tableName = "DB_CONTENT")
data class ContentEntity(
    val cluster: HomepageCluster,
    val contents: List<HomepagePoster>
) {
    /**
     * Room fills this on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    var tableID = 0
}
