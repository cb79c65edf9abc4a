/*
 * Gson fills the id, email, password and msisdn fields. Each starts as an empty string, and a
 * setter exists for each of the four.
 */
package id.cyvobex.network.models.legacy;

import com.google.gson.annotations.SerializedName;

/**
 * The account returned on sign-up and login.
 */
public class User {

    /**
     * An empty start means a missing key yields "" rather than null.
     */
    @SerializedName("id")
    private String id = "";

    @SerializedName("email")
    private String email = "";

    /**
     * Kept as a plain String, exactly as the JSON delivers it.
     */
    @SerializedName("password")
    private String password = "";

    @SerializedName("msisdn")
    private String msisdn = "";

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
