/*
 * Creates Handlers on a given Looper whose messages are asynchronous, choosing how by Android
 * version and using reflection in both branches. When the object initialises, it also wraps a
 * main-looper handler in a MainHandlerContext inside runCatching, so a failure gives null instead
 * of throwing.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {
    @JvmField
    val DEFAULT_VALUE = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread dispatcher; a failure leaves it null
        val result = runCatching { MainHandlerContext(createHandler(Looper.getMainLooper())) }
        val dispatcher = result.getOrNull() as MainHandlerDispatcher?
    }

    @JvmStatic
    fun createHandler(looper: Looper) = when {
        // From API 28 the static factory Handler.createAsync is looked up and invoked with a null
        // receiver.
        Build.VERSION.SDK_INT >= 28 -> {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        else -> {
            // Before API 28, the hidden (Looper, Callback, boolean) constructor is tried with a
            // null callback and true for async.
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to {@link Handler#Handler(Looper)}.
                Handler(looper)
            }
        }
    }
}
