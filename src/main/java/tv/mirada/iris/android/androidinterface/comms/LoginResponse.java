/*
 * Login result: the user account data of UserResponse plus session and token fields. One
 * constructor sets only a code, and the other lifts an existing UserResponse into a LoginResponse
 * field by field, so user data parsed once can be reused.
 */
package tv.mirada.iris.android.androidinterface.comms;

public class LoginResponse extends UserResponse {
    public String sessionKey;
    public String loginToken;
    public String refreshToken;
    public String deviceId;
    public String helperMessage;

    /**
     * Constructors.
     **/
    public LoginResponse(int code)
    {
        // Only the code is set here, and all other fields keep their defaults.
        super();
        setCode(code);
    }

    /**
     * Collections and JSONObjects are shared with response, not copied, so a change to a list in
     * one object shows in the other. sessionKey, loginToken, refreshToken, deviceId and
     * helperMessage stay null.
     */
    public LoginResponse(UserResponse response)
    {
        super();
        setCode(response.getCode());
        setHttpStatus(response.getHttpStatus());
        setMessage(response.getMessage());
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
        // Boxing and then unboxing leaves the value unchanged.
        this.isActive = Boolean.valueOf(response.isActive);
        this.isSubscriber = response.isSubscriber;
        this.username = response.username;
        this.userSessionToken = response.userSessionToken;
        this.surname = response.surname;
        this.email = response.email;
        this.phone = response.phone;
        this.birthDate = response.birthDate;
        this.address = response.address;
        this.city = response.city;
        this.zipCode = response.zipCode;
        this.language = response.language;
        this.sessionId = response.sessionId;
        this.jsonData = response.jsonData;
        this.devices = response.devices;
        this.isSubscribed = response.isSubscribed;
        this.isVerified = response.isVerified;
        this.pin = response.pin;
        this.parentalEnabled = response.parentalEnabled;
        this.isParental = response.isParental;
        this.skippedProfileCreation = response.skippedProfileCreation;
        this.partition = response.partition;
        this.usage = response.usage;
    }
}
