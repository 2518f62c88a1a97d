/*
 * Deferred view update: action 0 re-enables the view, and any other action makes it invisible (4
 * is View.INVISIBLE) and resets its horizontal translation to 0.
 */
package app.ui;

import android.view.View;

public final class ViewActionRunnable
  implements Runnable
{
  public final int action;
  public final View view;

  public ViewActionRunnable(View view, int action)
  {
    this.action = action;
    this.view = view;
  }

  public final void run()
  {
    switch (this.action)
    {
    case 0:
    	
      view.setEnabled(true);
      
      return;
      
    default:
    
      View hiddenView = this.view;
    
      hiddenView.setVisibility(4);
      hiddenView.setTranslationX(0.0F);
    }
  }
}
