package tv.mirada.iris.android.androidinterface.service

/**
 * An empty interface that declares no members for implementers to provide.
 */
interface NetflixPartnerIdsProvider
