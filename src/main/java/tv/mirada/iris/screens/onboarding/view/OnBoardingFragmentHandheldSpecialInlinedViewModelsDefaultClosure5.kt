/*
 * Function that never returns: every call throws NullPointerException.
 */
package tv.mirada.iris.screens.onboarding.view

class OnBoardingFragmentHandheldSpecialInlinedViewModelsDefaultClosure5 protected constructor() : Function0<Nothing> {
    override fun invoke(): Nothing {
        throw NullPointerException()
    }
}
