/*
 * Maps the data array to Subcategory objects; getSubcategories returns null when data is absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.category.Subcategory;

public class WrapperResponseSubcategory extends WrapperResponseStatus {

    @SerializedName("data")
    private Subcategory[] subcategories;

    public Subcategory[] getSubcategories() {
        return subcategories;
    }

}
