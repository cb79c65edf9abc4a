/*
 * Turns server user responses into UserProfile objects. parse2 copies the plain fields and parses
 * the last-modified time after normalizeDate pads its fractional seconds. It also converts both
 * channel-data blocks through convertResponse, reads optional JSON extras, and builds a service
 * endpoint from the container address with buildEndpoint. convertResponse shares one formatter
 * configured from PlatformSettings, so its parsing is synchronized. Date and JSON failures surface
 * as the interface's ParseException.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Endpoint;
import tv.mirada.iris.android.androidinterface.comms.UserResponse;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserResponseParser {
    /**
     * SimpleDateFormat is not thread-safe, so each use in convertResponse locks on this instance.
     */
    public final SimpleDateFormat dateFormat;

    /**
     * The pattern and time zone come from the settings object, cast to String. The English locale
     * fixes month and day names.
     */
    public UserResponseParser(PlatformSettings settings) {
        this.dateFormat = new SimpleDateFormat((String) settings.dateFormatPattern, Locale.ENGLISH);
        this.dateFormat.setTimeZone(TimeZone.getTimeZone((String) settings.timeZoneId));
    }

    /**
     * Blank host, port or path become empty strings, and with no host the result is null. The port
     * is joined after ':' and the path after '/', both through EnumUtils.join. The API key is kept
     * only when StringUtils.isUsable accepts it; otherwise it stays null.
     */
    public static Endpoint buildEndpoint(UserResponse.Address address) {
        String str = null;
        String str2 = !AppUtils.isBlank(address.host) ? address.host : "";
        String str3 = !AppUtils.isBlank(address.port) ? address.port : "";
        String str4 = !AppUtils.isBlank(address.path) ? address.path : "";
        if (str2 == null || str2.isEmpty()) {
            return null;
        }
        if (str3 != null && !str3.isEmpty()) {
            str2 = EnumUtils.join(str2, ":", str3);
        }
        if (!(str4 == null || str4.isEmpty())) {
            if (!str4.startsWith("/")) {
                str4 = str4 + "/";
            }
            str2 = EnumUtils.join(str2, "/", str4);
        }
        if (StringUtils.isUsable(address.apiKey)) {
            str = address.apiKey;
        }
        return new Endpoint(str2, str);
    }

    // Pads the fractional seconds before the trailing 'Z' to three digits
    public static String normalizeDate(String str) {
        String str3 = str;
        // Gets the index just after '.' (0 when absent) and the index of the last character before
        // 'Z' (-2 when absent, which leaves the string unchanged).
        int indexOf = str3.indexOf(46) + 1;
        int indexOf2 = str3.indexOf(90) - 1;
        // Counts the zeros to add, before any no-dot adjustment. For "...00.5Z", '.' is at 19 and
        // 'Z' at 21, giving 20 and 20, so 2 zeros and ".500Z". Two digits give 1 zero; three
        // digits fail the < 2 test and stay as they are.
        int i2 = (2 - (indexOf2 - indexOf)) >= 0 ? 2 - (indexOf2 - indexOf) : 3;
        StringBuilder sb = new StringBuilder(str3);
        boolean z = false;
        // With no '.', the start moves just before the last seconds digit so the check passes.
        // "...10:00:00Z" gave a negative count above, hence 3 zeros, and becomes
        // "...10:00:00.000Z".
        if (indexOf == 0) {
            indexOf = indexOf2 - 1;
            z = true;
        }
        if (indexOf > 0 && indexOf2 > 0 && indexOf2 - indexOf < 2) {
            // Cuts off the old 'Z' and anything after it, then rebuilds the fraction and the
            // suffix.
            sb = new StringBuilder(sb.substring(0, indexOf2 + 1));
            if (z) {
                sb.append(".");
            }
            for (int i3 = indexOf; i3 < indexOf + i2; i3++) {
                sb.append("0");
            }
            sb.append("Z");
        }
        return sb.toString();
    }

    public final ChannelItem convertResponse(UserResponseData userResponseData) throws ParseException {
        Date date;
        // A null block yields a ChannelItem holding only an empty list.
        if (userResponseData == null) {
            return new ChannelItem(new ArrayList());
        }
        ArrayList arrayList = new ArrayList();
        if (userResponseData.favourites != null && userResponseData.favourites.size() > 0) {
            for (String str : userResponseData.favourites) {
                // Blank favourite entries are dropped, and the rest keep their order.
                if (!AppUtils.isBlank(str)) {
                    arrayList.add(str);
                }
            }
        }
        if (userResponseData.lastModifiedText != null) {
            String normalizeDate = normalizeDate(userResponseData.lastModifiedText);
            synchronized (this.dateFormat) {
                // A ParseException here propagates to the caller, and parse2 maps it to its date
                // error.
                date = this.dateFormat.parse(normalizeDate);
            }
        } else {
            // A missing last-modified text leaves the date null.
            date = null;
        }
        return new ChannelItem(userResponseData.userId, userResponseData.displayName, userResponseData.region, arrayList, date);
    }

    public final UserProfile parse2(UserResponse userResponse) throws tv.mirada.iris.android.androidinterface.comms.ParseException {
        UserProfile userProfile = new UserProfile();
        try {
            userProfile.userId = userResponse.userId;
            userProfile.firstName = userResponse.firstName;
            userProfile.lastName = userResponse.lastName;
            // Uses a fresh formatter in UTC, matching the 'Z' suffix, unlike convertResponse.
            // normalizeDate makes the fraction fit the three-digit .SSS pattern.
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            userProfile.lastModified = utcFormat.parse(normalizeDate(userResponse.lastModifiedDate));
            // Each convertResponse call can throw ParseException from the shared formatter, which
            // is caught by the same handler as the profile date.
            userProfile.primaryChannels = convertResponse(userResponse.primaryChannelData);
            userProfile.secondaryChannels = convertResponse(userResponse.secondaryChannelData);
            userProfile.avatarUrl = userResponse.avatarUrl;
            userProfile.status = userResponse.status;
            boolean z = true;
            // Extras are read only when present and not the literal text (null). Invalid JSON
            // lands in the JSONException handler.
            if (!(AppUtils.isBlank(userResponse.extrasJson) || "(null)".equals(userResponse.extrasJson))) {
                userProfile.extras = new JSONObject(userResponse.extrasJson);
                if (userProfile.extras.has("sondaStatus")) {
                    SondaStatus parseSondaStatus = LanguageUtils.parseSondaStatus(userProfile.extras.getJSONObject("sondaStatus").toString());
                    // A failed status parse keeps whatever sondaStatus the profile already had.
                    if (parseSondaStatus != null) {
                        userProfile.sondaStatus = parseSondaStatus;
                    }
                }
            }
            userProfile.avatar = userResponse.avatar;
            userProfile.maturityLevel = userResponse.maturityLevel;
            if (userResponse.container != null) {
                UserResponse.Container container = userResponse.container;
                // The endpoint stays unset without an address, and becomes null when the address
                // has a blank host.
                if (!(container == null || container.address == null)) {
                    userProfile.endpoint = buildEndpoint(container.address);
                }
            }
            // An empty favourite list leaves the field at its UserProfile default instead of
            // assigning it.
            if (userResponse.favouriteIds != null && userResponse.favouriteIds.size() > 0) {
                userProfile.favouriteIds = userResponse.favouriteIds;
            }
            // blockedIds is never left null; a missing list becomes an empty one.
            if (userResponse.blockedIds != null) {
                userProfile.blockedIds = userResponse.blockedIds;
            } else {
                userProfile.blockedIds = new ArrayList(0);
            }
            userProfile.region = userResponse.region;
            userProfile.country = userResponse.country;
            userProfile.maturityLevel = userResponse.maturityLevel;
            // Copies the primitive enabled flag into a Boolean.
            if (!userResponse.enabled) {
                z = false;
            }
            userProfile.enabled = Boolean.valueOf(z);
            userProfile.locale = userResponse.locale;
            return userProfile;
        } catch (ParseException e) {
            throw new tv.mirada.iris.android.androidinterface.comms.ParseException("user-response-parser Error parsing user lastModified date");
        } catch (JSONException e2) {
            throw new tv.mirada.iris.android.androidinterface.comms.ParseException("user-response-parser Error parsing json");
        }
    }
}
