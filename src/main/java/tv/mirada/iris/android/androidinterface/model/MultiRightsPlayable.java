/*
 * Playable that also carries the stream combinations its rights allow; the list reference is
 * stored as given, not copied.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.ArrayList;

public class MultiRightsPlayable extends Playable {


	public final ArrayList<MultirightsStreamCombination> rights;

	public MultiRightsPlayable(String url, String sys, String provider, ArrayList<MultirightsStreamCombination> rights) {
		super(url, sys, provider);
		this.rights = rights;

	}
}
