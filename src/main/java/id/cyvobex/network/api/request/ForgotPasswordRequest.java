/*
 * Forgot-password body holding only the username, which Gson writes under that name.
 */
package id.cyvobex.network.api.request;

public class ForgotPasswordRequest {
    private String username;

    public void setUsername(String username) {
        this.username = username;
    }
}
