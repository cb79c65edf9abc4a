package tv.mirada.iris.android.androidinterface.model;

/**
 * Which image of an installed application a locator asks for.
 */
public enum AppImageType {
    ICON,
    BANNER
}
