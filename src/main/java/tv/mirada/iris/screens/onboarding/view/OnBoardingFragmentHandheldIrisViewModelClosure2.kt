/*
 * Function that builds a new OnBoardingViewModelFactory on every invocation.
 */
package tv.mirada.iris.screens.onboarding.view

internal object OnBoardingFragmentHandheldIrisViewModelClosure2 : Function0<OnBoardingViewModelFactory> {
    override fun invoke(): OnBoardingViewModelFactory = OnBoardingViewModelFactory()
}
