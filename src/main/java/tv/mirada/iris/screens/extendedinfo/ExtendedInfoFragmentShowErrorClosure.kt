package tv.mirada.iris.screens.extendedinfo

internal class ExtendedInfoFragmentShowErrorClosure(private val fragment: ExtendedInfoFragment) : () -> Unit {
    override fun invoke() {
        // Offers a refresh in response to the error.
        fragment.showRefresh()
    }
}
