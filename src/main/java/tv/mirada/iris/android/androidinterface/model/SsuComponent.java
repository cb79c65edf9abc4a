/*
 * Describes one component by vendor, product, version, URL, request period in seconds and trigger
 * level, plus two string maps for attributes and credentials. Every field is final and is set once
 * in the constructor; toString renders all of them.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.Map;

public class SsuComponent implements Serializable {

	public final String vendor;
	public final String product;
	public final int version;
	public final String url;
	public final int requestPeriodInSeconds;
	public final int triggerLevel;
	public final Map<String, String> attributes;
	public final Map<String, String> credentials;

	public SsuComponent (
			String vendor,
			String product,
			int version,
			String url,
			int requestPeriodInSeconds,
			int triggerLevel,
			Map<String, String> attributes,
			Map<String, String> credentials
	) {
		// The map arguments are kept by reference, not copied, so the caller can still change
		// them.
		this.vendor = vendor;
		this.product = product;
		this.version = version;
		this.url = url;
		this.requestPeriodInSeconds = requestPeriodInSeconds;
		this.triggerLevel = triggerLevel;
		this.attributes = attributes;
		this.credentials = credentials;
	}


	@Override
	public final String toString() {
		// Prints every field, including both maps, in name=value form.
		final StringBuilder sb = new StringBuilder("SsuComponent{");
		sb.append("vendor='").append(vendor).append('\'');
		sb.append(", product='").append(product).append('\'');
		sb.append(", version=").append(version);
		sb.append(", url='").append(url).append('\'');
		sb.append(", requestPeriodInSeconds=").append(requestPeriodInSeconds);
		sb.append(", triggerLevel=").append(triggerLevel);
		sb.append(", attributes=").append(attributes);
		sb.append(", credentials=").append(credentials);
		sb.append('}');
		return sb.toString();
	}

}
