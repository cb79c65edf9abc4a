/*
 * A function object whose invoke does nothing, usable wherever a () -> Unit action is required.
 */
package tv.mirada.iris.uiframework.presenter

internal class ExtendedInfoContractViewShowRetryDownloadButtonClosure : () -> Unit {

    override fun invoke() {
    }

}
