/*
 * Room entity holding one nullable configuration value keyed by id.
 */
package tv.mirada.iris.database.profiles.entities

import androidx.room.Entity

@Entity
data class ProfileConfigEntity(val id: String, val value: String?)
