/*
 * Supplies the master token by passing a stored constant to the injected decrypt call. Nothing is
 * cached, so each getMasterToken call decrypts again.
 */
package tv.mirada.iris.android.androidcomponents.player

import tv.mirada.iris.android.androidinterface.util.DataDeobfuscator

class MasterTokenProviderImpl(
    deobfuscator: DataDeobfuscator,
) : MasterTokenProvider {
    val deobfuscator: DataDeobfuscator = deobfuscator

    /**
     * Wrapping the single result in a list makes firstNotNullOf throw NoSuchElementException when
     * decrypt returns null. Callers therefore get either a non-null String or an exception.
     */
    override fun getMasterToken() = listOf(deobfuscator.decrypt(masterToken)).firstNotNullOf { it }

    companion object {
        // Obfuscated master token, decoded at runtime by the deobfuscator.
        private const val masterToken =
            "Hv1g6wiL8xZK31iRtrYuGu3N0cv4YcvyfEY/n/yC+7eiCAPmvLzyYS1uD6sSS1NR5tylnIEU6FSMDx6etly0gbbEyWjpx0v2FcbjINymx0JThN6USbhBEaxDa1Rgn8S422KpOZbRZpjiTwdOIA8VcLv8Qy29j2UfPP6lMsSLBJ/5N7KtZ5aEzlcVP7CNQANBuj6RLTeLRiQXdpCgZ4ebBqqgGB/6IdcUfGmUT24Lsd2lcs4M3HlpN0sHsryJs7KHAJkX2iFn0G58csat1+mgWAeSjGB0GgKkzapoBBmdHvAi+x1IoKaQlCx/hlsyMvUutduAGGj6f/1QBOIervXOtjgHmRzJ39lwhAUZZEVwchoz0U2Hhye7OlrW5XU/0yTyr20R5pqsTJE2EU/QcxgH2fngc4UCgXO65kldPsmXaRwwq1wfzFAIMSsqxp8FJbWzRh9KSOzRQSAn+pxxXCUsBscuDNILUuSL+9OdALFAETeEO/7yJ78w1lZmxzidw4dE"
    }
}
