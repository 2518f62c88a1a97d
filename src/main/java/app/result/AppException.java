/*
 * Unchecked exception, so callers need not declare it; the constructors mirror RuntimeException's,
 * plus one that wraps an IOException as the cause.
 */
package app.result;

import java.io.IOException;

public final class AppException extends RuntimeException
{
  public AppException()
  {
  }

  public AppException(String message)
  {
    super(message);
  }

  public AppException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public AppException(IOException cause)
  {
    super(cause);
  }
}
