/*
 * Base listener whose final start and repeat methods do nothing, so subclasses implement only
 * onAnimationEnd.
 */
package app.ui;

import android.view.animation.Animation;

public abstract class NoOpAnimationListener
  implements Animation.AnimationListener
{
  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}
