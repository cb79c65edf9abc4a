/*
 * Gson model of one polling endpoint, sent in the checkUpdates body and returned in the response
 * array; JSON lastSync fills version and typ fills name.
 */
package tv.mirada.iris.android.androidinterface.comms.unifiedpolling;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

class EndpointDto {
	@SerializedName("inline")
	boolean inline;

	@SerializedName("lastSync")
	String version;

	@SerializedName("typ")
	String name;

	@SerializedName("lastSyncSummary")
	public JsonElement summary;

	@Override
	public final String toString() {
		return "EndpointDto{" +
				"inline=" + inline +
				", version='" + version + '\'' +
				", name='" + name + '\'' +
				", summary='" + summary + '\'' +
				'}';
	}
}
