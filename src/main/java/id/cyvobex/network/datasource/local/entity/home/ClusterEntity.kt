/*
 * Room row for DB_CLUSTER built only from plain columns, so it needs no converter.
 */
package id.cyvobex.network.datasource.local.entity.home

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DB_CLUSTER")
data class ClusterEntity(
    val id: Int,
    val description: String,
    val type: String,
    val isConnected: Boolean,
    val apiUrl: String,
    val imageUrl: String,
    val title: String
) {

    /**
     * Key kept apart from id; inserting at 0 gets a fresh value, so id may repeat.
     */
    @PrimaryKey(autoGenerate = true)
    var tableID = 0
}
