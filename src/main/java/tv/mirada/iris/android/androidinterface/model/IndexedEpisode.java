/*
 * Mutable holder that ties an episode's content and recording to its position, which starts at -1.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;

public class IndexedEpisode implements Serializable {
	public Content content = null;
	public Recording recording = null;
	public int position = -1;
}
