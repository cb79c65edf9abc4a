package tv.mirada.iris.android.androidinterface.service;

/**
 * Gives access to the name of the current region.
 */
public interface RegionProvider {
    String getRegionName();

    /** The presenters ask for the region under this name. */
    default String getRegion() {
        return getRegionName();
    }
}
