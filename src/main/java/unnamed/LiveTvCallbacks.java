/*
 * Listener for start, stop, dismiss, title and name changes, and Event selection with a series
 * int.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Event;

public interface LiveTvCallbacks {

    void onStart();

    void onStop();

    void onTitleChanged(String newTitle);

    void onNameChanged(String name);

    void onDismiss();

    void onItemSelected(Event item, int series);
}
