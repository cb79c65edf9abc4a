/*
 * Gson target for the payload under data in a login reply: events, an access token, pay-TV and
 * paid-user flags, the user, an action string and two lists of bundle ids. Gson builds it through
 * the implicit no-argument constructor, so the field initializers supply the value for any key
 * that is missing.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.Program;
import id.cyvobex.network.models.legacy.User;

import java.util.List;

public class DataResponse {

    /**
     * Defaults to an empty array rather than null, so callers can loop over getPrograms without a
     * null check when event is absent.
     */
    @SerializedName("event")
    private Program[] programs = new Program[0];

    @SerializedName("access_token")
    private String accessToken = "";

    @SerializedName("payTvConnected")
    private boolean payTvConnected = false;

    @SerializedName("is_paid_user")
    private boolean isPaidUser = false;

    @SerializedName("user")
    private User user = new User();

    @SerializedName("action")
    private String action = "";

    /**
     * Unlike the other fields, the two bundle lists default to null, so a missing key makes
     * getCatchupBundle or getContentBundle return null.
     */
    @SerializedName("catchup_bundle")
    private List<Integer> catchupBundle = null;

    @SerializedName("content_bundle")
    private List<Integer> contentBundle = null;

    public boolean isPaidUser() {
        return isPaidUser;
    }

    public void setPaidUser(boolean paidUser) {
        isPaidUser = paidUser;
    }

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

    public User getUser() {
        return user;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean getPayTvConnected() {
        return payTvConnected;
    }

    public Program[] getPrograms() {
        return programs;
    }

    public String getAction() {
        return action;
    }

}
