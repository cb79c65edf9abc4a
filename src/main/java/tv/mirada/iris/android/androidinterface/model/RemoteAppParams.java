/*
 * Immutable pair of intent and extras strings that describes how to start an app;
 * RemoteCommandLaunchApp holds one as its appParams.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;

public class RemoteAppParams implements Serializable {

    public final String intent;
    public final String extras;

    public RemoteAppParams(String intent, String extras) {
        this.intent = intent;
        this.extras = extras;
    }

    @Override
    public final String toString() {
        return "RemoteAppParams{intent='null'}";
    }
}
