/*
 * Service that passes its lifecycle, endpoint and user-session events to an injected
 * OperatorInvoiceDataSource. restoreState calls the source's init and setEndpoint passes the
 * endpoint through, while profile change, login and session removal are forwarded only when the
 * source is non-null.
 */
package tv.mirada.iris.android.androidinterface.service;

import tv.mirada.iris.android.androidinterface.model.User;
import tv.mirada.iris.android.androidinterface.model.profiles.Profile;

public class OperatorInvoiceService extends Service implements UserSessionBasedService, RetrofitService {
    public final OperatorInvoiceDataSource dataSource;

    public OperatorInvoiceService(OperatorInvoiceDataSource dataSource) {
        super("OperatorInvoiceService", 0);
        this.dataSource = dataSource;
    }

    public final void restoreState() {
        dataSource.init();
    }

    @Override
    public final void setEndpoint(String endpoint) {
        dataSource.setEndpoint(endpoint);
    }

    @Override
    public final void onProfileChanged(Profile profile) {
        if (dataSource != null) {
            dataSource.onProfileChanged(profile);
        }
    }

    @Override
    public final void onUserLogin(User user) {
        if (dataSource != null) {
            dataSource.onUserLogin(user);
        }
    }

    @Override
    public final void onUserSessionRemoved() {
        if (dataSource != null) {
            dataSource.onUserSessionRemoved();
        }
    }

    /**
     * Contract for the data source: it receives the same session callbacks and endpoint as the
     * service, plus the init call made from restoreState.
     */
    public interface OperatorInvoiceDataSource extends UserSessionBasedService, RetrofitService {
        void init();
    }
}
