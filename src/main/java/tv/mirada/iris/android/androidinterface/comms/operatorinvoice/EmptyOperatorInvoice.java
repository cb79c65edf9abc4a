/*
 * A subclass of OperatorInvoice that adds no fields or behaviour of its own.
 */
package tv.mirada.iris.android.androidinterface.comms.operatorinvoice;

public class EmptyOperatorInvoice extends OperatorInvoice {
}
