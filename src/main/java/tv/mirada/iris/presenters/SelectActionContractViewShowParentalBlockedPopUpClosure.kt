/*
 * No-argument callback whose invoke has an empty body, so calling it does nothing.
 */
package tv.mirada.iris.presenters

internal class SelectActionContractViewShowParentalBlockedPopUpClosure : () -> Unit {
    override fun invoke() {
    }
}
