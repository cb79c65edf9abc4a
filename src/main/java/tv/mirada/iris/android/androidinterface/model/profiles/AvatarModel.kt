/*
 * Holds an avatar index and an optional category index, defaulting to avatar 0 and no category.
 */
package tv.mirada.iris.android.androidinterface.model.profiles

data class AvatarModel(
        val avatarPosition: Int = 0,
        val categoryPosition: Int? = null
)
