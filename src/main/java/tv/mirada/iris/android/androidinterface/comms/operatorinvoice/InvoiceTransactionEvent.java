/*
 * Holds only a nested enum naming two invoice transaction categories, billing and detailed.
 */
package tv.mirada.iris.android.androidinterface.comms.operatorinvoice;

public class InvoiceTransactionEvent {


    public enum TransactionCategory {
        BILLING, DETAILED
    }
}
