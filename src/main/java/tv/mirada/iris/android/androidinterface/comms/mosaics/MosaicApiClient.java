/*
 * Mosaic data source backed by a Retrofit proxy that the injected factory creates. init builds the
 * proxy from the factory's current settings. setEndpoint first stores a new base URL in the
 * factory and then rebuilds the proxy, so later calls go to that endpoint. retrofitService stays
 * null until one of the two has run.
 */
package tv.mirada.iris.android.androidinterface.comms.mosaics;

import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider;
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl;
import tv.mirada.iris.android.androidinterface.service.MosaicService;
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory;

public class MosaicApiClient implements MosaicService.MosaicDataSource{

    public final RetrofitServiceFactory serviceFactory;
    /**
     * Volatile, so a thread reading the proxy sees the one built most recently by init or
     * setEndpoint.
     */
    public volatile MosaicRetrofitService retrofitService;
    public final Iso3CodeLanguageProvider languageProvider;

    public MosaicApiClient(Iso3CodeLanguageProviderImpl languageProvider,
                           RetrofitServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
        this.languageProvider = languageProvider;
    }

    @Override
    public final void init() {
        retrofitService = (MosaicRetrofitService) serviceFactory.createService();
    }

    @Override
    public final void setEndpoint(String endpoint) {
        // The base URL must be set before createService, or the rebuilt proxy would still target
        // the old endpoint.
        serviceFactory.baseUrl = endpoint;
        retrofitService = (MosaicRetrofitService) serviceFactory.createService();
    }

}
