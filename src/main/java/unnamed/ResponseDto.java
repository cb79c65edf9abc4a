/*
 * Gson maps the short JSON keys to fields: resources, message, errorCode, iccCode, an iccStatus
 * map, a data string and a version.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

class ResponseDto {

    @SerializedName("res")
    Resource[] resources;

    @SerializedName("mes")
    String message;

    @SerializedName("err")
    int errorCode;

    @SerializedName("icc")
    int iccCode;

    @SerializedName("iccStatus")
    Map<String, Integer> iccStatus;

    @SerializedName("dat")
    String data;

    /**
     * A boxed Long, so a missing "ver" stays null, while missing ints stay 0.
     */
    @SerializedName("ver")
    Long version;

    public ResponseDto() {}
}
