/*
 * Holds the login result for a phone number as returned in JSON: an access token, the number, the
 * user id, two account flags, bundle id lists and an optional quiz. Each field except quiz has a
 * getter and a setter, so code can adjust the object after Gson fills it.
 */
package id.cyvobex.network.models.legacy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Msisdn {
    @SerializedName("access_token")
    private String token;

    @SerializedName("msisdn")
    private String number;

    /**
     * Primitive flags read false when their key is missing, so an absent flag cannot be told apart
     * from an explicit false.
     */
    @SerializedName("is_paid_user")
    private boolean isPaidUser;

    @SerializedName("payTvConnected")
    private boolean payTvConnected;

    @SerializedName("user_id")
    private String userId;

    /**
     * Bundle lists and quiz stay null unless the JSON supplies them or a setter assigns them.
     */
    @SerializedName("catchup_bundle")
    private List<Integer> catchupBundle = null;

    @SerializedName("content_bundle")
    private List<Integer> contentBundle = null;

    @SerializedName("quiz")
    private Quiz quiz = null;

    public List<Integer> getCatchupBundle() {
        return catchupBundle;
    }
    public void setCatchupBundle(List<Integer> catchupBundle) {
        this.catchupBundle = catchupBundle;
    }
    public List<Integer> getContentBundle() {
        return contentBundle;
    }
    public void setContentBundle(List<Integer> contentBundle) {
        this.contentBundle = contentBundle;
    }

    public boolean isPaidUser() {
        return isPaidUser;
    }

    /**
     * Assigns the isPaidUser field; the parameter has a different name, so no this prefix is
     * needed.
     */
    public void setPaidUser(boolean paidUser) {
        isPaidUser = paidUser;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Uses a get prefix for a boolean, unlike isPaidUser, so callers must use this name.
     */
    public boolean getPayTvConnected() {
        return payTvConnected;
    }

    public void setPayTvConnected(boolean payTvConnected) {
        this.payTvConnected = payTvConnected;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Read-only: no setter exists, so the quiz can only come from deserialization.
     */
    public Quiz getQuiz() {
        return quiz;
    }
}
