/*
 * Gson model of a subscriber response, extending GenericResponseDto;
 * UserResponseParser.toSubscriberResponse copies each field into a Subscriber, leaving
 * lastModified as text.
 */
package tv.mirada.iris.android.androidinterface.comms.user;

import com.google.gson.annotations.SerializedName;

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto;

public class SubscriberResponseDto extends GenericResponseDto {
	@SerializedName("subscriberId")
	String subscriberId;

	@SerializedName("type")
	String type;

	@SerializedName("zipCode")
	String zipCode;

	@SerializedName("region")
	String region;

	@SerializedName("profile")
	String profile;

	@SerializedName("pin")
	String pin;

	@SerializedName("usage")
	String usage;

	@SerializedName("createProfilePinRequired")
	boolean createProfilePinRequired;

	@SerializedName("purchaseNeedsPIN")
	boolean purchaseNeedsPIN;

	@SerializedName("lastModified")
	String lastModified;

	@SerializedName("maxOTTDevices")
	int maxOTTDevices;

	/**
	 * JSON keys remaining and cooldown land in ottRemaining and ottCooldown; absent ones stay 0.
	 */
	@SerializedName("remaining")
	int ottRemaining;

	@SerializedName("cooldown")
	int ottCooldown;
}
