/*
 * Looks up Throwable's public addSuppressed(Throwable) by reflection once, when the object is
 * first used. It stores null when no such method exists, so callers can skip the call.
 */
package app.reflect

import java.lang.reflect.Method

object SuppressedMethods {
    val addSuppressedMethod: Method?
    init {
        val methods = Throwable::class.java.methods
        var method: Method? = null
        for (m in methods) {
            if (m.name == "addSuppressed") {
                val parameterTypes = m.parameterTypes
                // Matches only the overload that takes a single Throwable.
                if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                    method = m
                    break
                }
            }
        }
        addSuppressedMethod = method
        // Looks for getSuppressed; the result is not kept
        for (m2 in methods) {
            if (m2.name == "getSuppressed") {
                break
            }
        }
    }
}
