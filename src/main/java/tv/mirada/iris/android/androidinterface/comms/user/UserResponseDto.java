/*
 * Gson model of the user-service response, extending GenericResponseDto; many fields use short
 * JSON keys, and UserResponseParser.toUserResponse copies it into a UserResponse.
 */
package tv.mirada.iris.android.androidinterface.comms.user;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tv.mirada.iris.android.androidinterface.comms.ChannelListDto;
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto;

public class UserResponseDto extends GenericResponseDto {
	@SerializedName("userSessionToken")
	public String userSessionToken;

	@SerializedName("username")
	String username;

	@SerializedName("profile")
	String profile;

	@SerializedName("email")
	String email;

	@SerializedName("mobile")
	String mobile;

	@SerializedName("lastModified")
	String lastModified;

	@SerializedName("profileGroup")
	String profileGroup;

	@SerializedName("region")
	String region;

	/**
	 * Both favourites and blockedChannels go through toChannelList, so a missing one becomes an
	 * empty ChannelList.
	 */
	@SerializedName("cli")
	ChannelListDto favourites;

	@SerializedName("blo")
	ChannelListDto blockedChannels;

	@SerializedName("ept")
	EndpointDto endpoint;

	@SerializedName("oli")
	ArrayList<String> operatorList;

	@SerializedName("fea")
	ArrayList<String> features;

	@SerializedName("subscriberId")
	String subscriberId;

	@SerializedName("vip")
	boolean vip;

	@SerializedName("skippedProfileCreation")
	boolean skippedProfileCreation;

	@SerializedName("parentalEnabled")
	boolean parentalEnabled;

	@SerializedName("usage")
	String usage;

	@SerializedName("partition")
	String partition;

	/**
	 * Nested type, separate from the unified polling EndpointDto; only the default forward target
	 * under key dft is read.
	 */
	public static class EndpointDto {
		@SerializedName("dft")
		DoForwardTo defaultEndPoint;
	}

	/**
	 * Connection parts, all text including port; UserResponseParser.toEndpoint joins host, port
	 * and burl into a URL and passes par alongside.
	 */
	public static class DoForwardTo {
		@SerializedName("host")
		String host;
		@SerializedName("port")
		String port;
		@SerializedName("burl")
		String burl;
		@SerializedName("prot")
		String prot;
		@SerializedName("par")
		String par;
	}
}
