/*
 * Holds a category's id and name as Gson reads them; an absent name key leaves the name empty, and
 * an absent id leaves 0.
 */
package id.cyvobex.network.models.legacy;

import com.google.gson.annotations.SerializedName;

/**
 * A named content category.
 */
public class Category {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name = "";

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
