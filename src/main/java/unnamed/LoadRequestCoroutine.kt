/*
 * Builds a suspend loader that copies the painter's current request, targets it at the painter,
 * fills in an unset size resolver, scale and precision, executes it and turns the result into a
 * painter state.
 */
package unnamed

import kotlin.NoWhenBranchMatchedException

internal fun ImagePainter.loadRequest(): suspend (LoadRequest) -> PainterState = { _ ->
    val imageLoader: ImageLoaderApi = imageLoaderState.value
    val request: LoadRequest = requestState.value
    val newRequest = LoadRequest.newBuilder(request)
    newRequest.target = PainterBinding(this)
    newRequest.resolvedLifecycle = null
    newRequest.resolvedSizeResolver = null
    newRequest.resolvedScale = null

    val defaults = request.defined
    if (defaults.sizeResolver == null) {
        newRequest.sizeResolver = PainterBinding(this)
        newRequest.resolvedLifecycle = null
        newRequest.resolvedSizeResolver = null
        newRequest.resolvedScale = null
    }
    if (defaults.scale == null) {
        // Fit and inside content scales load with FIT; any other content scale loads with FILL.
        newRequest.scale = if (contentScale in listOf(ContentScales.fit, ContentScales.inside)) ScaleMode.FIT else ScaleMode.FILL
    }
    if (defaults.precision != SizePrecision.EXACT) {
        // Any precision other than EXACT is relaxed to INEXACT.
        newRequest.precision = SizePrecision.INEXACT
    }

    val result = imageLoader.execute(newRequest.build())
    when (result) {
        is LoadSuccess -> {
            SuccessState(toPainter(result.drawable), result)
        }
        is LoadError -> {
            // An error state carries no painter when the result has no drawable.
            ErrorState(result.drawable?.let { toPainter(it) }, result)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
