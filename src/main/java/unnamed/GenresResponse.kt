/*
 * Holds the genre list read by Gson from the "gns" key, and bases equality, hash and string form
 * on that list alone.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class GenresResponse : ApiResponseBody() {
    @field:SerializedName("gns")
    private val genres: List<GenreDto> = emptyList()

    fun getGenres(): List<GenreDto> {
        return genres
    }

    override fun hashCode(): Int {
        return genres.hashCode()
    }

    override fun toString(): String {
        return "GenresResponseDto(genres=" + genres + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is GenresResponse) {
            return false
        }
        return genres == other.genres
    }
}
