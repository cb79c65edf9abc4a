package tv.mirada.iris.screens.profiles.view

class SelectProfileFragmentHandheldSpecialInlinedViewModelsDefaultClosure5 : Function0<Any> {
    /**
     * Any caller relying on this closure fails at first use.
     */
    override fun invoke(): Any {
        // No owner is supplied here, so resolving it always fails.
        throw NullPointerException()
    }
}
