/*
 * Receiver of Content items, with a reset hook.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Content;

public interface Callback {

    void accept(Content item);

    void reset();
}
