/*
 * Maps the data object to a UserProfile. It has no default, so getUserProfile returns null when
 * data is absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.UserProfile;

public class WrapperResponseUserProfile extends WrapperResponseStatus {

    @SerializedName("data")
    private UserProfile userProfile;

    public UserProfile getUserProfile() {
        return userProfile;
    }

}
