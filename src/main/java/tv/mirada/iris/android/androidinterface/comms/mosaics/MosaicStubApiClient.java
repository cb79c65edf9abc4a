/*
 * Mosaic data source whose init and setEndpoint do nothing, so it builds no Retrofit service.
 */
package tv.mirada.iris.android.androidinterface.comms.mosaics;

import tv.mirada.iris.android.androidinterface.service.MosaicService;

public class MosaicStubApiClient implements MosaicService.MosaicDataSource {

    @Override
    public final void init() {
    }

    @Override
    public final void setEndpoint(String endpoint) {
    }

}
