/*
 * Maps the data array to Poster objects, exposed as film categories; null when data is absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.Poster;

public class WrapperResponseFilmCategory extends WrapperResponseStatus {

    @SerializedName("data")
    private Poster[] filmCategories;

    public Poster[] getFilmCategories() {
        return filmCategories;
    }

}
