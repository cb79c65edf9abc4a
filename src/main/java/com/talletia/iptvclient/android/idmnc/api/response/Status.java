/*
 * Result status carried by API responses: a numeric code plus a server message and a client
 * message. The success and invalid-token checks pass the code to IntegerUtil. The expired-token
 * check compares the code here, and the three version checks test the messageServer text rather
 * than the code.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.helpers.IntegerUtil;

public class Status {

    public static final int LOGIN_MUST_VERIFY = 26;
    public static final int REGISTER_SUCCESS = 27;
    /**
     * REGISTER_SUCCESS appears in this list with three plain codes; LOGIN_MUST_VERIFY does not.
     */
    public static final int[] SUCCESS = {0, 11, 18, REGISTER_SUCCESS};

    public static final int EXPIRED_TOKEN = 1017;
    /**
     * EXPIRED_TOKEN is not among these codes; expiredToken tests for it by direct comparison.
     */
    public static final int[] INVALID_TOKEN = {1012, 1013, 1016, 1015, 1014};

    /**
     * Stays 0, the first entry in SUCCESS, when the JSON has no code key.
     */
    private int code = 0;
    @SerializedName("message_server")
    private String messageServer = "";
    @SerializedName("message_client")
    private String messageClient = "";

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
        return "Status{" +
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
    public boolean expiredToken() {
        return code == EXPIRED_TOKEN;
    }
    /**
     * Exact, case-sensitive match: a messageServer of "obsolete" makes this true and the other two
     * version checks false, while "Obsolete" matches none of them. All three call equals on
     * messageServer, so it must not be null.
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
