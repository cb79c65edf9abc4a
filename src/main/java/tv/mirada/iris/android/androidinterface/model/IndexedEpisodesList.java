/*
 * Wraps an episode list together with a current index and a size, both starting at -1.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndexedEpisodesList implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<IndexedEpisode> episodes;
	public int index = -1;
	public int size = -1;

	/**
	 * size is taken from the list once, here; it stays -1 for a null list and does not follow
	 * later changes to the list.
	 */
	public IndexedEpisodesList(ArrayList<IndexedEpisode> episodes) {
		this.episodes = episodes;
		if (episodes != null) {
			this.size = episodes.size();
		}
	}

	/**
	 * hashCode and equals look only at episodes, so two lists that differ only in index or size
	 * compare equal.
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((episodes == null) ? 0 : episodes.hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		IndexedEpisodesList other = (IndexedEpisodesList) obj;
		if (episodes == null) {
			if (other.episodes != null)
				return false;
		} else if (!episodes.equals(other.episodes))
			return false;
		return true;
	}
}
