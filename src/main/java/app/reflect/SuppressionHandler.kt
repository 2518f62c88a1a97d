/*
 * Adds suppressed exceptions through the cached reflective method and does nothing when that
 * method was not found. It also supplies a default suppression collector; subclasses can replace
 * both.
 */
package app.reflect

import app.suppression.DefaultSuppressionCollector
import app.suppression.SuppressionCollector

open class SuppressionHandler {
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        val addSuppressed = SuppressedMethods.addSuppressedMethod
        if (addSuppressed != null) {
            addSuppressed.invoke(cause, exception)
        }
    }

    open fun createCollector(): SuppressionCollector {
        return DefaultSuppressionCollector()
    }
}
