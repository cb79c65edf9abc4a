/*
 * The kinds of error an invoice request can report, mostly named after HTTP statuses.
 */
package tv.mirada.iris.android.androidinterface.comms.operatorinvoice;

public enum OperatorInvoiceError {
    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR,
}
