/*
 * Returning true for key code 4 stops back presses from closing the dialog; other keys are passed
 * on.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener
  implements DialogInterface.OnKeyListener
{
  // consumes the back key
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    return keyCode == 4;
  }
}
