/*
 * Bundles a pay-TV provider, subscriber ID, uuid, email and source into one mutable request body.
 */
package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

data class PayTvRequest (
    @SerializedName("pay_tv_provider")
    var pay_tv_provider: String,

    @SerializedName("subscriber_id")
    var subscriber_id: String,

    @SerializedName("uuid")
    var uuid: String,

    @SerializedName("email")
    var email: String,

    @SerializedName("source")
    var source: String
)
