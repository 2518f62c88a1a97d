package app.result;

import java.io.Serializable;

import kotlin.Result;

public abstract class ErrorUtils
  implements Serializable
{
  /**
   * Only a failed Result (Result.Failure) yields its error; any other value, including null, gives null.
   */
  public static final Throwable extractError(Object result)
  {
	if (result instanceof Result.Failure){
		return ((Result.Failure)result).exception;
	}
	
    return null;
  }
}
