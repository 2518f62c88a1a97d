/*
 * When the animation ends, removes the panel from the container, passes the tag to the container's
 * tracker, then clears the container's animating flag.
 */
package app.ui;

import android.view.animation.Animation;

public final class RemoveViewAnimationListener extends NoOpAnimationListener
{
  public final WebContainer container;
  public final WebPanel view;
  public final String tag;

  public RemoveViewAnimationListener(WebContainer container, WebPanel view, String tag)
  {
    this.container = container;
    this.view = view;
    this.tag = tag;
  }

  public final void onAnimationEnd(Animation animation)
  {
    WebPanel view = this.view;
    WebContainer container = this.container;
    container.removeView(view);
    container.tracker.track(tag);
    container.animating = false;
  }
}
