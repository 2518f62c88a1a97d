/*
 * Plain value record with a code, whose expiry defaults to one day (86400000 ms) after the object
 * is created.
 */
package app.data;

public final class ValueData
{
  public String value = null;
  public int code = 0;
  public long expiredAt = System.currentTimeMillis() + 86400000L;

  public final String toString()
  {
    return "ValueData{value='" + this.value + "', code=" + this.code + ", expired=" + this.expiredAt + "}";
  }
}
