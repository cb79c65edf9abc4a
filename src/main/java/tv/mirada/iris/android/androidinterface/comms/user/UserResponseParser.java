/*
 * Turns user-service DTOs into model objects. toUserResponse copies the user DTO, parsing its
 * lastModified with a fixed UTC pattern and each channel list through toChannelList, which uses
 * the shared configured dateFormat; both first pass the text through padFractionalSeconds.
 * toEndpoint builds an Endpoint from the default forward target, and toSubscriberResponse copies
 * subscriber fields without parsing.
 */
package tv.mirada.iris.android.androidinterface.comms.user;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import tv.iris.logger.comms.SondaStatusParser;
import tv.iris.logger.model.SondaStatus;
import tv.iris.logger.utils.TextUtils;
import tv.mirada.iris.android.androidinterface.comms.ChannelListDto;
import tv.mirada.iris.android.androidinterface.comms.ParseException;
import tv.mirada.iris.android.androidinterface.comms.SubscriberResponse;
import tv.mirada.iris.android.androidinterface.comms.UserResponse;
import tv.mirada.iris.android.androidinterface.model.ChannelList;
import tv.mirada.iris.android.androidinterface.model.Endpoint;
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings;
import tv.mirada.iris.android.androidinterface.model.Subscriber;

class UserResponseParser {
	/**
	 * Shared by every toChannelList call; SimpleDateFormat keeps mutable parse state, so in this
	 * class it is parsed only under a lock on itself.
	 */
	public final SimpleDateFormat dateFormat;

	public UserResponseParser(PlatformConnectionSettings platformConnectionSettings) {
		dateFormat = new SimpleDateFormat(platformConnectionSettings.getDateTimeMillisFormat(), Locale.ENGLISH);
		dateFormat.setTimeZone(TimeZone.getTimeZone(platformConnectionSettings.getTimeZone()));
	}

	/**
	 * doForwardTo must be non-null. Example: host h, port 8080 and burl api give url h:8080/api/;
	 * par becomes the parameter, or null when empty. A null or empty host returns null whatever
	 * the other parts hold.
	 */
	public static Endpoint toEndpoint(UserResponseDto.DoForwardTo doForwardTo) {
		String url = "";
		String finalParam = null;

		String host = TextUtils.isNullOrEmpty(doForwardTo.host) ? "" : doForwardTo.host;
		String port = !TextUtils.isNullOrEmpty(doForwardTo.port) ? doForwardTo.port : "";
		String path = !TextUtils.isNullOrEmpty(doForwardTo.burl) ? doForwardTo.burl : "";

		if (host != null && !host.isEmpty()) {
			if (port != null && !port.isEmpty()) host += ":" + port;

			if (path != null && !path.isEmpty()) {
				if (!path.startsWith("/")) path += "/";
				host += "/" + path;
			}
			url = host;
			if (StringUtils.isNotEmpty(doForwardTo.par)) finalParam = doForwardTo.par;
			return new Endpoint(url, finalParam);
		}
		return null;
	}

	/**
	 * Pads the fraction of a timestamp ending in Z to three digits for the .SSS patterns: .5Z and
	 * .50Z both become .500Z, and 10:00:00Z becomes 10:00:00.000Z. Three or more digits, or no Z,
	 * return the text unchanged; date must be non-null.
	 */
	public static String padFractionalSeconds(String date) {
		int dotStart = date.indexOf('.') + 1;
		int dotEnd = date.indexOf('Z') - 1;
		int padding = 2 - (dotEnd - dotStart);
		// Negative when there is no dot, since dotStart is 0 and the span covers the whole prefix;
		// that case needs all three zeros.
		if (padding < 0) padding = 3;
		boolean addDot = false;
		StringBuilder newTs = new StringBuilder(date);
		// No dot: treat the fraction as one digit wide so the check below passes and the dot is
		// inserted.
		if (dotStart == 0) {
			dotStart = dotEnd - 1;
			addDot = true;
		}
		if (dotStart > 0 && dotEnd > 0 && dotEnd - dotStart < 2) {
			// Keeps the text through the last fraction or seconds digit, dropping the Z that is
			// re-appended after the zeros.
			newTs = new StringBuilder(newTs.substring(0, dotEnd + 1));
			if (addDot) newTs.append(".");
			for (int i = dotStart; i < dotStart + padding; i++) newTs.append("0");
			newTs.append("Z");
		}
		return newTs.toString();
	}

