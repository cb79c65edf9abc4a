/*
 * Checks on a background thread whether a purchase is valid through the purchase repository, then
 * hands itself to a listener on the UI thread. doInBackground stores the answer in consumed and
 * sets networkError when a failure looks network-related. The returned array always holds true and
 * is ignored by onPostExecute, so the listener reads the task's public fields instead.
 */
package tv.mirada.iris.domain.purchases;

import android.os.AsyncTask;

import java.io.IOException;

import tv.mirada.iris.android.androidinterface.comms.IrisInterfaceException;
import tv.mirada.iris.android.androidinterface.model.Purchase;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository;
import tv.mirada.iris.android.androidinterface.service.Service;
import tv.mirada.iris.android.androidinterface.service.ServiceException;

/**
 * For consuming a purchase.
 */
@Deprecated
public class ConsumePurchaseTask extends AsyncTask<Void, Void, boolean[]> {
    public final Purchase purchase;
    public final PostExecuteConsumePurchaseListener listener;

    // Network state.
    public boolean networkError = false;
    /**
     * Holds the result of the validity check. It stays false when the check throws.
     */
    public boolean consumed = false;

    /**
     * Construct a new task.
     *
     * @param listener The useCase post execution listener.
     * @param purchase The purchase instance.
     */
    public ConsumePurchaseTask(final PostExecuteConsumePurchaseListener listener, final Purchase purchase) {
        this.purchase = purchase;
        this.listener = listener;
    }

    @Override
    public final boolean[] doInBackground(final Void... voids) {
        final Service purchaseService = AndroidIrisInterface.purchaseService;
        boolean[] result = new boolean[] { true };

        try {
            consumed = ((PurchaseRepository) purchaseService).isPurchaseValid(purchase);
        } catch (IrisInterfaceException ie) {
            // An interface exception counts as a network error only when its cause is an
            // IOException.
            networkError = ie.getCause() instanceof IOException;
            ie.printStackTrace();
        } catch (ServiceException se) {
            // A service exception counts as a network error only when its error code is -2.
            networkError = (se.errorCode == -2);
            se.printStackTrace();
        }

        return result;
    }

    @Override
    public final void onPostExecute(final boolean[] result) {
        // The listener is called on success and failure alike, so it must check consumed and
        // networkError itself.
        listener.onPurchaseConsumed(this);
    }

    /**
     * Listener for ConsumePurchaseTask instances.
     */
    public interface PostExecuteConsumePurchaseListener {
        void onPurchaseConsumed(ConsumePurchaseTask useCase);
    }
}
