package tv.mirada.iris.android.player.model

/*File used to describe the resources associated to playback.*/
interface Delivery {
    /**
     * Tells whether playback comes over IP or DVB-C.
     */
    val type: Type

    enum class Type {
        /** All playback methods that are delivered via IP*/
        STREAMING,
        /** DVB-C delivery methods*/
        CABLE
    }
}
