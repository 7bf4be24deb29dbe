package transition;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

import collection.SimpleMap;
import compat.ViewCompat;

/**
 * <p>Runnable que devuelve a cada vista el nombre de transición cuya entrada
 * en el mapa tiene como valor su nombre actual, o ningún nombre si no hay tal entrada.
 *
 * @see ViewNameSetter
 */
public final class ViewNameRestorer implements Runnable
{
  public final Map<String, String> nameMap;
  public final ArrayList<View> views;

  public ViewNameRestorer(ArrayList<View> views, SimpleMap<String, String> namemap)
  {
    this.views = views;
    this.nameMap = namemap;
  }

  /**
   * Reverses ViewNameSetter by finding the key whose value equals the view's current name. If
   * several entries match, the first one found wins.
   */
  public final void run()
  {
    int i = 0;
    for (int size = views.size(); i < size; i++)
    {
      final View view = views.get(i);
      final String name = ViewCompat.getTransitionName(view);

      // Views without a name are left as they are. A named view with no matching value loses its
      // name, because key stays null.
      if (name != null)
      {
        String key = null;
        for (final Map.Entry<String, String> entry : nameMap.entrySet())
          if (name.equals(entry.getValue()))
          {
            key = entry.getKey();
            break;
          }

        ViewCompat.setTransitionName(view, key);
      }
    }
  }

}
