/*
 * When run, looks up each listed view's current transition name as a key in nameMap and renames
 * the view to the mapped value; ViewNameRestorer instead searches by value. With nameMap {"a" →
 * "b"}, a view named "a" becomes "b". A name that is not a key gets null from get, which clears
 * it.
 */
package transition;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

import collection.SimpleMap;
import compat.ViewCompat;

/**
 * <p>Un runnable que restablece las vista y sus respectivos nombres.
 *
 * @see ViewNameRestorer
 */
public final class ViewNameSetter implements Runnable
{
  public final Map<String, String> nameMap;
  public final ArrayList<View> views;

  public ViewNameSetter(final ArrayList<View> views,
                 final SimpleMap<String, String> namemap)
  {
    this.views = views;
    this.nameMap = namemap;
  }

  public final void run()
  {
    int i = 0;
    for (int size = views.size(); i < size; i++)
    {
      final View view = views.get(i);

      final String name = ViewCompat.getTransitionName(view);
      
      ViewCompat.setTransitionName(view, nameMap.get(name));
    }
  }

}
