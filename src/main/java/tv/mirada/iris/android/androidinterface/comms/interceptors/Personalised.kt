package tv.mirada.iris.android.androidinterface.comms.interceptors

/**
 * This should be used on Apis that do not have authentication headers.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Personalised
