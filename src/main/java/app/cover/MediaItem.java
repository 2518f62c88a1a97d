/*
 * Immutable list entry. It is either an id-based cover with no file, or a file cover whose type is
 * always 5 and id 0; selected marks the saved choice.
 */
package app.cover;

import java.io.File;

public final class MediaItem {
  public final int type;
  public final int id;
  public final File file;
  public final boolean selected;

  public MediaItem(int type, int id, boolean selected) {
    this.type = type;
    this.id = id;
    this.file = null;
    this.selected = selected;
  }

  public MediaItem(File file, boolean selected) {
    this.type = 5;
    this.id = 0;
    this.file = file;
    this.selected = selected;
  }
}
