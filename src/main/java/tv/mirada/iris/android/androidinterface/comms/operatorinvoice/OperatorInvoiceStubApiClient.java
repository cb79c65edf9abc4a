/*
 * A do-nothing invoice data source. Each callback and setEndpoint ignores its arguments and keeps
 * no state, so nothing passed to it has any effect.
 */
package tv.mirada.iris.android.androidinterface.comms.operatorinvoice;

import tv.mirada.iris.android.androidinterface.model.User;
import tv.mirada.iris.android.androidinterface.model.profiles.Profile;
import tv.mirada.iris.android.androidinterface.service.OperatorInvoiceService;

/**
 * Operator Invoice Stub API client.
 */
public class OperatorInvoiceStubApiClient implements OperatorInvoiceService.OperatorInvoiceDataSource {


    /**
     * A null user does no harm here, because the argument is never read.
     */
    @Override
    public final void onUserLogin(User user) {

    }

    @Override
    public final void onUserSessionRemoved() {
    }

    @Override
    public final void init() {
    }

    @Override
    public final void onProfileChanged(Profile profile) {
    }

    @Override
    public final void setEndpoint(String endpoint) {
    }
}
