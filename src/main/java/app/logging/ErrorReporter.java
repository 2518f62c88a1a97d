package app.logging;

/** Reports an error of the analytics code itself; it never throws. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        throwable.printStackTrace();
    }
}
