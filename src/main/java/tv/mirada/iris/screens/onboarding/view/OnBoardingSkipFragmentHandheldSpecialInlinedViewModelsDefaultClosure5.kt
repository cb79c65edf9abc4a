package tv.mirada.iris.screens.onboarding.view

/**
 * Default view-model factory producer; invoking it always fails with a [NullPointerException].
 */
class OnBoardingSkipFragmentHandheldSpecialInlinedViewModelsDefaultClosure5 protected constructor() : () -> Any {
    /**
     * Always throws; it yields no factory.
     */
    override fun invoke(): Any {
        throw NullPointerException()
    }
}
