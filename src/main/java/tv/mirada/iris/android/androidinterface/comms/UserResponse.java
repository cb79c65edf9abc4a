/*
 * User account data carried in a response on top of the GenericResponse fields: identity, session,
 * location, channels, profiles, entitlements, contact details and parental settings. It has no
 * logic, and every field is public and set directly by callers.
 */
package tv.mirada.iris.android.androidinterface.comms;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import tv.iris.logger.model.SondaStatus;
import tv.mirada.iris.android.androidinterface.model.ChannelList;
import tv.mirada.iris.android.androidinterface.model.Endpoint;

public class UserResponse extends GenericResponse
{
    public String userId;
    public String token;
    public String customerId;
    public Date expiryDate;
    public String country;
    public String locale;
    public String postcode;
    public String region;
    public String brand;
    public boolean isActive;
    public ChannelList channels;
    public ChannelList secondaryChannels;
    public Endpoint endpoint;
    /**
     * Raw collections, so element types are not checked at compile time.
     */
    public List entitlements;
    public ArrayList profiles;
    public boolean isParentalLocked;
    public boolean isSubscriber;
    public SondaStatus sondaStatus;
    public JSONObject preferences;
    // Filled by UserResponseParser and the login clients; read by UserService and LoginResponse.
    public String username;
    public String userSessionToken;
    public String surname;
    public String email;
    public String phone;
    public Date birthDate;
    public ChannelList address;
    public ChannelList city;
    public String zipCode;
    public String language;
    public String sessionId;
    public JSONObject jsonData;
    public ArrayList devices;
    public boolean isSubscribed;
    public boolean isVerified;
    public String pin;
    /**
     * Boxed, so it can be null for an unknown value, while the primitive flags default to false.
     */
    public Boolean parentalEnabled;
    public boolean isParental;
    public boolean skippedProfileCreation;
    public String partition;
    public String usage;
}
