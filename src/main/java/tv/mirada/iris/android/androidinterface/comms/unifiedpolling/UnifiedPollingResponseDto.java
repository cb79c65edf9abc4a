/*
 * Gson model of a unified polling reply; absent int fields stay 0, while version, the endpoint
 * array and the delay map stay null.
 */
package tv.mirada.iris.android.androidinterface.comms.unifiedpolling;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

class UnifiedPollingResponseDto {
	@SerializedName("err")
	int error;

	@SerializedName("dat")
	String synchronizationDate;

	@SerializedName("ver")
	Long version;

	@SerializedName("mes")
	String message;

	@SerializedName("res")
	EndpointDto[] updatedEndpoints;

	@SerializedName("icc")
	int refreshDelayInSeconds;

	@SerializedName("iccStatus")
	Map<String, Integer> refreshDelaysByStatus;
}
