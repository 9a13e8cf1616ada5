/*
 * Runs coroutines by posting them to an Android Handler, and offers an immediate variant on the
 * same handler that skips posting when the caller is already on that looper's thread.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

@InternalCoroutinesApi
internal class HandlerDispatcher private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : BaseDispatcher() {

    constructor(
        handler: Handler,
        name: String? = null
    ) : this(handler, name, false)

    /**
     * The immediate variant sets this to itself, so the initializer below stops there instead of
     * building endless copies.
     */
    @Volatile
    private var _immediate: HandlerDispatcher? = if (invokeImmediately) this else null

    override val immediate: HandlerDispatcher = _immediate
        ?: HandlerDispatcher(handler, name, true).also { _immediate = it }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    /**
     * The default variant always posts, while the immediate one posts only when called off the
     * handler's looper thread.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return !invokeImmediately || Looper.myLooper() != handler.looper
    }

    /**
     * Only handler identity counts, so both variants on one handler are equal and share the
     * identity-based hash.
     */
    override fun equals(other: Any?): Boolean {
        return other is HandlerDispatcher &&
                other.handler === handler
    }

    override fun hashCode(): Int {
        return System.identityHashCode(handler)
    }

    override fun toString(): String {
        return toStringInternalImpl() ?: run {
            val value = name ?: handler.toString()
            if (invokeImmediately) "$value.immediate" else value
        }
    }
}
