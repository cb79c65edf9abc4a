/*
 * Dispatches on a variant number to one of several HTTP client pipeline interceptor bodies.
 * Variant 0 swaps a call's response for the output of the client's receive pipeline. Variant 1
 * converts a response body through content negotiation, using a charset picked from the request's
 * Accept-Charset header. Variant 2 logs and rethrows a failure raised further down the pipeline,
 * and any other variant emits a captured two-argument transform's result into a flow. The captured
 * object is cast to whatever each variant needs, so pairing a variant with the wrong captured
 * value fails with a ClassCastException.
 */
package unnamed

import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda shared by several interceptors; [variant] selects the body:
 * 0 puts the received response on the call, 1 converts the response body by its content type,
 * 2 logs a failed response, any other emits the result of a two-argument transform.
 */
class HttpPluginSuspendLambda(
    val captured: Any?,
    val variant: Int
) : suspend (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?, subject: Any?) {
        // Variants 0 to 2 need a PipelineContext receiver; any other variant needs a FlowCollector
        // receiver and an array subject.
        when (variant) {
            0 -> receiveCall(receiver as PipelineContext, subject)
            1, 2 -> interceptResponse(receiver as PipelineContext, subject as HttpResponseContainer)
            else -> emitTransformed(receiver as FlowCollector<Any?>, subject as Array<Any?>)
        }
    }

    suspend fun interceptResponse(context: PipelineContext, container: HttpResponseContainer) {
        // Reached from invoke only for variants 1 and 2, so anything other than 1 here means
        // failure logging.
        when (variant) {
            1 -> transformResponse(context, container)
            else -> logResponseFailure(context)
        }
    }

    private suspend fun receiveCall(context: PipelineContext, subject: Any?) {
        // A subject that is not an HttpClientCall makes check throw IllegalStateException with the
        // message below.
        check(subject is HttpClientCall) {
            "Error: HttpClientCall expected, but found $subject(${subject!!::class})."
        }
        // The receive pipeline's result is stored back on the call before the call is passed on,
        // so later interceptors see the processed response.
        val response = (captured as HttpClient).receivePipeline.execute(Unit, subject.response)
        subject.response = response as HttpResponse
        context.proceedWith(subject)
    }

    private suspend fun transformResponse(context: PipelineContext, container: HttpResponseContainer) {
        val typeInfo = container.typeInfo
        val body = container.response
        val contentType = (context.context as HttpClientCall).response.contentType()
        // Without a Content-Type no converter can be matched, so the interceptor returns without
        // replacing the subject.
        if (contentType == null) {
            LOGGER.trace("Response doesn't have \"Content-Type\" header, skipping ContentNegotiation plugin")
            return
        }
        val call = context.context as HttpClientCall
        val headers = call.request.headers
        val defaultCharset = Charsets.UTF_8
        // First acceptable charset from the request's Accept-Charset header, "*" meaning the default one.
        val acceptCharsets = parseHeaderValue(headers.get("Accept-Charset")).sortedWith(ValueComparator(17))
        var charset: Charset? = null
        // Values are tried in sorted order and the first "*" or supported charset wins. For
        // example, if an unsupported name sorts before "ISO-8859-1", it is skipped and ISO-8859-1
        // is chosen.
        for (headerValue in acceptCharsets) {
            val name = headerValue.value
            if (name == "*") {
                charset = defaultCharset
                break
            }
            if (Charset.isSupported(name)) {
                charset = Charset.forName(name)
                break
            }
        }
        // A missing header, or one with no supported value, falls back to UTF-8.
        val suitableCharset = charset ?: defaultCharset
        // A null result means no conversion applied, and returning leaves the container as it was.
        val converted = (captured as ContentNegotiation).convertResponse(
            call.request.url,
            typeInfo,
            body,
            contentType,
            suitableCharset
        ) ?: return
        // The converted body is rewrapped with the original typeInfo.
        context.proceedWith(HttpResponseContainer(typeInfo, converted))
    }

    private suspend fun logResponseFailure(context: PipelineContext) {
        val logging = captured as Logging
        // At level NONE, or when the call carries DisableLogging, this interceptor neither
        // proceeds nor catches anything.
        if (logging.level == LogLevel.NONE || (context.context as HttpClientCall).attributes.contains(DisableLogging)) {
            return
        }
        // Proceeding inside try lets this interceptor observe exceptions thrown by later stages.
        try {
            context.proceed()
        } catch (cause: Throwable) {
            val log = StringBuilder()
            val call = context.context as HttpClientCall
            val logger = call.attributes.get(ClientCallLogger) as HttpClientCallLogger
            // The exception is formatted into the builder, handed to the call logger, and the
            // response log is closed. The rethrow keeps the failure propagating.
            logging.logResponseException(log, call.request, cause)
            logger.logResponseException(log.toString())
            logger.closeResponseLog()
            throw cause
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun emitTransformed(collector: FlowCollector<Any?>, values: Array<Any?>) {
        // Only the first two array elements reach the transform, so the array must hold at least
        // two.
        val transform = captured as suspend (Any?, Any?) -> Any?
        collector.emit(transform(values[0], values[1]))
    }
}
