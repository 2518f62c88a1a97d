/*
 * Holds a session's fixed key alongside a mutable token and timeout.
 */
package app.data;

public final class SessionInfo
{
  public long timeout;
  public String token;
  public final String key;

  public SessionInfo(String key)
  {
    this.key = key;
  }
}
