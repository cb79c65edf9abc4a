/*
 * Receives list changes and clicks on single items among recording entities.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import java.util.List;

public interface RecordingsCallbacks {
	void onItemsChanged(List videos);

	void onItemClicked(RecordingEntity video);
}
