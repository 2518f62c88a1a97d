/*
 * When the animation ends, notifies the panel through onHidden and then clears the container's
 * animating flag; start and repeat events are ignored by the parent class.
 */
package app.ui;

import android.view.animation.Animation;

public final class EndAnimationListener extends NoOpAnimationListener
{
  public final WebContainer container;
  public final WebPanel view;

  public EndAnimationListener(WebContainer container, WebPanel view)
  {
    this.container = container;
    this.view = view;
  }

  public final void onAnimationEnd(Animation animation)
  {
    view.onHidden();
    container.animating = false;
  }
}
