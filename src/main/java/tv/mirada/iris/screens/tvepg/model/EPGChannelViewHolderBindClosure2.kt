package tv.mirada.iris.screens.tvepg.model

/**
 * No-op callback used when binding a channel item.
 **/
internal object EPGChannelViewHolderBindClosure2 : () -> Unit {
    /**
     * Does nothing on purpose; it fills a required callback slot.
     */
    override fun invoke() { }
}
