/*
 * Suspend-lambda base built on ContinuationImpl, so it has a context and interception. Its arity
 * is 2, and it renders as a lambda when completion is null.
 */
package app.coroutines

import app.coroutine.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda(
        completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {
    override val arity: Int = 2

    override fun toString(): String =
            if (completion == null) Reflection.renderLambdaToString(this)
            else super.toString()
}
