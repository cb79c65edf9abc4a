/*
 * Asks the server which module versions are current and turns the reply into a ModuleMap.
 * fetchData sends a blocking GET through the Retrofit service, with the sorted, comma-joined local
 * module names. A successful body goes to parseVersionInfo, and any failure becomes a Result that
 * carries an error instead of a map. setEndpoint changes the factory's base URL, then rebuilds the
 * Retrofit service from the factory, so later fetches use the rebuilt service.
 */
package tv.mirada.iris.android.androidinterface.comms.versioninfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Response;

import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.comms.unifiedpolling.DataSourceUpdaterError;
import tv.mirada.iris.android.androidinterface.comms.unifiedpolling.UnifiedPollingErrorMapper;
import tv.mirada.iris.android.androidinterface.model.Module;
import tv.mirada.iris.android.androidinterface.model.ModuleMap;
import tv.mirada.iris.android.androidinterface.service.ApplicationStatus;
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory;
import tv.mirada.iris.android.androidinterface.service.VersionInfoService;

public class VersionInfoApiClient implements VersionInfoService.VersionInfoDataSource {
    public final RetrofitServiceFactory serviceFactory;
    /**
     * Not final, because setEndpoint replaces it with a newly created service.
     */
    public VersionInfoRetrofitService retrofitService;
    // When set, the local module list is not sent with the request
    public final boolean skipLocalList;

    public VersionInfoApiClient(RetrofitServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
        this.retrofitService = (VersionInfoRetrofitService) serviceFactory.createService();
        // Always false from this constructor, so fetchData sends the local module list.
        skipLocalList = false;
    }

    /**
     * A null body or a null res list gives an empty map, and that return comes before icc or
     * iccStatus is read.
     */
    public static ModuleMap parseVersionInfo(Response<VersionInfoResponse> response) {
        final ModuleMap moduleMap = new ModuleMap();
        final VersionInfoResponse versionInfoResponse = response.body();
        if (versionInfoResponse == null)
            return moduleMap;
        if (versionInfoResponse.serviceVersions == null)
            return moduleMap;
        // The icc value is stored through setRevision only when the server sent it.
        if (versionInfoResponse.refreshDelayInSeconds != null)
            moduleMap.setRevision(versionInfoResponse.refreshDelayInSeconds);
        for (final ServiceVersion serviceVersion : versionInfoResponse.serviceVersions) {
            String name = serviceVersion.name;
            Long value = serviceVersion.value;
            // One entry with a null name or value aborts the whole parse, and the modules added so
            // far are discarded; inside fetchData that exception becomes GENERIC_ERROR.
            if (name != null && value != null) {
                // The Long version is stored as its decimal string, e.g. 42 becomes "42".
                final Module module = new Module(name, String.valueOf(value));
                moduleMap.getModules().put(name, module);
            } else {
                throw new IllegalStateException();
            }
        }
        // Add refresh delays per application status
        Map<String, Integer> refreshDelaysByStatus = versionInfoResponse.refreshDelaysByStatus;

        // A missing iccStatus is treated as no per-status delays, not as an error.
        if (refreshDelaysByStatus == null)
            refreshDelaysByStatus = Collections.emptyMap();

        for (Map.Entry<String, Integer> entry : refreshDelaysByStatus.entrySet()) {
            // Keys must match exactly, in upper case; "active" or any unknown key falls through to
            // default and is ignored.
            switch (entry.getKey()) {
                case "ACTIVE":
                    moduleMap.putStatus(ApplicationStatus.ACTIVE, entry.getValue());
                    break;
                case "INACTIVE":
                    moduleMap.putStatus(ApplicationStatus.INACTIVE, entry.getValue());
                    break;
                case "STANDBY":
                    moduleMap.putStatus(ApplicationStatus.STANDBY, entry.getValue());
                    break;
                case "BACKGROUND":
                    moduleMap.putStatus(ApplicationStatus.BACKGROUND, entry.getValue());
                    break;
                default:
                    break;
            }
        }

        return moduleMap;
    }

    /**
     * Null or empty input returns null, so Retrofit leaves the versions parameter out. Names are
     * sorted so the same set always gives the same string, e.g. modules named epg and auth give
     * "auth,epg".
     */
    public static String joinModuleNames(Collection<Module> inModules) {
        if (inModules == null || inModules.isEmpty()) {
            return null;
        }
        ArrayList<String> moduleNames = new ArrayList<>(inModules.size());
        for (Module module : inModules) {
            moduleNames.add(module.getName());
        }
        Collections.sort(moduleNames);
        StringBuilder commaDelimitedModules = new StringBuilder();
        Iterator<String> moduleNameIterator = moduleNames.iterator();
        // The first name goes in without a comma, and every later name is prefixed with one.
        if (moduleNameIterator.hasNext()) {
            commaDelimitedModules.append(moduleNameIterator.next());
            while (moduleNameIterator.hasNext()) {
                commaDelimitedModules.append(",").append(moduleNameIterator.next());
            }
        }
        return commaDelimitedModules.toString();
    }

    @Override
    public final Result fetchData(ArrayList ourModules, String inSubscriberID, String inPartner) {
        // When skipLocalList is set, the list becomes null, so joinModuleNames returns null and no
        // versions parameter is sent.
        ourModules = skipLocalList ? null : ourModules;
        try {
            HashMap<String, String> headerMap = new HashMap<>();
            // The device's default zone ID, such as "Europe/London", goes in a header on every
            // request.
            headerMap.put("IRIS-TIMEZONE", java.util.TimeZone.getDefault().getID());
            // The subscriber ID is sent as region and the partner as partition. Empty strings
            // become null so those query parameters are left out, and execute() runs the request
            // on the calling thread.
            Response<VersionInfoResponse> response = retrofitService.checkUpdates(
                    headerMap,
                    inSubscriberID == null || inSubscriberID.isEmpty() ? null : inSubscriberID,
                    inPartner == null || inPartner.isEmpty() ? null : inPartner,
                    VersionInfoApiClient.joinModuleNames(ourModules)
            ).execute();

            Result result;
            // Retrofit counts only 2xx codes as successful; any other status becomes the error
            // that is mapped from the code.
            if (response.isSuccessful()) {
                result = new Result<>(null, parseVersionInfo(response));
            } else {
                result = new Result<>(UnifiedPollingErrorMapper.fromHttpStatus(response.code()), null);
            }

            return result;
        } catch (java.lang.Exception ex) {
            return new Result<>(DataSourceUpdaterError.GENERIC_ERROR, null);
        }
    }

    @Override
    public final void setEndpoint(String endpoint) {
        // The base URL must be set before createService, so the replacement service is built from
        // the updated factory.
        serviceFactory.baseUrl = endpoint;
        retrofitService = (VersionInfoRetrofitService) serviceFactory.createService();
    }
}
