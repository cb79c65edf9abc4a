package tv.mirada.iris.android.televisa.upgrade

class UpgradesFragmentSpecialInlinedViewModelsDefaultClosure5 protected constructor() : () -> Any? {
    override fun invoke(): Any? {
        // The owner lazy is absent here, so resolving it always fails
        throw NullPointerException()
    }
}
