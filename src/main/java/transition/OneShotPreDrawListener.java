/*
 * register builds the listener and adds it twice: as a pre-draw listener on the view's current
 * ViewTreeObserver and as an attach-state listener on the view. Each attach refreshes the stored
 * observer, because a view's observer can be replaced. Removal uses the stored observer while it
 * is alive and otherwise the view's current one. A detach before the next draw removes both
 * registrations, so the action then never runs.
 */
package transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Runs the action once, just before the next draw, then unregisters itself.
 */
public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener
{
  public final Runnable action;
  public ViewTreeObserver observer;
  public final View view;

  public boolean onPreDraw()
  {
    (observer.isAlive() ? this.observer : this.view.getViewTreeObserver()).removeOnPreDrawListener(this);
    this.view.removeOnAttachStateChangeListener(this);
    this.action.run();
    // Returning true lets the pending draw go ahead.
    return true;
  }

  public OneShotPreDrawListener(final ViewGroup view, final Runnable action)
  {
    this.view = view;
    observer = view.getViewTreeObserver();
    this.action = action;
  }

  public static void register(ViewGroup view, Runnable action)
  {
    OneShotPreDrawListener listener = new OneShotPreDrawListener(view, action);
    view.getViewTreeObserver().addOnPreDrawListener(listener);
    view.addOnAttachStateChangeListener(listener);
  }

  public final void onViewAttachedToWindow(View view)
  {
    observer = view.getViewTreeObserver();
  }

  public final void onViewDetachedFromWindow(View view)
  {
    (observer.isAlive() ? this.observer : this.view.getViewTreeObserver()).removeOnPreDrawListener(this);
    this.view.removeOnAttachStateChangeListener(this);
  }

}
