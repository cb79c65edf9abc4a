/*
 * Models the status object of a response: a numeric code plus server and client messages, with
 * predicates that classify either the code or the server message. The checks for success, invalid
 * token and next-gen expiry are delegated to IntegerUtil. The version checks compare messageServer
 * with the ConstantsResponse strings.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.utils.IntegerUtil;

public class Status {

    private int code = 0;

    @SerializedName("message_server")
    private String messageServer = "";

    @SerializedName("message_client")

    private String messageClient = "";

    /**
     * The public code lists are not read in this class; the predicates below call IntegerUtil
     * instead.
     */
    public static final int[] SUCCESS = {0, 11, 18, 27,28,201,200};

    public static final int[] INVALID_TOKEN = {12,1012,1013,1016,1015,1014};

    public static final int EXPIRED_TOKEN = 1017;

    public static final int LOGIN_MUST_VERIFY = 26;
    public static final int REGISTER_SUCCESS = 27;
    public static final int REGISTER_SUCCESS_SKIP_OTP = 28;

    public static final int CONTENT_IS_PAYTV_ONLY = 49;
    public static final int CONTENT_IS_PREMIUM_ONLY = 50;

    public static final int[] EXPIRED_TOKEN_NEXT_GEN = {1017,4012,401};

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessageServer(String messageServer) {
        this.messageServer = messageServer;
    }

    public void setMessageClient(String messageClient) {
        this.messageClient = messageClient;
    }

    public String getMessageServer() {
        return messageServer;
    }

    public String getMessageClient() {
        return messageClient;
    }

    @Override
    public String toString() {
        return  "Status{" +
                "code='" + code + '\'' +
                ", messageServer='" + messageServer + '\'' +
                ", messageClient='" + messageClient + '\'' +
                '}';
    }

    public boolean isSuccessful() {
        return IntegerUtil.getSuccessStatus(code);
    }

    public boolean invalidToken() {
        return IntegerUtil.isInvalidToken(code);
    }

    /**
     * Matches only 1017, so 4012 and 401, which are listed in EXPIRED_TOKEN_NEXT_GEN, return false
     * here.
     */
    public boolean expiredToken() {
        return code == EXPIRED_TOKEN;
    }

    public boolean expiredTokenNextGen() {
        return IntegerUtil.isExpiredToken(code);
    }

    /**
     * Calls equals on messageServer, so a JSON null for message_server throws
     * NullPointerException. The default "" matches none of the three version strings.
     */
    public boolean isVersionObsolote() {
        return messageServer.equals(ConstantsResponse.RSPMSG_VERSION_OBSOLETE);
    }

    public boolean isVersionOptional() {
        return messageServer.equals(ConstantsResponse.RSPMSG_VERSION_OPTIONAL);
    }

    public boolean isVersionStable() {
        return messageServer.equals(ConstantsResponse.RSPMSG_VERSION_STABLE);
    }


}
