/*
 * Declares an internal class with no members or behaviour.
 */
package tv.mirada.iris.android.androidinterface.comms.vouchers

internal class VoucherBuilder {
}
