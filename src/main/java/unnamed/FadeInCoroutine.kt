package unnamed


class FadeInCoroutine(private val host : FadeState) {

    suspend fun run() {

        val fadeAnimation = host.fadeAnimation

        val target = 1f

        // last argument is the default-argument mask: the delay keeps its default
        val spec = AnimationSpecs.tween(225, 0, Easings.fadeIn, 2)

        Listener.animateTo(fadeAnimation, target, spec)
    }
}
