package unnamed;

import java.util.Map;

/**
 * Wire response object. Each field is bound to the short JSON key given in its annotation.
 */
class ResponseDto {

    @JsonKey("res")
    Resource[] resources;

    @JsonKey("mes")
    String message;

    @JsonKey("err")
    int errorCode;

    @JsonKey("icc")
    int iccCode;

    @JsonKey("iccStatus")
    Map<String, Integer> iccStatus;

    @JsonKey("dat")
    String data;

    @JsonKey("ver")
    Long version;

    public ResponseDto() {}
}
