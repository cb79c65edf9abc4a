package id.cyvobex.network.models.legacy.homepage;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of a homepage cluster as the API names it; Homepage keeps it by ordinal in its parcel, so
 * the order of the constants is part of that format.
 */
public enum HomepageTypes {
    @SerializedName("default") default_,
    @SerializedName("thematic") thematic,
    @SerializedName("ads") ads,
    @SerializedName("category") category,
    @SerializedName("channel") channel,
    @SerializedName("channel_pagination") channel_pagination,
    @SerializedName("live_channel") live_channel,
    @SerializedName("upcoming_channel") upcoming_channel,
    @SerializedName("upcoming_vod") upcoming_vod,
    @SerializedName("recommendation") recommendation,
    @SerializedName("presentation") presentation,
    @SerializedName("original_content") original_content,
    @SerializedName("quiz") quiz,
    @SerializedName("euro") euro,
    @SerializedName("tvod") tvod
}
