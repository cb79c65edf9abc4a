/*
 * Maps the data object to a single Film for content detail; getFilm returns null when data is
 * absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.contentdetail.Film;

public class WrapperResponseDetailFilm extends WrapperResponseStatus {

    @SerializedName("data")
    private Film film;

    public Film getFilm() {
        return film;
    }

}
