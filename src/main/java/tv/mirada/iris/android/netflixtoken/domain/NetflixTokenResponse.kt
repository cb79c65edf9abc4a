/*
 * Gson-mapped token response. error_code and error_msg default to "404" and "ServerError", so an
 * instance built without them reports those values.
 */
package tv.mirada.iris.android.netflixtoken.domain

import com.google.gson.annotations.SerializedName

data class NetflixTokenResponse(

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("expiry_date")
    private var expiry_date: String? = null,

    @SerializedName("error_code")
    private var error_code: String? = "404",

    @SerializedName("error_msg")
    private var error_msg: String? = "ServerError",

    @SerializedName("active")
    var active: Boolean? = null
)
