/*
 * Declares a class whose body holds only an empty companion object.
 */
package tv.mirada.iris.uiframework.utils

class VoucherDetailHelper{
    companion object
}
