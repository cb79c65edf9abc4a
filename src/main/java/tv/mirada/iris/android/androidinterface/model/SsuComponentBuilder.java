/*
 * Mutable holder with the same fields as SsuComponent; both maps start as empty HashMaps, the ints
 * at 0 and the strings at null.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.HashMap;
import java.util.Map;

public class SsuComponentBuilder {

	public String vendor;
	public String product;
	public int version;
	public String url;
	public int requestPeriodInSeconds;
	public int triggerLevel;
	public Map<String, String> attributes = new HashMap<>();
	public Map<String, String> credentials = new HashMap<>();

}