	/**
	 * Null input gives an empty ChannelList, and null or empty ids are dropped. A null
	 * lastModified leaves the date null; malformed text throws.
	 */
	public final ChannelList toChannelList(ChannelListDto channelListDto) throws java.text.ParseException {
		if (channelListDto == null) return new ChannelList(new ArrayList<String>());
		ArrayList<String> newChannelList = new ArrayList<>();
		if (channelListDto.channelIds != null && channelListDto.channelIds.size() > 0) {
			for (String channelId : channelListDto.channelIds) {
				if (!TextUtils.isNullOrEmpty(channelId)) {
					newChannelList.add(channelId);
				}
			}
		}
		Date date = null;
		if (channelListDto.lastModified != null) {
			String lastModified = padFractionalSeconds(channelListDto.lastModified);
			synchronized (dateFormat) {
				date = dateFormat.parse(lastModified);
			}
		}

		return new ChannelList(channelListDto.id, channelListDto.name, channelListDto.type, newChannelList, date);
	}

	/**
	 * Date errors, from the user's lastModified or from either channel list, and profile JSON
	 * errors are rethrown as the project's ParseException with fixed messages.
	 */
	public final UserResponse toUserResponse(UserResponseDto userResponseDto) throws ParseException {
		UserResponse result = new UserResponse();

		try {
			result.username = userResponseDto.username;
			result.email = userResponseDto.email;
			result.phone = userResponseDto.mobile;
			// A local formatter with a fixed pattern and the UTC time zone is used here, not
			// the configured dateFormat.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			String lastModified = padFractionalSeconds(userResponseDto.lastModified);
			result.birthDate = dateFormat.parse(lastModified);
			result.address = toChannelList(userResponseDto.favourites);
			result.city = toChannelList(userResponseDto.blockedChannels);
			result.zipCode = userResponseDto.subscriberId;
			result.token = userResponseDto.profileGroup;
			// The profile is JSON text, skipped when null, empty or the literal (null); any other
			// value must parse as a JSON object.
			if (!TextUtils.isNullOrEmpty(userResponseDto.profile) && !"(null)".equals(userResponseDto.profile)) {
				JSONObject profileJson = new JSONObject(userResponseDto.profile);
				result.jsonData = profileJson;
				if (profileJson.has("sondaStatus")) {
					SondaStatus sondaStatus = SondaStatusParser.Companion.fromJson(profileJson.getJSONObject("sondaStatus").toString());
					if (sondaStatus != null) {
						result.sondaStatus = sondaStatus;
					}
				}
			}
			result.country = userResponseDto.region;
			result.isSubscribed = userResponseDto.vip;
			// endpoint is set only when both ept and dft are present, and may still be null when
			// toEndpoint finds no host.
			if (userResponseDto.endpoint != null) {
				if (userResponseDto.endpoint.defaultEndPoint != null) {
					result.endpoint = toEndpoint(userResponseDto.endpoint.defaultEndPoint);
				}
			}
			// An empty or missing operator list leaves devices unassigned.
			if (userResponseDto.operatorList != null && userResponseDto.operatorList.size() > 0) {
				result.devices = userResponseDto.operatorList;
			}
			// Missing features become an empty list, so entitlements is never null.
			if (userResponseDto.features != null) {
				result.entitlements = userResponseDto.features;
			} else {
				result.entitlements = new ArrayList<>(0);
			}
			result.skippedProfileCreation = userResponseDto.skippedProfileCreation;
			result.partition = userResponseDto.partition;
			result.isSubscribed = userResponseDto.vip;
			result.parentalEnabled = userResponseDto.parentalEnabled;
			result.usage = userResponseDto.usage;
		} catch (java.text.ParseException e) {
			throw new ParseException("user-response-parser Error parsing user lastModified date");
		} catch (JSONException e) {
			throw new ParseException("user-response-parser Error parsing json");
		}

		return result;
	}

	/**
	 * Copies the subscriber DTO into a Subscriber; lastModified stays text, UserService parses it.
	 */
	public final SubscriberResponse toSubscriberResponse(SubscriberResponseDto subscriberResponseDto) {
		// subscriberResponseDto must be non-null; values are copied as they are, including Gson's
		// false and 0 for absent fields.
		SubscriberResponse result = new SubscriberResponse();
		Subscriber subscriber = new Subscriber();
		subscriber.setId(subscriberResponseDto.subscriberId);
		subscriber.setType(subscriberResponseDto.type);
		subscriber.setZipCode(subscriberResponseDto.zipCode);
		subscriber.setRegion(subscriberResponseDto.region);
		subscriber.setProfileStr(subscriberResponseDto.profile);
		subscriber.setPin(subscriberResponseDto.pin);
		subscriber.setUsage(subscriberResponseDto.usage);
		subscriber.setCreateProfilePinRequired(subscriberResponseDto.createProfilePinRequired);
		subscriber.setPurchaseNeedsPIN(subscriberResponseDto.purchaseNeedsPIN);
		subscriber.setLastModified(subscriberResponseDto.lastModified);
		subscriber.setMaxOTTDevices(subscriberResponseDto.maxOTTDevices);
		subscriber.setRemaining(subscriberResponseDto.ottRemaining);
		subscriber.setCooldown(subscriberResponseDto.ottCooldown);
		result.subscriber = subscriber;
		return result;
	}
}
