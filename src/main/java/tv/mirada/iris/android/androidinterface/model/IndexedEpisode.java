package tv.mirada.iris.android.androidinterface.model;

/**
 * position of -1 means no position has been assigned.
 */
public class IndexedEpisode {
	public Content content = null;
	public Recording recording = null;
	public int position = -1;
}
