/*
 * Abstract adapter that handles transition objects passed as plain Object. Subclasses report
 * through canHandle whether an object is theirs and implement target edits, cloning, merging,
 * epicenters and delayed starts for it. The static helpers work on views and lists only, so they
 * need no subclass instance.
 */
package transition;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import collection.SimpleMap;
import compat.ViewCompat;

public abstract class TransitionImpl
{
  public abstract void addTargets(Object transitionImpl, ArrayList<View> views);

  public abstract void addTargetsToView(Object transitionImpl, View view, ArrayList<View> views);

  public abstract void beginDelayedTransition(final ViewGroup sceneRoot,
                                       final Object transitionImpl);

  /**
   * The other abstract methods take the transition as Object; this reports whether this
   * implementation accepts the given one.
   */
  public abstract boolean canHandle(final Object transitionImpl);

  public abstract Transition cloneTransition(final Object transitionImpl);

  /**
   * Walks the tree depth first from preDrawnView and puts each visible view that has a transition
   * name into namedViews under that name. A view that is not VISIBLE is skipped together with all
   * its descendants, even visible ones.
   */
  public static void captureNamedViews(final View preDrawnView,
                                final SimpleMap<String, View> namedViews)
  {
    if (preDrawnView.getVisibility() == View.VISIBLE)
    {
      final String name = ViewCompat.getTransitionName(preDrawnView);

      // Unnamed visible views are not recorded, but their children are still visited.
      if (name != null)
        namedViews.put(name, preDrawnView);

      if (preDrawnView instanceof ViewGroup)
      {
        final ViewGroup preDrawnGroup = (ViewGroup) preDrawnView;
        for (int i = 0, count = preDrawnGroup.getChildCount(); i < count; i++)
          captureNamedViews(preDrawnGroup.getChildAt(i), namedViews);

      }

    }
  }

  public abstract TransitionSet mergeTransitionsTogether(final Object firstTransition,
                                                  final Object secondTransition,
                                                  final Object thirdTransition);

  /**
   * Fills bounds with the view's rectangle in screen coordinates: the top-left corner from
   * getLocationOnScreen, plus the view's width and height. For example, a 100x40 view at screen
   * position (20, 300) gives left 20, top 300, right 120, bottom 340.
   */
  public static void getBoundsOnScreen(final View view, final Rect bounds)
  {
    int[] location = new int[2];
    view.getLocationOnScreen(location);

    int left = location[0];
    int top = location[1];
    int right = (left + view.getWidth());
    int bottom = (top + view.getHeight());

    bounds.set(left, top, right, bottom);
  }

  /**
   * Returns true for null as well as for an empty list, so callers need no separate null check.
   */
  public static boolean isNullOrEmpty(List list)
  {
    boolean empty;
    if (list != null && !list.isEmpty())
      empty = false;
    else
      empty = true;
    return empty;
  }

  
    public abstract void mergeEnterExitTransitions(final Object enterTransition,
                                            final Object sharedTransition,
                                            final ArrayList<View> sharedViews,
                                            final Object exitTransition,
                                            final ArrayList<View> exitViews,
                                            final Object overlayTransition,
                                            final ArrayList<View> overlayViews);

  public abstract void removeTarget(Object transitionImpl, View view);

  public abstract void replaceTargets(final Object transitionImpl,
                               final ArrayList<View> oldTargets,
                               final ArrayList<View> newTargets);

  public abstract void setEpicenter(Object transitionImpl, View view);

   public abstract void swapSharedElementTargets(final Object transitionImpl,
                                          final ArrayList<View> newTargetViewList,
                                          final ArrayList<View> oldTargetViewList);

  public abstract TransitionSet wrapInTransitionSet(final Object transitionImpl);

}
