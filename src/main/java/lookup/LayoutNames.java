package lookup;

import android.util.SparseArray;

/**
 * BR id to name for the app mapper. The layouts declare no variables, so only BR._all (0) is named.
 */
public final class LayoutNames {
  public static final SparseArray<String> keys = new SparseArray<String>(1);

  static {
    keys.put(0, "_all");
  }

  private LayoutNames() {
  }
}
