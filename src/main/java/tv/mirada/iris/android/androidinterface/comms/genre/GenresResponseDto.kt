/*
 * Genre response body: the gns list of genre nodes plus inherited GenericResponseDto fields such
 * as error.
 */
package tv.mirada.iris.android.androidinterface.comms.genre

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

data class GenresResponseDto(@SerializedName("gns") val genres: List<GenreDto>) : GenericResponseDto()
