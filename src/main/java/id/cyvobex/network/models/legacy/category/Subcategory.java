/*
 * Holds a subcategory's id and name, with setters for both.
 */
package id.cyvobex.network.models.legacy.category;

import com.google.gson.annotations.SerializedName;

/**
 * A subcategory of a content category (e.g. a channel group).
 */
public class Subcategory {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the name alone, so anything printing the object shows just the name, or "" when the
     * key was absent.
     */
    @Override
    public String toString() {
        return name;
    }
}
