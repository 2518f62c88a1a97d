package app.result;

import java.io.Serializable;

public abstract class ErrorUtils
  implements Serializable
{
  /**
   * Only an ErrorResult yields its error; any other value, including null, gives null.
   */
  public static final Throwable extractError(Object result)
  {
	if (result instanceof ErrorResult){
		return ((ErrorResult)result).error;
	}
	
    return null;
  }
}
