/*
 * Builds the shared main-thread dispatcher and creates Handlers that may be asynchronous, choosing
 * the API by platform level through reflection.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
@JvmField
val main: BaseDispatcher? = try {
    HandlerDispatcher(
        createHandler(Looper.getMainLooper(), true)
    )
} catch (ignored: Throwable) {
    null
}

@Volatile
private var choreographer: Choreographer? = null

fun createHandler(looper: Looper, async: Boolean): Handler {
    // From API level 28 the static createAsync factory is called through reflection, and
    // reflection errors on this path propagate to the caller.
    return if (async && Build.VERSION.SDK_INT >= 28) {
        val method = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        method.invoke(
            null,
            looper
        ) as Handler
    } else if (async) {
        try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            constructor.newInstance(looper, null, true)
        } catch (t: NoSuchMethodException) {
            Handler(looper)
        }
    } else {
        Handler(looper)
    }
}
