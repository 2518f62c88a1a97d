/*
 * Restricted-continuation base for suspend lambdas with arity 2. With no completion, toString
 * renders it like a plain Kotlin lambda.
 */
package app.coroutines

import app.coroutine.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class RestrictedSuspendLambda(
        completion: Continuation<Any?>?
) : RestrictedContinuationImpl(completion), FunctionBase<Any?> {
    override val arity: Int = 2

    override fun toString(): String =
            if (completion == null) Reflection.renderLambdaToString(this)
            else super.toString()
}
