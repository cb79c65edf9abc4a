/*
 * Carries the bookmark playback settings that Gson maps from the keys arc, audlang, sublang and
 * subenabled.
 */
package tv.mirada.iris.android.androidinterface.comms.bookmark

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so two instances with equal values are not equal under
 * ==.
 */
class BookmarkSettingsDto (@SerializedName("arc")
                           val arc:Int?,
                           @SerializedName("audlang")
                           val audlang:String?,
                           @SerializedName("sublang")
                           val sublang:String?,
                           @SerializedName("subenabled")
                           val subenabled:Boolean?)
