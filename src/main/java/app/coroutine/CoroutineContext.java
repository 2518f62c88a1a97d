/*
 * Declares a context contract with the same four operations as a Kotlin coroutine context: folding
 * over its elements, lookup by key, removal by key, and combining two contexts.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {

    Object fold(Object r, Function2 function2);

    kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key coroutineContextKeyOfKeyOfKey);

    CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key coroutineContextKeyOfKeyOfKey2);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
