package tv.mirada.iris.android.androidinterface.comms;

public class LoginResponse extends UserResponse {
    public String sessionKey;
    public String loginToken;
    public String refreshToken;
    public String deviceId;

    /**
     * Constructors.
     **/
    public LoginResponse(int code)
    {
        super();
        this.code = code;
    }

    public LoginResponse(UserResponse response)
    {
        super();
        this.code = response.code;
        this.httpStatus = response.httpStatus;
        this.message = response.message;
        this.customerId = response.customerId;
        this.token = response.token;
        this.userId = response.userId;
        this.expiryDate = response.expiryDate;
        this.channels = response.channels;
        this.secondaryChannels = response.secondaryChannels;
        this.country = response.country;
        this.locale = response.locale;
        this.postcode = response.postcode;
        this.preferences = response.preferences;
        this.endpoint = response.endpoint;
        this.profiles = response.profiles;
        this.entitlements = response.entitlements;
        this.isSubscriber = response.isSubscriber;
        this.sondaStatus = response.sondaStatus;
        this.isParentalLocked = response.isParentalLocked;
        this.region = response.region;
        this.brand = response.brand;
        this.isActive = Boolean.valueOf(response.isActive);
        this.isSubscriber = response.isSubscriber;
    }
}
