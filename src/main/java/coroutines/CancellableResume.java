/*
 * Decides, through one atomic field, whether the caller reads a result immediately or suspends and
 * is resumed later. getResult and c each try to move _decision away from 0 first. If c wins,
 * getResult returns the value from o() directly. If getResult wins, it returns
 * COROUTINE_SUSPENDED, and c later hands the converted result and the intercepted continuation to
 * b_2.c. A second call of either kind finds its own state already set and throws.
 */
package coroutines;

import continuation.Continuation;
import app.coroutine.CoroutineContext;
import intrinsics.CoroutineState;
import config.ConfigReader;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancellableResume extends kotlinx.coroutines.internal.o_2 {
    /**
     * Atomic updater over _decision, so both sides can race with compareAndSet without locking.
     */
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CancellableResume.class, "_decision");
    /* 0: undecided, 1: suspended, 2: resumed */
    private volatile int _decision = 0;

    public CancellableResume(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    public final Object getResult() {
        // The loop retries only when the compare-and-set fails because the other side changed
        // _decision. The next pass then takes the non-zero branch.
        do {
            int decision = _decision;
            if (decision != 0) {
                // A value of 1 means this method already suspended once, so a second call is
                // rejected.
                if (decision != 2) {
                    throw new IllegalStateException("Already suspended");
                }
                Object result = o();

                // A StateBox with a non-null state is replaced by that inner state. A box whose
                // state is null is returned as the box itself.
                StateBox box = result instanceof StateBox ? (StateBox) result : null;
                if (box != null) {
                    BoxedState inner = box.state;
                    if (inner != null) {
                        result = inner;
                    }
                }

                // A failure is thrown to the caller instead of returned, with its cause unwrapped.
                if (result instanceof FailureResult) {
                    throw CancellableResume.<RuntimeException>rethrow(((FailureResult) result).cause);
                }

                return result;
            }
        } while (!DECISION_UPDATER.compareAndSet(this, 0, 1));
        // Reached only after this call moved _decision from 0 to 1, so c will take the resume
        // path.
        return CoroutineState.COROUTINE_SUSPENDED;
    }

    @Override
    public final void b(Object result) {
        c(result);
    }

    @Override
    public final void c(Object result) {
        // Values: 0 means getResult has not run yet, so marking 2 lets it read the result itself;
        // 1 means the caller is suspended and must be resumed here; 2 means c was already called.
        do {
            int state = _decision;
            if (state != 0) {
                if (state != 1) {
                    throw new IllegalStateException("Already resumed");
                }
                /*resume original coroutine*/
                Continuation continuation = ConfigReader.intercepted(c);
                kotlinx.coroutines.internal.b_2.c(CompletionStates.toResult(result), continuation);
                return;
            }
        } while (!DECISION_UPDATER.compareAndSet(this, 0, 2));
    }

    /**
     * The unchecked cast to the type parameter lets any Throwable, including a checked one,
     * propagate without a throws clause. The return type lets callers write throw rethrow(t) so
     * the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
