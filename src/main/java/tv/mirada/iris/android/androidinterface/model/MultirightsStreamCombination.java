/*
 * Pairs one packaging with the list of DRM systems its streams use; the list is kept as passed, so
 * any caller sharing it sees later changes.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MultirightsStreamCombination implements Serializable {
	public final ArrayList<Playable.DRM> streams;
	public final Playable.Packaging packaging;

	public MultirightsStreamCombination(Playable.Packaging packaging, ArrayList<Playable.DRM> streams) {
		this.streams = streams;
		this.packaging = packaging;
	}
}
