/*
 * Adds an ExclusiveVisibility entry to the owner sprite's exclusive list for each non-null element
 * of a raw list, logging a warning with the index of each null element.
 */
package moko.view;

import java.util.ArrayList;

import moko.Utility;
import moko.view.Scene.Sprite;

class AddExclusiveFromList implements Runnable {

  final Sprite owner;

  private final ArrayList list;

  AddExclusiveFromList(Sprite sprite, ArrayList sprites) {
    super();
    owner = sprite;
    list = sprites;
  }

  @Override
  public final void run() {
    for(int i = 0; i < list.size(); i++) {
      // The raw list is cast element by element, so a non-Sprite element throws ClassCastException
      // and the remaining elements are not added.
      Sprite s = (Sprite)list.get(i);
      if (s == null) {
        String msg = "Scene.Sprite.addVisibilityIsExclusiveFrom(list)," +
          " while list[" + String.valueOf(i) + "]=null";
        Utility.Log.Warning(msg);
      }
      else {
        owner.fVisibilityIsExclusiveFrom.add(owner.new ExclusiveVisibility(s));
      }
    }
  }
}
