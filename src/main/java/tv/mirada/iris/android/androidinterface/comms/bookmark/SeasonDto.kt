/*
 * Describes one season as Gson decodes it from the seas list of a series bookmark reply.
 */
package tv.mirada.iris.android.androidinterface.comms.bookmark

import com.google.gson.annotations.SerializedName

/**
 * id, seriesRef and seasonStatus are declared non-null, while the customer id, profile id, season
 * reference and season number may be absent.
 */
data class SeasonDto(@SerializedName("id")
                val id:Int,
                @SerializedName("customerId")
                     val customerId:Int?,
                @SerializedName("profileId")
                     val profileId:Int?,
                @SerializedName("seriesRef")
                     val seriesRef:String,
                @SerializedName("seasonRef")
                     val seasonRef:String?,
                @SerializedName("seasonNum")
                     val seasonNum:Int?,
                @SerializedName("seasonStatus")
                     val seasonStatus:String)
