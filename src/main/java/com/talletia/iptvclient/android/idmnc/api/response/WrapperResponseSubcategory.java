/*
 * Gson model for a response whose "data" array holds Subcategory entries, next to the meta and
 * status inherited from WrapperResponseStatus.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.category.Subcategory;

public class WrapperResponseSubcategory extends WrapperResponseStatus {

    @SerializedName("data")
    private Subcategory[] subcategories;

    public Subcategory[] getSubcategories() {
        return subcategories;
    }
}
