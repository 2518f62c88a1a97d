/*
 * Serializable saved cover choice, defaulting to type 1, id 0 and no file.
 */
package app.cover;

import java.io.File;
import java.io.Serializable;

public final class SelectionState implements Serializable {
  public int type = 1;
  public int id = 0;
  public File file = null;

  public SelectionState() {
  }
}
