package tv.mirada.iris.android.androidinterface.service

/**
 * Interface to provide device content enrichment
 */
interface DeviceContentProvider {

    /**
     * These interfaces declare no members, so implementing them adds no obligations.
     */
    interface DataMiner {

    }

    interface Writer {

    }

    // listeners to receive update
    interface Provider {
        interface PPListener {

        }
        interface CWListener {
        }
        interface WLListener {
        }
    }
}
