package tv.mirada.iris.screens.extendedinfo

internal class ExtendedInfoFragmentShowErrorClosure(private val fragment: ExtendedInfoFragment) : () -> Unit {
    override fun invoke() {
        // Loads the content again in response to the error.
        ExtendedInfoFragmentOnViewCreatedClosure(fragment).invoke()
    }
}
