/*
 * Robolectric tests of the transition helpers on plain views: collecting views by transition name,
 * renaming views and putting the names back, a view's rectangle on screen, and an action run once
 * before drawing. Each test builds its own small view tree. Views that need no window use the app
 * context, and those that must be attached or laid out on screen sit in a set-up Activity. The
 * name tests compare against plain maps, which works because SimpleMap is a HashMap and so equal
 * to any map with the same entries.
 */
package transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import collection.SimpleMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransitionTest {

    final Context context = RuntimeEnvironment.getApplication();

    /**
     * A bare view carrying the given transition name, with no parent.
     */
    View named(String name) {
        View view = new View(context);
        view.setTransitionName(name);
        return view;
    }

    @Test
    public void captureNamedViewsSkipsInvisibleSubtree() {
        FrameLayout root = new FrameLayout(context);
        root.setTransitionName("root");
        View shown = named("shown");
        FrameLayout hidden = new FrameLayout(context);
        // INVISIBLE, not GONE, is enough for the whole subtree to be skipped.
        hidden.setVisibility(View.INVISIBLE);
        hidden.addView(named("inside"));
        root.addView(shown);
        root.addView(hidden);
        root.addView(new View(context));
        SimpleMap<String, View> namedViews = new SimpleMap<>();
        TransitionImpl.captureNamedViews(root, namedViews);
        // Only root and shown are collected: inside lies under the invisible view, and the last
        // view has no name.
        assertEquals(Map.of("root", root, "shown", shown), namedViews);

        // null and an empty list both count as empty, and any element makes a list non-empty.
        assertTrue(TransitionImpl.isNullOrEmpty(null));
        assertTrue(TransitionImpl.isNullOrEmpty(List.of()));
        assertFalse(TransitionImpl.isNullOrEmpty(List.of(root)));
    }

    @Test
    public void restorerGivesBackTheNamesTheSetterChanged() {
        View a = named("a");
        View b = named("b");
        View unnamed = new View(context);
        ArrayList<View> views = new ArrayList<>(List.of(a, b, unnamed));
        // Maps each old transition name to its new one: a becomes x, b becomes y.
        SimpleMap<String, String> names = new SimpleMap<>();
        names.put("a", "x");
        names.put("b", "y");
        // The setter renames each view whose name is a key of the map.
        new ViewNameSetter(views, names).run();
        assertEquals("x", a.getTransitionName());
        assertEquals("y", b.getTransitionName());
        // Given the same list and map, the restorer puts back a and b; the unnamed view stays null
        // through both steps.
        new ViewNameRestorer(views, names).run();
        assertEquals("a", a.getTransitionName());
        assertEquals("b", b.getTransitionName());
        assertNull(unnamed.getTransitionName());
    }

    @Test
    public void boundsOnScreenAreLocationPlusSize() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity);
        View child = new View(activity);
        parent.addView(child);
        activity.setContentView(parent);
        int[] at = new int[2];
        // The parent's screen origin, which the window may shift away from (0, 0).
        parent.getLocationOnScreen(at);
        // Places the child at left 10, top 20 inside the parent, 50 wide and 30 tall.
        child.layout(10, 20, 60, 50);
        Rect bounds = new Rect();
        TransitionImpl.getBoundsOnScreen(child, bounds);
        // With the parent at screen (0, 0) this is Rect(10, 20, 60, 50): the origin plus the
        // child's position, then plus its size.
        assertEquals(new Rect(at[0] + 10, at[1] + 20, at[0] + 60, at[1] + 50), bounds);
    }

    @Test
    public void oneShotRunsOnceBeforeDrawAndNotAfterDetach() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout view = new FrameLayout(activity);
        activity.setContentView(view);
        int[] runs = {0};
        // The action runs on the first pre-draw and the listener then removes itself, so the
        // second dispatch adds nothing.
        OneShotPreDrawListener.register(view, () -> runs[0]++);
        view.getViewTreeObserver().dispatchOnPreDraw();
        view.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(1, runs[0]);

        OneShotPreDrawListener.register(view, () -> runs[0]++);
        // Swapping the content detaches view before any pre-draw; once it is attached again the
        // pending action does not run, so a detach unregisters it.
        activity.setContentView(new View(activity));
        activity.setContentView(view);
        view.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(1, runs[0]);
    }
}
