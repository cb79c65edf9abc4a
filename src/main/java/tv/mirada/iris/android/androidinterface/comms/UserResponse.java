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
    public List entitlements;
    public ArrayList profiles;
    public boolean isParentalLocked;
    public boolean isSubscriber;
    public SondaStatus sondaStatus;
    public JSONObject preferences;
}
