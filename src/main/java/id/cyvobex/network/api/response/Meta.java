package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.nextgen.base.holder.Pagination;

/**
 * Meta block of a status response; list endpoints put their paging here.
 */
public class Meta {

    @SerializedName("pagination")
    private Pagination pagination;

    public Pagination getPagination() {
        return pagination;
    }
}
