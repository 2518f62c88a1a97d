package app.sdk.auth;

/**
 * Error of a QQ sign-in: the error code, its message and the detail text.
 */
public final class PackageChecker {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public PackageChecker(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + errorMessage + ", errorDetail: " + errorDetail;
    }
}
