/*
 * Contract for presenting a content request from a source, plus starting.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.ContentRequest;

public interface ContentPresenter2 {

    PresenterResult present(ContentSource3 source, ContentRequest request);

    void start();

}
