/*
 * Keeps a continuation's coroutine context and lazily caches the interceptor-wrapped version of
 * itself. intercepted() asks the context's interceptor once and stores its answer.
 * releaseIntercepted() hands that wrapper back to the same interceptor, then marks the cache with
 * CompletedContinuation.
 */
package app.coroutines

import app.coroutine.Continuation
import app.coroutine.ContinuationInterceptor
import app.coroutine.CoroutineContext

abstract class ContinuationImpl : BaseContinuationImpl {

    /**
     * Takes the context from the completion; with a null completion the context stays null, and
     * reading context then throws.
     */
    constructor(completion: Continuation<Any?>?) : super(completion) {
        this._context = completion?.context
    }

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        this._context = context
    }

    private val _context: CoroutineContext?

    override val context: CoroutineContext
        get() = _context!!

    @Transient private var intercepted: Continuation<Any?>? = null

    /**
     * Returns the intercepted continuation, asking the context's interceptor
     * on first use and caching the result; falls back to this continuation.
     */
    fun intercepted(): Continuation<Any?> =
            intercepted
                    ?: (context[ContinuationInterceptor]?.interceptContinuation(this)
                            ?: this).also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // A cached value that is this object itself means no interceptor wrapped it, so there is
        // nothing to release.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
