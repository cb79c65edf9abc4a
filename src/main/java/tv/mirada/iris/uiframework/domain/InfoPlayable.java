/*
 * Pairs a playable item with a second one kept as its fallback.
 */
package tv.mirada.iris.uiframework.domain;

import tv.mirada.iris.android.androidinterface.model.Playable;

public class InfoPlayable {
    public Playable playable;
    public Playable fallbackPlayable;
}
