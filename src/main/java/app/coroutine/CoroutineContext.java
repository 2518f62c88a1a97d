package app.coroutine;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {

    Object fold(Object r, Function2 function2);

    ContextElement get(ContextKey coroutineContextKeyOfKeyOfKey);

    CoroutineContext minusKey(ContextKey coroutineContextKeyOfKeyOfKey2);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
