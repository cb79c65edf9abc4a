/*
 * Backs the operator invoice data source with a shared map of request headers and a Retrofit
 * service built by the injected factory. Login and profile callbacks write the header map, and
 * because it is a ConcurrentHashMap those writes can come from different threads. Either init or
 * setEndpoint must run before retrofitService is non-null. setEndpoint stores the new base URL on
 * the factory first, so the service it rebuilds points at that URL. No method shown here sends a
 * request itself.
 */
package tv.mirada.iris.android.androidinterface.comms.operatorinvoice;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

import tv.mirada.iris.android.androidinterface.model.User;
import tv.mirada.iris.android.androidinterface.model.profiles.Profile;
import tv.mirada.iris.android.androidinterface.service.OperatorInvoiceService;
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory;

/**
 * {@link OperatorInvoiceService.OperatorInvoiceDataSource} implementation using Retrofit
 */
public class OperatorInvoiceApiClient implements OperatorInvoiceService.OperatorInvoiceDataSource {

    /**
     * Headers are kept across calls until replaced or removed. ConcurrentHashMap rejects null keys
     * and values, so each value put here must be non-null.
     */
    public final ConcurrentHashMap<String, String> requestHeaders = new ConcurrentHashMap<>();
    public final RetrofitServiceFactory retrofitServiceFactory;
    /**
     * This is volatile so a service rebuilt by init or setEndpoint becomes visible to other
     * threads. It stays null until one of those methods has run.
     */
    public volatile OperatorInvoiceRetrofitService retrofitService;

    /**
     * Creates a new instance.
     *
     * @param retrofitServiceFactory {@link RetrofitServiceFactory}
     */
    public OperatorInvoiceApiClient(RetrofitServiceFactory retrofitServiceFactory) {
        this.retrofitServiceFactory = retrofitServiceFactory;
    }


    @Override
    public final void onUserLogin(User user) {
        // defaultString turns a null name into an empty string; without it the put would throw,
        // because the map rejects nulls. The user argument itself must be non-null.
        requestHeaders.put("Authorization", StringUtils.defaultString(user.getName()));
        // The flag is sent as the text "true" or "false".
        requestHeaders.put("IRIS-VIP-USER", String.valueOf(user.isSubscribed()));
    }

    @Override
    public final void onUserSessionRemoved() {

    }

    @Override
    public final void init() {
        retrofitService = (OperatorInvoiceRetrofitService) retrofitServiceFactory.createService();
    }

    @Override
    public final void onProfileChanged(Profile profile) {
        if (profile != null) {
            // A profile whose id is null would make this put throw NullPointerException.
            requestHeaders.put("IRIS-PROFILE-ID", profile.getId());
        } else {
            // A null profile clears the header, so a previous profile's id is not sent on later
            // requests.
            requestHeaders.remove("IRIS-PROFILE-ID");
        }
    }

    @Override
    public final void setEndpoint(String endpoint) {
        retrofitServiceFactory.baseUrl = endpoint;
        retrofitService = (OperatorInvoiceRetrofitService) retrofitServiceFactory.createService();
    }
}
