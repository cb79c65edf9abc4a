/*
 * A Result that pairs an OperatorInvoiceError with an OperatorInvoice. Its only constructor passes
 * null for both.
 */
package tv.mirada.iris.android.androidinterface.comms.operatorinvoice;

import tv.mirada.iris.android.androidinterface.comms.Result;

class OperatorInvoiceResult extends Result<OperatorInvoiceError, OperatorInvoice> {

    /**
     * Constructor as a subclass.
     */
    protected OperatorInvoiceResult() {
        super(null, null);
    }
}
