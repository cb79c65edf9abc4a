package tv.mirada.iris.android.androidinterface.comms.interceptors

/**
 * This should be used on Apis in Retrofit that should always fail if they do not return successfully.
 * Don't use this for Apis that just use their responses to show some optional or additional content.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Mandatory
