package tv.mirada.iris.android.androidinterface.service

/**
 * Definition for the [EPGRepository] service.
 */
interface EPGRepository {
    // Service doesn't have any public methods.
}
