/*
 * Only groups the Type enum of three background kinds.
 */
package tv.mirada.iris.android.androidinterface.model;

public class Background {
    public enum Type {VIDEO, FILL, IMAGE}
}
