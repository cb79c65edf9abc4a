/*
 * Marker interface with no methods, implemented by MosaicService.
 */
package tv.mirada.iris.android.androidinterface.service;

public interface MosaicRepository {
}
