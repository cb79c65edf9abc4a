/*
 * Runs a product purchase off the main thread and reports the result back. doInBackground calls
 * purchaseProduct on the shared purchase service and records the outcome in public flags.
 * onPostExecute then passes the task itself to the listener, which reads purchased, networkError
 * and quotaExceeded from it.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import android.os.AsyncTask;

import java.io.IOException;

import tv.mirada.iris.android.androidinterface.comms.IrisInterfaceException;
import tv.mirada.iris.android.androidinterface.model.Product;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository;
import tv.mirada.iris.android.androidinterface.service.Service;
import tv.mirada.iris.android.androidinterface.service.ServiceException;

@Deprecated
public class MakePurchaseTask extends AsyncTask<Void, Void, boolean[]> {
	
    public final Product product;
    public final String paymentReference;
    public final boolean useDefaultPayment;

    /**
     * These flags stay false unless set in doInBackground; purchased remains false whenever an
     * exception is caught.
     */
    public boolean networkError = false;
    public boolean quotaExceeded = false;
    public boolean purchased = false;

    public final PostExecutePurchaseListener listener;
    
    public interface PostExecutePurchaseListener {
        void onPurchaseFinished(MakePurchaseTask purchaseTask);
    }

    public MakePurchaseTask(
            PostExecutePurchaseListener listener,
            Product product,
            String paymentReference,
            boolean useDefaultPayment
    ) {
		this.paymentReference = paymentReference;
		this.product = product;
		this.useDefaultPayment = useDefaultPayment;
        this.listener = listener;
	}

	@Override
	public final boolean[] doInBackground(Void... params) {
		final boolean[] error = new boolean[] { true };

        Service purchaseMediator = AndroidIrisInterface.purchaseService;
        try {
            // AndroidIrisInterface.purchaseService is cast to PurchaseRepository. An
            // IrisInterfaceException sets networkError only when its cause is an IOException, and
            // exceptions of other types propagate.
            purchased = ((PurchaseRepository) purchaseMediator).purchaseProduct(product, paymentReference, useDefaultPayment);
        } catch (IrisInterfaceException e) {
            networkError =
                e.getCause() instanceof IOException;
            e.printStackTrace();
        } catch (ServiceException e) {
            // errorCode -2 sets networkError and errorCode 30 sets quotaExceeded; any other code
            // leaves both false.
            networkError = e.errorCode == -2;
            quotaExceeded = e.errorCode == 30;

            e.printStackTrace();
        }

		return error;
	}
	
	@Override
    public final void onPostExecute(boolean[] error) {
        listener.onPurchaseFinished(this);
    }
}
