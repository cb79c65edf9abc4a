/*
 * Groups a list of avatars under one category name, keeping their order.
 */
package tv.mirada.iris.android.androidinterface.model.profiles

data class AvatarCategory(
        val name: String,
        val avatars: List<Avatar>
)
